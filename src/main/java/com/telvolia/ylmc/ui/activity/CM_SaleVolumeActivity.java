/*
 * Lists sales-volume submissions for the logged-in user's client in windows that grow by three
 * months. The windows load 3, 6, 9 and then 12 months back. monthOffset holds the window to load
 * next, and showSalesVolumeList moves it on after each result. Tapping a row opens
 * CM_SaleVolumeDetailActivity for that entry, and the submit button opens it empty. Both pass
 * along the optional "Rule" extra and use request code 1. A RESULT_OK from that screen resets to
 * three months and reloads.
 */
package com.telvolia.ylmc.ui.activity;

import com.telvolia.mcsappframework.f.PreferenceCache;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.SalesVolumeAdapter;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.presenter.SalesVolumePresenter2;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.SalesVolumeListView;
import com.telvolia.ylnmc.R;

import java.io.Serializable;
import java.util.ArrayList;

public class CM_SaleVolumeActivity extends BaseActivity<SalesVolumePresenter2> implements SalesVolumeListView
{

    /**
     * This is a negative month count. After each result it already holds the next, larger window.
     */
    private int monthOffset = -3;
    private SalesVolumeSubmitRule submitRule;
    private SalesVolumeAdapter adapter;
    private ArrayList<SalesVolume> salesVolumes = new ArrayList<>();
    private LoginUser loginUser;

    private void initListClick()
    {

        salesList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent intent = new Intent();
                intent.putExtra("Rule", submitRule);
                // The position indexes salesVolumes, which is the same list the adapter was built
                // on, so rows and entries line up. The cast assumes SalesVolume is Serializable.
                intent.putExtra("SalesVolume", (Serializable) salesVolumes.get(position));
                intent.setClass(CM_SaleVolumeActivity.this, CM_SaleVolumeDetailActivity.class);
                startActivityForResult(intent,1);
            }
        });
    }

    @Override
    protected void initView()
    {

        ((TextView) findViewById(R.id.txtTitle)).setText("销量提报列表");
        funBtn.setText("提报");
        // Without a "Rule" extra there is nothing to submit against, so the button is hidden.
        funBtn.setVisibility(submitRule == null ? View.GONE : View.VISIBLE);
        salesList.setAdapter(adapter);
        initListClick();
        // Relies on initData having set loginUser and adapter, the latter also being used at
        // setAdapter above.
        presenter.loadSalesVolumeBySupplier(loginUser.getClientID(), monthOffset);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by both the row tap and the submit button.
        if(requestCode == 1 && resultCode == RESULT_OK)
        {
            // Returning to -3 restarts the window sequence, so the reload covers the last three
            // months.
            monthOffset = -3;
            presenter.loadSalesVolumeBySupplier(loginUser.getClientID(), monthOffset);
        }
    }

    @Override
    protected void initData()
    {
        submitRule = (SalesVolumeSubmitRule) getIntent().getSerializableExtra("Rule");
        adapter = new SalesVolumeAdapter(this, R.layout.activity_cm__sale_volume_item, salesVolumes);
        // The user is read from the "ui" cache entry, and its client ID is used for every load.
        loginUser = (LoginUser)PreferenceCache.getInstance().getObject("ui");
    }

    ListView salesList;

    @Override
    public void showSalesVolumeList(ArrayList<SalesVolume> salesVolumes)
    {
        // Clearing and refilling in place keeps the list the adapter holds. Assigning a new list
        // would leave the adapter on the old one.
        this.salesVolumes.clear();
        this.salesVolumes.addAll(salesVolumes);
        adapter.notifyDataSetChanged();
        // Trace: the first result turns -3 into -6 and the button reads "获取近6个月销量". Later results
        // give -9 and then -12. When the -12 load returns, the toast shows and the button is
        // hidden.
        if (monthOffset == -12)
        {
            showToast("已加载近一年销量");
            bt_loadmore.setVisibility(View.GONE);
        }
        else
        {
            monthOffset -= 3;
            bt_loadmore.setText("获取近" + Math.abs(monthOffset) + "个月销量");
        }
    }

    public void onClick(View view)
    {
        debounce(view);
        switch (view.getId())
        {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                Intent intent = new Intent();
                intent.putExtra("Rule", submitRule);
                intent.setClass(this, CM_SaleVolumeDetailActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.bt_loadmore:
                // monthOffset was already moved on by the last result, so this loads the next,
                // larger window.
                presenter.loadSalesVolumeBySupplier(loginUser.getClientID(), monthOffset);
                break;
        }

    }

    /**
     * Set by CM_SaleVolumeActivity_ViewBinding, which is why these fields are not private.
     */
    Button funBtn, bt_loadmore;

    @Override
    protected SalesVolumePresenter2 createPresenter()
    {
        return new SalesVolumePresenter2(this);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cm__sale_volume;
    }
}
