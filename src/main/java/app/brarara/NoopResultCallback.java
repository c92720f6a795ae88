/*
 * SignOperator result callback that does nothing, so the results EsscController forwards for
 * processing lead to no follow-up.
 */
package app.brarara;

import app.brarara.sign.SignOperator;

public class NoopResultCallback implements SignOperator.ResultCallback {
  public final EsscController controller;

  public NoopResultCallback(EsscController controller) {
    this.controller = controller;
  }

  @Override public void onResult(Object result) {

  }
}
