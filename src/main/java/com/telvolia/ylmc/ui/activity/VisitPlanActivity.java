/*
 * Shows visit plans for a date range and the details of one plan. Two lists share the screen: rc
 * holds the plans and rcDetail one plan's details. showDetail swaps to the details, and back
 * returns to the plan list before it leaves the screen. The range starts as seven days ago through
 * six days ahead; the presenter loads it on start and on the query tap and replies with code 1406.
 * Both date fields share one picker, which writes year-MM-dd text.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitPlanAdapter;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitPlaneExeAdapter;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.d.visitwork.VisitPlanListPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitPlanActivity extends BaseActivity<VisitPlanListPresenter> implements CallbackView
{
    TextView tvBeginDate;
    TextView tvEndDate;
    RecyclerView rc;
    RecyclerView rcDetail;

    private VisitPlaneExeAdapter detailAdapter;
    private VisitPlanAdapter planAdapter;
    DatePickerDialog datePicker = null;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_visit_plan;
    }

    @Override
    protected void initView()
    {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String str = getString(R.string.visit) + "/" + getString(R.string.visit_plan);
        ((TextView) findViewById(R.id.subTitle)).setText(str);
        ((TextView) findViewById(R.id.subFunBtn)).setText(R.string.add);

        // A 14-day default span: today minus seven through today plus six, in DATE_FORMAT.
        tvBeginDate.setText(DateUtils.addDays(DateUtils.today(DateUtils.DATE_FORMAT), -7, DateUtils.DATE_FORMAT));
        tvEndDate.setText(DateUtils.addDays(DateUtils.today(DateUtils.DATE_FORMAT), 6, DateUtils.DATE_FORMAT));
    }

    public void showDetail(VisitPlan p)
    {
        // Hides the plan list and shows the given plan in the detail list.
        rc.setVisibility(View.GONE);
        rcDetail.setVisibility(View.VISIBLE);

        detailAdapter.setPlan(p);
    }

    @Override
    public void onBackPressed()
    {
        // Back from the detail view returns to the plan list; only from the list does it leave the
        // screen.
        if (rc.getVisibility() == View.VISIBLE)
            super.onBackPressed();
        else
        {
            rc.setVisibility(View.VISIBLE);
            rcDetail.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.tv_beginDate:
            case R.id.tv_endDate:
                showDatePicker((TextView) view);
                break;
            case R.id.tv_check:
                // Queries with whatever text the two date fields hold at the moment.
                presenter.loadVisitPlans(tvBeginDate.getText().toString(), tvEndDate.getText().toString());
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.subFunBtn:
                openActivity(VisitPlanDetailActivity.class);
                break;
        }
    }

    @Override
    protected void initData()
    {
        planAdapter = new VisitPlanAdapter();
        rc.setAdapter(planAdapter);
        rc.setHasFixedSize(true);
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The detail adapter is built with the OperationType.UPDATE code.
        detailAdapter = new VisitPlaneExeAdapter(OperationType.UPDATE.getCode());
        rcDetail.setAdapter(detailAdapter);
        rcDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Details stay hidden until showDetail is called.
        rcDetail.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents()
    {
        // The first load uses the range currently in the date fields.
        presenter.loadVisitPlans(tvBeginDate.getText().toString(), tvEndDate.getText().toString());
    }

    @Override
    protected VisitPlanListPresenter createPresenter()
    {
        return new VisitPlanListPresenter(this, this);
    }

    private void showDatePicker(final TextView tvDate)
    {

        // A picker already on screen blocks a second one from either date field.
        if (datePicker != null && datePicker.isShowing())
        {
            return;
        }

        // The picked date is written to the field passed in, so one picker serves both the begin
        // and end dates.
        if (datePicker == null || !datePicker.isShowing())
            datePicker = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener()
            {

                // Only the first onDateSet call per dialog writes the date; any later call only
                // clears the shared reference.
                boolean firstCall = true;

                @Override
                public void onDateSet(DatePicker view, int year, int month, int day)
                {

                    if (firstCall)
                    {
                        firstCall = false;
                        // Picker months are zero-based: month 2 and day 5 become "03" and "05", so
                        // the text reads year-03-05.
                        String monthValue = "" + (month + 1);
                        String dayValue = "" + day;
                        if ((month + 1) < 10)
                        {
                            monthValue = "0" + monthValue;
                        }
                        // 判断天小于10在前面添加0
                        if (day < 10)
                        {
                            dayValue = "0" + dayValue;
                        }
                        tvDate.setText(year + "-" + monthValue + "-" + dayValue);

                    }
                    // Cleared after a pick so the next tap builds a new dialog bound to the field
                    // that was tapped.
                    datePicker = null;
                }
            }, DateUtils.getYear(), DateUtils.getMonth() - 1, DateUtils.getDay());

        if (datePicker != null && !datePicker.isShowing())
        {
            datePicker.show();
        }

    }

    @Override
    public void onResult(int resultCode, Object result)
    {
        switch (resultCode)
        {
            case 1406:
                ArrayList<VisitPlan> plans = (ArrayList<VisitPlan>) result;

                // The view cache is sized to the plan count, so that many off-screen rows can be
                // kept without rebinding.
                rc.setItemViewCacheSize(plans.size());
                planAdapter.replacePlans(plans);
                break;
        }
    }
}
