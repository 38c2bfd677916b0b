/*
 * Shows the details of one order, read in initData from the prefs key "od", which
 * ExHisOrderQueryActivity writes before it opens this screen. initView fills the header, a
 * settlement line chosen by pay mode, a state colour and one inflated row per order item, then
 * shows the modify links and the cancel button according to state and pay mode. initView and
 * initEvents read order without a null check, so they rely on initData having loaded it.
 * Cancelling goes through CancelOrderPresenter, and success returns RESULT_OK to the caller
 * through onOrderCancelled.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.widget.MCChlidListView;
import com.telvolia.ylmc.adapter.ExchangeProcessHistoryAdapter;
import com.telvolia.ylmc.presenter.CancelOrderPresenter;
import com.telvolia.ylmc.view.OrderNoView;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

/**
 * 换货单详情页
 */
public class ExHisOrderDetailActivity extends BaseActivity<CancelOrderPresenter> implements OrderNoView {
    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    TextView tvStateName;
    TextView tvModifyorder;
    TextView tvSheetcode;
    TextView tvAccountMonth;
    TextView tvSupplierName;
    TextView tvAll;
    TextView tvSubmitTime;
    TextView tvUpdateTime;
    LinearLayout llUpdateTime;
    TextView tvModifyproduct;

    LinearLayout llProduct;

    /**
     * Loaded from prefs in initData; every render step and the cancel call read it.
     */
    private Order order;
    private ExchangeProcessHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ex_his_order_detail;
    }

    @Override
    protected void initView() {
        // Pay mode 1 shows money in yuan, 4 shows the balance as rebate, and 8 shows money with a
        // balance and points breakdown; any other mode leaves tvAll with its layout text.
        switch (order.getPayMode()) {
            case 1:
                tvAll.setText("结算金额：" + order.getMoney() + "元");
                break;
            case 4:
                tvAll.setText("结算金额：" + order.getBalance() + "返利");
                break;
            case 8:
                tvAll.setText("结算金额：" + order.getMoney() + "元（合计金额：" + order.getBalance() + "元-可抵扣积分：" + order.getPoints() + "分）");
                break;
        }
        txtTitle.setText("订单信息");
        tvSheetcode.setText(order.getSheetCode());
        tvAccountMonth.setText(order.getAccountMonthName());
        tvSupplierName.setText(order.getSupplierName());
        // State 1 is coloured light blue, state 2 light red, and every other state dark gray.
        switch (order.getState()) {
            case 1:
                tvStateName.setTextColor(getResources().getColor(R.color.light_blue));
                break;
            case 2:
                tvStateName.setTextColor(getResources().getColor(R.color.light_red));
                break;
            default:
                tvStateName.setTextColor(getResources().getColor(R.color.dark_gray));
                break;
        }
        tvStateName.setText(order.getStateName());
        tvSubmitTime.setText(order.getSubmitTime());
        tvUpdateTime.setText(order.getUpdateTime());
        // The update time row is only made visible for state 8; for other states it keeps its
        // visibility from the layout.
        if (order.getState() == 8) llUpdateTime.setVisibility(View.VISIBLE);
        // Hidden first; it is shown again below only when the order can be cancelled.
        funBtn.setVisibility(View.GONE);
        //填充订单内容
        llProduct.removeAllViews();
        for (Order.OrderDetail p : order.getItems()) {
            // The row is inflated with llProduct as parent so it gets that layout's params, but it
            // is not attached until addView below.
            LinearLayout productLay = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.cm_hisotry_order_productitem, llProduct, false);
            ((TextView) productLay.findViewById(R.id.tv_PDTName)).setText(p.getProductName());
            ((TextView) productLay.findViewById(R.id.tv_Quanity)).setText(p.getBookQuantityStr());
            // When the pay price is zero or negative, the row shows a unit price and a total that
            // depend on the order's pay mode instead.
            double price = p.getPayPrice();
            // A positive pay price gives a total rounded to 2 decimals, e.g. 2.5 × 3 = ￥7.5.
            if (price > 0) {
                ((TextView) productLay.findViewById(R.id.tv_SumPrice)).setText("￥" + Math.round(price * p.getBookQuantity() * 100.0) / 100.0);
            } else {
                // tv_Price is only set in this branch; rows with a positive pay price keep the
                // layout's text there.
                int payMode = order.getPayMode();
                switch (payMode) {
                    // The total is quantity × (points × factor rounded to 2 dp) ÷ factor, rounded
                    // to 2 dp; for example points 0.333, factor 3 and quantity 2 give 0.999 → 1.0,
                    // then 2 × 1.0 ÷ 3 = 0.6667 → 0.67.
                    case 4:
                        ((TextView) productLay.findViewById(R.id.tv_Price)).setText(p.getPointsT() + "返利/" + p.getPackingName_T());
                        ((TextView) productLay.findViewById(R.id.tv_SumPrice)).setText(Math.round(p.getBookQuantity() * Math.round(p.getPoints() * p.getProductConvertFactor() * 100.0) / 100.0 / p.getProductConvertFactor() * 100.0) / 100.0 + "返利");
                        break;
                    case 8:
                        ((TextView) productLay.findViewById(R.id.tv_Price)).setText(p.getPointsT() + "分/" + p.getPackingName_T());
                        ((TextView) productLay.findViewById(R.id.tv_SumPrice)).setText(Math.round(p.getBookQuantity() * Math.round(p.getPoints() * p.getProductConvertFactor() * 100.0) / 100.0 / p.getProductConvertFactor() * 100.0) / 100.0 + "分");
                        break;
                    // Other pay modes use the same rounding, with the unit price in place of
                    // points and a ￥ prefix.
                    default:
                        ((TextView) productLay.findViewById(R.id.tv_Price)).setText("￥" + p.getPriceT());
                        ((TextView) productLay.findViewById(R.id.tv_SumPrice)).setText("￥" + Math.round(p.getBookQuantity() * Math.round(p.getPrice() * p.getProductConvertFactor() * 100.0) / 100.0 / p.getProductConvertFactor() * 100.0) / 100.0);
                        break;
                }
            }
            llProduct.addView(productLay);
        }
        // The modify order and modify product links are offered only while the order is in state
        // 1.
        if (order.getState() == 1) {
            tvModifyorder.setVisibility(View.VISIBLE);
            tvModifyproduct.setVisibility(View.VISIBLE);
        }
        // Cancel is offered for states up to 2, except for pay mode 1.
        if (order.getState() <= 2 && order.getPayMode() != 1) {
            funBtn.setText("取消订单");
            funBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onOrderCancelled(String result) {
        ToastUtil.show("订单取消成功");
        // RESULT_OK replaces the RESULT_CANCELED set in initData, so the caller can tell that the
        // order was cancelled.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                close();
                break;
            case R.id.funBtn:
                // A successful cancel comes back through onOrderCancelled.
                presenter.cancelOrder(order.getID());
                break;
            case R.id.tv_modifyorder:
                openActivity(CM_OrderApplyDetailActivity.class);
                break;
            case R.id.tv_modifyproduct:
                // IsMP=true is the only extra passed to the shop car screen.
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsMP", true);
                openActivity(CM_OrderShopCarActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initData() {
        // Reads back the Order stored under "od"; if none is found, the screen closes and nothing
        // more is set up here.
        order = (Order) prefs.getObject("od");
        if (order == null) {
            close();
            return;
        }
        // The default result is RESULT_CANCELED, so leaving without a successful cancel reports no
        // change.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void initEvents() {
        // The history label and list are set up only when the order has at least one history
        // entry; otherwise they keep their layout state.
        if (order.getProcessHistory() != null && order.getProcessHistory().size() > 0) {
            findViewById(R.id.tv_ProcessHistory).setVisibility(View.VISIBLE);
            historyAdapter = new ExchangeProcessHistoryAdapter(this, R.layout.activity_exchange_order_detail_history, order.getProcessHistory());
            ((MCChlidListView) findViewById(R.id.historyList)).setAdapter(historyAdapter);
        }
    }

    @Override
    protected CancelOrderPresenter createPresenter() {
        return new CancelOrderPresenter(this);
    }

}
