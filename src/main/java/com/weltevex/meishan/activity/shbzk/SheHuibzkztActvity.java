/*
 * Shows the outcome of a temporary social security card loss report, chosen by the "type" string
 * extra, which is read again on every onResume. Type "4" shows the status label, the icon_sbkgs
 * image and the note that the temporary report lasts 7 days. Types "0", "2", "3" and "9" hide the
 * label, show icon_sbkgs_ and explain that the card is sealed, already reported lost,
 * application-locked or cancelled, so no temporary report can be made. Any other value leaves the
 * views as the layout sets them.
 */
package com.weltevex.meishan.activity.shbzk;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

public class SheHuibzkztActvity extends BaseActivity {
    private ImageView statusIcon;
    private TextView statusLabel, descriptionText;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shbzkzt);
        setTitle("社会保障卡临时挂失");
        initTitleBar();
        statusIcon = (ImageView) findViewById(R.id.iv_status);
        statusLabel = (TextView) findViewById(R.id.tv_status);
        descriptionText = (TextView) findViewById(R.id.tv_shuoming);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // SheHuibzkgs_Actvity sends "4" here after API_SBK_LSGS succeeds.
        String status = getIntent().getStringExtra("type");
        // Only this branch keeps statusLabel visible; the four blocking branches differ only in
        // their message text.
        if (status.equals("4")) {
            statusLabel.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.icon_sbkgs);
            descriptionText.setText("临时挂失有效期时间为7日，为了确保安全，请在有效范围内，尽快前往社保大厅办理挂失。");
            // Every branch uses text_color03, so only the icon, the label's visibility and the
            // text change between cases.
            descriptionText.setTextColor(getResources().getColor(R.color.text_color03));
        } else if (status.equals("0")) {
            statusLabel.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.icon_sbkgs_);
            descriptionText.setText("当前社会保障卡状态为：封存，无法临时挂失");
            descriptionText.setTextColor(getResources().getColor(R.color.text_color03));
        } else if (status.equals("2")) {
            statusLabel.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.icon_sbkgs_);
            descriptionText.setText("当前社会保障卡状态为：挂失，无法临时挂失");
            descriptionText.setTextColor(getResources().getColor(R.color.text_color03));
        } else if (status.equals("3")) {
            statusLabel.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.icon_sbkgs_);
            descriptionText.setText("当前社会保障卡状态为：应用锁定，无法临时挂失");
            descriptionText.setTextColor(getResources().getColor(R.color.text_color03));
        } else if (status.equals("9")) {
            statusLabel.setVisibility(View.GONE);
            statusIcon.setImageResource(R.drawable.icon_sbkgs_);
            descriptionText.setText("当前社会保障卡状态为：注销，无法临时挂失");
            descriptionText.setTextColor(getResources().getColor(R.color.text_color03));
        }
    }
}
