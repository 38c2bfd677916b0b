/*
 * Lists the schedule types through ConfigScheduleAdapter in the lv view, with back navigation as
 * its only action.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.ConfigScheduleAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

public class WorkScheduleConfigActivity extends BaseActivity {
    private ConfigScheduleAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and this screen makes no presenter calls.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configschedule;
    }

    @Override
    protected void initData() {
        // initView attaches the adapter built here to the list.
        adapter = new ConfigScheduleAdapter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("排班设置/类型");
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.navBack)
            onBackPressed();
    }
}
