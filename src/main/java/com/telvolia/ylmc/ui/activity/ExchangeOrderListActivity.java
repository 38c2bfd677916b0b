/*
 * Lists the cached customer's exchange orders and offers shortcuts to points detail and several
 * web pages. initData reads the customer from PreferenceCache and builds the adapter over the
 * orders list. initView needs both: it closes the screen when there is no customer and otherwise
 * asks the presenter for page 1. The presenter's result arrives in showExchangeOrders, which
 * refills the same list the adapter holds. Tapping an order opens its detail for a result, and a
 * RESULT_OK return reloads the list.
 */
package com.telvolia.ylmc.ui.activity;

import com.telvolia.mcsappframework.f.PreferenceCache;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.ylmc.adapter.ExchangeOrderAdapter;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.presenter.ExchangeOrderListPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.ExchangeOrderView;
import com.telvolia.ylnmc.R;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeOrderListActivity extends BaseActivity<ExchangeOrderListPresenter> implements ExchangeOrderView {
    ListView lv_orderList;
    /**
     * 0 means no cached customer and makes initView close the screen.
     */
    private int customerId;
    private ExchangeOrderAdapter adapter;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private ArrayList<ExchangeOrder> orders = new ArrayList<ExchangeOrder>();
    private Customer customer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_order_list;
    }


    private void initListClick() {
        lv_orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position is used as an index into orders, the list backing the adapter.
                intent.putExtra("order", (Serializable) orders.get(position));
                intent.setClass(ExchangeOrderListActivity.this, ExchangeOrderDetailActivity.class);
                // onActivityResult matches 1068 to reload the list after the detail screen reports
                // a change.
                startActivityForResult(intent, 1068);
            }
        });
    }

    @Override
    protected void initView() {
        if (customerId == 0) {
            onBackPressed();
            return;
        }
        TextView tvtitle = (TextView) findViewById(R.id.txtTitle);
        tvtitle.setText("兑换订单");
        lv_orderList.setAdapter(adapter);
        initListClick();
        presenter.loadOrders(customerId, 1);
        // The bottom bar is shown only once a customer has been found.
        findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
    }

    @Override
    public void showExchangeOrders(ArrayList<ExchangeOrder> orders) {
        // Clears and copies instead of assigning, because the adapter keeps a reference to
        // this.orders; notifyDataSetChanged then redraws the list.
        this.orders.clear();
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return, which the detail screen sets after a successful cancel, reloads
        // page 1.
        if (requestCode == 1068 && resultCode == RESULT_OK) {
            presenter.loadOrders(customerId, 1);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.intefralDetailBtn:
                openActivity(IntegralDetailActivity.class);
                break;
            case R.id.intefralExchangeBtn:
                Intent intent = new Intent();
                // Each web shortcut passes LoadURLActivity a page path with the customer's mobile
                // number, a module title and SetSession true. The four cases differ only in path
                // and title.
                intent.putExtra("PageSuffix", "Submodule/Helpc/ORD_GiftList.aspx?Mobile=" + customer.getMobile());
                intent.putExtra("ModuleName", "帮兑换");
                intent.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, intent);
                break;
            case R.id.reciprocalServiceBtn:{
                Intent intent2 = new Intent();
                intent2.putExtra("PageSuffix", "Submodule/Service/RevisitService.aspx?Mobile=" + customer.getMobile());
                intent2.putExtra("ModuleName", "回服回访");
                intent2.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, intent2);
            }
                break;
            case R.id.returnProductBtn: {
                Intent intent3 = new Intent();
                intent3.putExtra("PageSuffix", "Submodule/PNT/SelloutReturn.aspx?Mobile=" + customer.getMobile());
                intent3.putExtra("ModuleName", "退货");
                intent3.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, intent3);
            }
                break;
            case R.id.intefralRechargeBtn: {
                Intent intent4 = new Intent();
                intent4.putExtra("PageSuffix", "Submodule/PNT/Sellout.aspx?Mobile=" + customer.getMobile());
                intent4.putExtra("ModuleName", "积分充值");
                intent4.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, intent4);
            }
            break;
        }
    }

    @Override
    protected void initData() {
        adapter = new ExchangeOrderAdapter(this, R.layout.activity_exchange_order_list_item, orders);
        // Without a cached customer, customerId stays 0.
        customer = (Customer) PreferenceCache.getInstance().getObject("CU");
        if (customer == null) {
            customerId = 0;
        } else
            customerId = customer.getID();

    }

    @Override
    protected ExchangeOrderListPresenter createPresenter() {
        return new ExchangeOrderListPresenter(this);
    }
}
