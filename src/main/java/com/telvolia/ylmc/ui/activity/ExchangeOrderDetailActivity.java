/*
 * Shows one exchange order that the caller passes as a serialized "order" extra. The screen lists
 * consignee, phone, address, products and processing history, plus action buttons chosen by the
 * order's price and state. initData reads the order and builds both adapters; initView relies on
 * that and fills the views, or backs out when no order arrived. Cancel requests go through
 * ExchangeOrderListPresenter, which reports success through onDone. onDone sets RESULT_OK so the
 * list screen reloads. Pay opens a web page in LoadURLActivity, and modify-address forwards this
 * screen's intent.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.widget.MCChlidListView;
import com.telvolia.ylmc.adapter.ExchangeOrderDetailAdapter;
import com.telvolia.ylmc.adapter.ExchangeProcessHistoryAdapter;
import com.telvolia.ylmc.common.DeviceInfo;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.presenter.ExchangeOrderListPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.RefreshView;
import com.telvolia.ylnmc.R;

public class ExchangeOrderDetailActivity extends BaseActivity<ExchangeOrderListPresenter> implements RefreshView {
    private ExchangeOrder order;
    private ExchangeProcessHistoryAdapter historyAdapter;
    private ExchangeOrderDetailAdapter productAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_order_detail;
    }

    @Override
    protected void initView() {
        // Without an order there is nothing to show, so the screen closes before any order field
        // is read.
        if (order == null) {
            onBackPressed();
            return;
        }
        TextView tvtitle = (TextView) findViewById(R.id.txtTitle);
        tvtitle.setText("订单详情");
        ((TextView) findViewById(R.id.consigneeTV)).setText(order.getConsignee());
        ((TextView) findViewById(R.id.mobileTV)).setText(order.getMobile());
        ((TextView) findViewById(R.id.addressTV)).setText(order.getAddress());
        MCChlidListView lv_products = (MCChlidListView) findViewById(R.id.productList);
        lv_products.setAdapter(productAdapter);
        MCChlidListView lv_history = (MCChlidListView) findViewById(R.id.historyList);
        lv_history.setAdapter(historyAdapter);
        // The buttons depend on price and state. A priced order in state 1 or 10 may only change
        // its address, and in state 27 it shows the bottom bar. A zero-priced order in state 1 or
        // 10 may change its address or cancel, and in state 12 it may only cancel. Any other state
        // leaves the buttons as the layout defines them.
        if (order.getTotalPrice() != 0) {
            if (order.getState() == 1 || order.getState() == 10)
                findViewById(R.id.modifyAddrBtn).setVisibility(View.VISIBLE);
            else if (order.getState() == 27) {
                findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
            }
        } else {
            if (order.getState() == 1 || order.getState() == 10) {
                findViewById(R.id.modifyAddrBtn).setVisibility(View.VISIBLE);
                findViewById(R.id.cancleOrderBtn).setVisibility(View.VISIBLE);
            } else if (order.getState() == 12)
                findViewById(R.id.cancleOrderBtn).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDone() {
        showToast("取消订单成功");
        // RESULT_OK tells the order list, which started this screen with request code 1068, to
        // reload its orders.
        setResult(RESULT_OK);
        onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.cancleOrderBtn:
                // Cancelling asks for confirmation first; only onConfirm sends the request.
                new ConfirmDialog(this, "提示", "是否取消订单", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.cancelOrder(order.getOrderID());
                    }
                }).show();
                break;
            case R.id.modifyAddrBtn:
                // Passes this screen's own intent on, so the order extra reaches the address
                // screen.
                startActivityWithIntent(ExchangeAddAddressActivity.class, getIntent());
                break;
            case R.id.tv_cancle:
                // The bottom-bar cancel uses the presenter's JSON variant of the cancel call.
                new ConfirmDialog(this, "提示", "是否取消订单", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.cancelOrderJson(order.getOrderID());
                    }
                }).show();
                break;
            case R.id.tv_pay:
                Intent intent = new Intent();
                // Builds the payment URL from the cached ws address with AppSwitch.aspx swapped
                // for the OrCode page. It then appends orderstart 27, the cached customer's ID, a
                // title object and the device ID.
                String url = PreferenceCache.getInstance().getString("ws").replace("AppSwitch.aspx", "SubModule/Helpc/OrCode.aspx") +
                        "?orderstart=" + 27 + "&MemberID=" + ((Customer) PreferenceCache.getInstance().getObject("CU")).getID() +
                       "&titleinfo={'MiddleTitle':'订单支付','RightTitle':'首页'}" +
                        "&DeviceCode=" + DeviceInfo.getDeviceId(this);
                intent.putExtra("TOURL", url);
                startActivityWithIntent(LoadURLActivity.class, intent);
                break;
        }
    }

    @Override
    protected void initData() {
        // Null when the caller supplied no order; the adapters then stay null and initView closes
        // the screen.
        order = (ExchangeOrder) getIntent().getSerializableExtra("order");
        if (order != null) {
            historyAdapter = new ExchangeProcessHistoryAdapter(this, R.layout.activity_exchange_order_detail_history, order.getProcessHistory());
            productAdapter = new ExchangeOrderDetailAdapter(this, R.layout.activity_exchange_order_detail_product, order.getItems());
        }
    }

    @Override
    protected ExchangeOrderListPresenter createPresenter() {
        return new ExchangeOrderListPresenter(this);
    }
}
