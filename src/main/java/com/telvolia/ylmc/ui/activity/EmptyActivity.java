/*
 * Shows a plain screen titled with the app name, with an optional message passed in the intent's
 * "message" extra.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

public class EmptyActivity extends BaseActivity{

    TextView tvMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initView() {
        TextView txtTitle= (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.app_name));

    }

    @Override
    protected void initData() {
        String msg=getIntent().getStringExtra("message");
        // An empty or missing extra leaves tvMessage with whatever text the layout gives it.
        if(!TextUtils.isEmpty(msg)) tvMessage.setText(msg);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.navBack) {
            onBackPressed();
        }
    }
}
