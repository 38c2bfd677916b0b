/*
 * Shows one order that initData reads from prefs under the key "od", which the history list fills
 * before opening this screen. It then lets the user cancel the order or open the screens that edit
 * it. initView fills the header, the settlement line, the state colour and one inflated row per
 * product. initEvents adds the process history list. Both dereference order with no null check, so
 * they rely on initData having loaded it. The result is RESULT_CANCELED unless a cancellation
 * succeeds, which sets RESULT_OK so the caller can reload.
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

public class CM_OrderDetailActivity extends BaseActivity<CancelOrderPresenter> implements OrderNoView {
    ImageButton navBack;
    TextView txtTitle;
    Button funBtn;
    TextView tvStateName;
    TextView tvModifyorder;
    TextView tvSheetcode;
    TextView tvAccountMonth;
    TextView tvSupplierName;
    TextView tvConsignee;
    TextView tvTelenum;
    TextView tvAddress;
    TextView tvAll;
    TextView tvSubmitTime;
    TextView tvUpdateTime;
    LinearLayout llUpdateTime;
    TextView tvModifyproduct;
    LinearLayout llProduct;

    /**
     * This is a snapshot handed over through prefs, not a live copy. After a cancellation the
     * caller reloads its own list rather than reading this object.
     */
    private Order order;

    private ExchangeProcessHistoryAdapter historyAdapter;

    @Override
    protected void initView() {
        // Pay mode 1 shows money in yuan and mode 4 shows balance as rebate. Mode 8 shows money
        // followed by a breakdown of total minus deductible points. Any other mode leaves tvAll as
        // the layout set it.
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
        // State 1 is shown blue, state 2 red and every other state dark gray.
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
        tvConsignee.setText(order.getConsignee());
        tvTelenum.setText(order.getTeleNum());
        tvAddress.setText(order.getAddress());
        tvSubmitTime.setText(order.getSubmitTime());
        tvUpdateTime.setText(order.getUpdateTime());
        // The update-time row is only ever made visible for state 8. For other states it keeps the
        // layout's visibility.
        if (order.getState() == 8) {
            llUpdateTime.setVisibility(View.VISIBLE);
        }
        // The button is hidden first and is shown again at the end only for orders that can be
        // cancelled.
        funBtn.setVisibility(View.GONE);
        // Clearing first keeps rows from being duplicated if initView runs again on the same
        // container.
        llProduct.removeAllViews();
        for (Order.OrderDetail item : order.getItems()) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.cm_hisotry_order_productitem, llProduct, false);
            ((TextView) view.findViewById(R.id.tv_PDTName)).setText(item.getProductName());
            ((TextView) view.findViewById(R.id.tv_Quanity)).setText(item.getBookQuantityStr());
            // A positive payPrice overrides the pay-mode pricing. The subtotal is payPrice ×
            // quantity rounded to two decimals, e.g. 0.333 × 3 = 0.999 → 99.9 → round 100 → 1.0.
            if (item.getPayPrice() > 0) {
                ((TextView) view.findViewById(R.id.tv_SumPrice)).setText("￥" + Math.round(item.getPayPrice() * item.getBookQuantity() * 100.0) / 100.0);
            } else {
                // 小计按换算系数折算单价，再四舍五入保留两位小数
                switch (order.getPayMode()) {
                    // The packed-unit price is rounded to whole hundredths, multiplied by
                    // quantity, scaled back by 100 and the factor, then rounded again. For points
                    // 1.5, factor 12 and quantity 2: round(1800) = 1800, × 2 = 3600, / 100 = 36.0,
                    // / 12 = 3.0, giving "3.0返利".
                    case 4:
                        ((TextView) view.findViewById(R.id.tv_Price)).setText(item.getPointsT() + "返利/" + item.getPackingName_T());
                        ((TextView) view.findViewById(R.id.tv_SumPrice)).setText(1.0 * Math.round((double) (item.getBookQuantity() * Math.round(item.getPoints() * item.getProductConvertFactor() * 100)) / 100 / item.getProductConvertFactor() * 100) / 100 + "返利");
                        break;
                    case 8:
                        ((TextView) view.findViewById(R.id.tv_Price)).setText(item.getPointsT() + "分/" + item.getPackingName_T());
                        ((TextView) view.findViewById(R.id.tv_SumPrice)).setText(1.0 * Math.round((double) (item.getBookQuantity() * Math.round(item.getPoints() * item.getProductConvertFactor() * 100)) / 100 / item.getProductConvertFactor() * 100) / 100 + "分");
                        break;
                    // Pay mode 1 and any unrecognised mode both use the cash price. The outer "1.0
                    // *" forces floating-point division after Math.round returns a long.
                    case 1:
                    default:
                        ((TextView) view.findViewById(R.id.tv_Price)).setText("￥" + item.getPriceT());
                        ((TextView) view.findViewById(R.id.tv_SumPrice)).setText("￥" + 1.0 * Math.round((double) (item.getBookQuantity() * Math.round(item.getPrice() * item.getProductConvertFactor() * 100)) / 100 / item.getProductConvertFactor() * 100) / 100);
                }
            }
            llProduct.addView(view);
        }

        // Both edit links appear only for state 1.
        if (order.getState() == 1) {
            tvModifyorder.setVisibility(View.VISIBLE);
            tvModifyproduct.setVisibility(View.VISIBLE);
        }
        // Cancelling is offered only for states up to 2 and never for pay mode 1.
        if (order.getState() <= 2 && order.getPayMode() != 1) {
            funBtn.setText("取消订单");
            funBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        order = (Order) prefs.getObject("od");
        if (order == null) {
            // With nothing stored there is no order to show, so the screen closes immediately.
            close();
            return;
        }
        // Set up front so that leaving by back or navBack reports no change to the caller.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void initEvents() {
        // The history header and list stay hidden when the process history is null or empty.
        if (order.getProcessHistory() != null && order.getProcessHistory().size() > 0) {
            findViewById(R.id.tv_ProcessHistory).setVisibility(View.VISIBLE);
            historyAdapter = new ExchangeProcessHistoryAdapter(this, R.layout.activity_exchange_order_detail_history, order.getProcessHistory());
            MCChlidListView pLlistvew = (MCChlidListView) findViewById(R.id.historyList);
            pLlistvew.setAdapter(historyAdapter);
        }
    }

    /**
     * Called by the view binding for four clickable views, passing the clicked view so the switch
     * can pick the action by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                close();
                break;
            case R.id.funBtn:
                // The screen stays open here. It only sets RESULT_OK and finishes once
                // onOrderCancelled runs.
                presenter.cancelOrder(this.order.getID());
                break;
            case R.id.tv_modifyorder:
                openActivity(CM_OrderApplyDetailActivity.class);
                break;
            case R.id.tv_modifyproduct:
                Bundle bundle = new Bundle();
                // "IsMP" is passed as true to the shop car screen.
                bundle.putBoolean("IsMP", true);
                openActivity(CM_OrderShopCarActivity.class, bundle);
                break;
        }
    }

    @Override
    protected CancelOrderPresenter createPresenter() {
        return new CancelOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_detail;
    }

    /**
     * RESULT_OK must be set before finish() so the history screen's request 1207 sees it and
     * reloads.
     */
    @Override
    public void onOrderCancelled(String result) {
        ToastUtil.show("订单取消成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
