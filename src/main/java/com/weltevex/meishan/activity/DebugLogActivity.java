/*
 * Displays the request log entries held in the shared AppConstants.REQUEST_LOGS list in two tabs:
 * a list of every entry, and a detail pane showing one entry's URL, request parameters and
 * response. Tapping a list row, or opening the detail tab while it is still empty, fills the pane.
 * While this screen is showing, the shared list is reversed in place. The logsReversed flag lets
 * onPause restore the stored order and onResume reverse it again, so each reversal is undone
 * exactly once.
 */
package com.weltevex.meishan.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.DebugRequestBean;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 查看请求信息
 */
public class DebugLogActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private TextView infoTab;
    private TextView infosTab;
    private ListView listView;

    private ScrollView scrollView;
    private TextView urlView;
    private TextView requestView;
    private TextView responseView;

    /**
     * This is the same list object as AppConstants.REQUEST_LOGS and the adapter's backing list, so
     * reversing it reorders both the shared log and the rows on screen.
     */
    private ArrayList<DebugRequestBean> logs;
    private boolean logsReversed;

    @Override
    protected void onCreate_(Bundle savedInstanceState) {
        setContentView(R.layout.activity_debuglog);
        initHeader();
        setTitle("Log");
        initTitleBar();
        infosTab = (TextView) findViewById(R.id.tv_infos);
        infosTab.setOnClickListener(this);
        infoTab = (TextView) findViewById(R.id.tv_info);
        infoTab.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.recycler_view);
        listView.setOnItemClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        urlView = (TextView) findViewById(R.id.tv_url);
        requestView = (TextView) findViewById(R.id.tv_request);
        responseView = (TextView) findViewById(R.id.tv_respones);

        logs = AppConstants.REQUEST_LOGS;
        // Reverses the shared AppConstants.REQUEST_LOGS list in place, not a copy, so onPause must
        // reverse it again to restore its order.
        Collections.reverse(logs);
        logsReversed = true;

        // simple_list_item_1 renders each row from the DebugRequestBean's toString() text.
        listView.setAdapter(new ArrayAdapter<DebugRequestBean>(this, android.R.layout.simple_list_item_1, logs));

    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        // Both tabs route their clicks here after registration in onCreate_. The bold typeface
        // marks the active tab, and the two views swap visibility.
        switch (view.getId()) {
            case R.id.tv_info:
                infoTab.setTypeface(Typeface.DEFAULT_BOLD);
                infosTab.setTypeface(Typeface.DEFAULT);
                scrollView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                // The pane is filled with entry 0 of the reversed list only when logs exist and no
                // URL is shown yet. An entry already opened from the list therefore survives
                // switching tabs.
                if ((AppConstants.REQUEST_LOGS.size() > 0) && TextUtils.isEmpty(urlView.getText().toString().trim())) {
                    DebugRequestBean requestLog = logs.get(0);
                    requestView.setText(requestLog.getRequestParams());
                    urlView.setText(requestLog.getRequestUrl());
                    responseView.setText(requestLog.getResponsParams());
                }
                break;
            case R.id.tv_infos:
                infosTab.setTypeface(Typeface.DEFAULT_BOLD);
                infoTab.setTypeface(Typeface.DEFAULT);
                listView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        infoTab.setTypeface(Typeface.DEFAULT_BOLD);
        infosTab.setTypeface(Typeface.DEFAULT);
        scrollView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // The position indexes logs directly because the adapter is backed by that same list.
        DebugRequestBean requestLog = logs.get(position);
        requestView.setText(requestLog.getRequestParams());
        urlView.setText(requestLog.getRequestUrl());
        responseView.setText(requestLog.getResponsParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate_ leaves the flag true, so the first resume does not reverse again. On later
        // resumes, the order restored by onPause is reversed once more, and the adapter is
        // notified because its backing list changed.
        if (!logsReversed) {
            Collections.reverse(logs);
            logsReversed = true;
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This puts the shared list back in its stored order before the screen leaves the
        // foreground.
        if (logsReversed) {
            Collections.reverse(logs);
            logsReversed = false;
        }
    }
}
