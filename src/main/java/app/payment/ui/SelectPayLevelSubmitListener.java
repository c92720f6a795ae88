/*
 * Hands the chosen payment details to PayCentreActivity. On a tap it packs amount and reference
 * values from the ResponesJF_OneData response, together with the screen's current selections, into
 * an Intent. It then starts that activity and finishes the current one, so back navigation skips
 * the selection screen.
 */
package app.payment.ui;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.weltevex.meishan.activity.shbx.SelectPayLevelActivity;
import com.weltevex.meishan.modal.ResponesJF_OneData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SelectPayLevelSubmitListener implements View.OnClickListener {

    public final SelectPayLevelActivity activity;
    /**
     * PDATA supplies the amount and payment number, DATA supplies personalnum and politicalnum,
     * and BUSSNUMBER becomes yhbussnumber.
     */
    public final ResponesJF_OneData data;

    public SelectPayLevelSubmitListener(SelectPayLevelActivity activity, ResponesJF_OneData data){
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent=new Intent(activity, PayCentreActivity.class);
        intent.putExtra("paymoney",data.getPDATA().getAAE063());
        // Text views are read and trimmed at tap time, so the extras hold what is displayed then,
        // without surrounding whitespace.
        intent.putExtra("JFXZ", SelectPayLevelActivity.getPayTypeView(activity).getText().toString().trim());
        intent.putExtra("SFZH",SelectPayLevelActivity.getIdNumber(activity));
        intent.putExtra("JFND", SelectPayLevelActivity.getYearView(activity).getText().toString().trim());
        intent.putExtra("NAME", SelectPayLevelActivity.getNameInput(activity).getText().toString().trim());
        intent.putExtra("personalnum",data.getDATA().getAAZ501());
        intent.putExtra("politicalnum",data.getDATA().getAAB034());
        intent.putExtra("paymentnumber",data.getPDATA().getAAE076());
        intent.putExtra("yhbussnumber",data.getBUSSNUMBER());
        intent.putExtra("jfdcCode", SelectPayLevelActivity.getLevelCode(activity));
        activity.startActivity(intent);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }

}
