/*
 * Lists exchange orders between a begin date and an end date, which default to the day before
 * today and today. initEvents attaches the adapter to the shared orders list and runs the first
 * query; presenter replies arrive in onResult, where code 1504 replaces the list contents. Dates
 * are changed through pickers and applied only when search is pressed. Tapping a row stores that
 * Order in prefs under "od" and opens ExHisOrderDetailActivity, which reads it back.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.adapter.OrderAdapter;
import com.telvolia.ylmc.presenter.OrderListPresenter2;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 换货单记录
 */
public class ExHisOrderQueryActivity extends com.telvolia.ylmc.ui.common.BaseActivity<OrderListPresenter2> implements CallbackView {
    TextView tvBeginDate;
    TextView tvEndDate;
    ListView lv;

    /**
     * The same list instance is given to the adapter, so it is only changed in place and then
     * notified.
     */
    private ArrayList<Order> orders = new ArrayList<Order>();
    private OrderAdapter adapter;

    /**
     * One Calendar backs both date pickers, so either picker opens at the date picked last,
     * whichever field it was for.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_ex_his_order_query;
    }

    @Override
    protected void initView()
    {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("换货单记录");
        // The begin date is today's date offset by -1, and the end date below is now, both in
        // DATE_FORMAT.
        tvBeginDate.setText(DateUtils.formatDate(DateUtils.offsetDate(calendar.getTime(), -1), DateUtils.DATE_FORMAT));
        tvEndDate.setText(DateUtils.formatNow(DateUtils.DATE_FORMAT));
    }

    @Override
    protected void initData() {

    }

    private void queryOrders() {
        // The dates are sent exactly as the text views show them, in DATE_FORMAT.
        String begin = tvBeginDate.getText().toString();
        String end = tvEndDate.getText().toString();
        presenter.loadOrders(begin, end);
    }

    /**
     * Picking a date only updates the text; the search button must be pressed to query again.
     */
    public void onDateViewClicked(final TextView dateView) {
        switch (dateView.getId()) {
            case R.id.tv_beginDate:
            case R.id.tv_endDate:
                DatePickerDialog dialog = new DatePickerDialog(ExHisOrderQueryActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker's month and Calendar.MONTH are both zero-based, so month is
                        // stored without conversion.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        dateView.setText(DateUtils.formatCalendar(calendar, DateUtils.DATE_FORMAT));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_search:
                queryOrders();
                break;
        }
    }

    @Override
    protected void initEvents()
    {
        adapter = new OrderAdapter(this, R.layout.item_ex_his_order, orders);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The Order is handed over through prefs under "od" rather than in the intent, and
                // ExHisOrderDetailActivity reads it back from that key.
                prefs.putObject("od", orders.get(position));
                Intent intent = new Intent();
                intent.setClass(ExHisOrderQueryActivity.this, ExHisOrderDetailActivity.class);
                startActivityForResult(intent, 1207);
            }
        });
        // The first query runs once the adapter is attached, so its result has a view to show it.
        queryOrders();
    }

    @Override
    protected OrderListPresenter2 createPresenter() {
        return new OrderListPresenter2(this);
    }

    @Override
    public void onResult(int code, Object result)
    {
        // Only code 1504 is handled, and its result is cast without a check to List<Order>; other
        // codes are ignored.
        if (code == 1504)
        {
            // clear then addAll keeps the list instance the adapter holds, so notifyDataSetChanged
            // shows the new rows.
            orders.clear();
            orders.addAll((List<Order>) result);
            adapter.notifyDataSetChanged();
        }
    }
}
