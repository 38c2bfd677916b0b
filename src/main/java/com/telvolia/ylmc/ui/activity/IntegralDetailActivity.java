/*
 * Shows a customer's points-change history between two dates and links to web pages about that
 * customer. initData reads the current customer from preferences and builds the adapter over the
 * shared details list. initView then needs that customer, seeds a two-month date range and asks
 * the presenter for changes. The presenter answers through showPointsChanges, which refills the
 * same list the adapter shows. The two date pickers only change the button texts: a new query runs
 * only when the search button is pressed, and it reads the dates from those texts.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.adapter.MemberPointsChangeAdapter;
import com.telvolia.ylmc.presenter.SalesVolumePresenter3;
import com.telvolia.ylmc.view.PointsView;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;

public class IntegralDetailActivity extends BaseActivity<SalesVolumePresenter3> implements PointsView {
    Button startDataBtn;
    Button endDataBtn;
    /**
     * Backs the start picker; the initial value and every picked day are kept here, so the dialog
     * reopens on the last choice.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Customer customer;
    private MemberPointsChangeAdapter adapter;
    /**
     * Handed to the adapter once and afterwards refilled in place, never replaced, so the adapter
     * keeps showing current data.
     */
    ArrayList<MemberPointsChangeDetail> details = new ArrayList<>();

    // Requests the points changes of the customer between the two selected dates
    private void loadPointsChanges() {
        // Dates are sent exactly as the buttons display them in DATE_PATTERN, so the query follows
        // the texts rather than the calendars.
        presenter.loadPointsChanges(customer.getID(), 1, startDataBtn.getText().toString(), endDataBtn.getText().toString());
    }

    @Override
    protected void initData() {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        customer = (Customer) prefs.getObject("CU");
        adapter = new MemberPointsChangeAdapter(this, R.layout.activity_integral_detail_item, details);
    }

    @Override
    protected void initView() {
        // Without a stored customer there is nothing to query and nothing to put into the page
        // links, so the screen closes before any view is filled. This method uses customer and
        // startCalendar, so initData must have run first.
        if (customer == null) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText("积分明细");
        // Start defaults to the same day two months back; Calendar clamps a day that the target
        // month lacks to that month's last day.
        startCalendar.add(Calendar.MONTH, -2);
        startDataBtn.setText(DateUtils.format(startCalendar.getTime(), DateUtils.DATE_PATTERN));
        endDataBtn.setText(DateUtils.formatNow(DateUtils.DATE_PATTERN));
        ((ListView) findViewById(R.id.integralDetailList)).setAdapter(adapter);
        // The first query runs here, with the default dates just written to the buttons.
        loadPointsChanges();
        findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        debounce(v);
        switch (v.getId()) {
            case R.id.ll_start: {
                // The picker opens on the stored start calendar; its month is zero-based like
                // Calendar.MONTH, so the picked month is stored without adjustment.
                DatePickerDialog startDatePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        startCalendar.set(Calendar.YEAR, year);
                        startCalendar.set(Calendar.MONTH, month);
                        startCalendar.set(Calendar.DAY_OF_MONTH, day);
                        // Only the label changes; the list keeps its old rows until search is
                        // pressed.
                        startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_PATTERN));
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
                startDatePickerDialog.show();
                break;
            }
            case R.id.ll_end: {
                DatePickerDialog endDatePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, month);
                        endCalendar.set(Calendar.DAY_OF_MONTH, day);
                        endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_PATTERN));
                    }
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
                endDatePickerDialog.show();
                break;
            }
            case R.id.exchangeOrderBtn:
                openActivity(ExchangeOrderListActivity.class);
                break;
            case R.id.intefralExchangeBtn:
                Intent iextra = new Intent();
                // The customer's mobile number is appended to the page path; LoadURLActivity joins
                // this path to its web root and shows ModuleName as the title.
                iextra.putExtra("PageSuffix", "Submodule/Helpc/ORD_GiftList.aspx?Mobile=" + customer.getMobile());
                iextra.putExtra("ModuleName", "帮兑换");
                iextra.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, iextra);
                break;
            case R.id.intefralRechargeBtn:
                Intent iextra2 = new Intent();
                iextra2.putExtra("PageSuffix", "Submodule/PNT/Sellout.aspx?Mobile=" + customer.getMobile());
                iextra2.putExtra("ModuleName", "积分充值");
                iextra2.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, iextra2);
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.reciprocalServiceBtn:
                Intent iextra3 = new Intent();
                iextra3.putExtra("PageSuffix", "Submodule/Service/RevisitService.aspx?Mobile=" + customer.getMobile());
                iextra3.putExtra("ModuleName", "回服回访");
                iextra3.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, iextra3);
                break;
            case R.id.returnProductBtn:
                Intent iextra4 = new Intent();
                iextra4.putExtra("PageSuffix", "Submodule/PNT/SelloutReturn.aspx?Mobile=" + customer.getMobile());
                iextra4.putExtra("ModuleName", "退货");
                iextra4.putExtra("SetSession", true);
                startActivityWithIntent(LoadURLActivity.class, iextra4);
                break;
            case R.id.searchBtn:
                loadPointsChanges();
                break;
        }
    }

    @Override
    public void showPointsChanges(ArrayList<MemberPointsChangeDetail> details) {
        // Clears and refills the adapter's own list instead of assigning a new one, then notifies
        // the adapter to redraw; an empty result empties the list.
        this.details.clear();
        this.details.addAll(details);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected SalesVolumePresenter3 createPresenter() {
        return new SalesVolumePresenter3(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }
}
