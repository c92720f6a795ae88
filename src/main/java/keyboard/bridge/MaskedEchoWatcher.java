/*
 * Text watcher for the masked keyboard's hidden EditText. After each change it tells the web page
 * only how long the text is, as a run of asterisks of that length.
 */
package keyboard.bridge;

import android.text.Editable;
import android.text.TextWatcher;

import galrebex.log.GalrebexLog;

public class MaskedEchoWatcher implements TextWatcher
  {
    public final MaskedKeyboardShower maskedShower;

    public MaskedEchoWatcher(MaskedKeyboardShower passwordShower)
    {
      this.maskedShower = passwordShower;
    }

    @Override
    public void afterTextChanged(final Editable s)
    {
      GalrebexLog.info("text length: " + s.length());
      String inputString = "";
      for (int i = 0; i < s.length(); i++)
      {
        inputString += "*";// 以星号做替代输出
      }

      GalrebexLog.info("inputString: " + inputString);
      // Calls the page's setInputCallBack with the shower's keyName and the mask. Three typed
      // characters send '***', and clearing the field sends an empty string.
      this.maskedShower.jsInterface.webView
      .loadUrl("javascript:setInputCallBack('" + this.maskedShower.keyName + "','" + inputString + "')");
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
    }
  }
