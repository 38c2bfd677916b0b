/*
 * Shows the visit plan for one chosen day and lets the user mark a planned visit as not carried
 * out. The date field drives loading: onResume and the search button both ask the presenter for
 * plans from that date to the same date, and onResult with action 1406 puts the first returned
 * plan into the adapter. A cancel tap in the adapter calls onCancelVisit, which stores the plan
 * and item positions and then shows a reason picker, loading the reason list first if none is
 * cached. Choosing a reason sends the stored positions and the reason's ID and name to the
 * presenter. A 1400 result equal to the ReturnInfo string goes back to the main tab.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitPlaneExeAdapter;
import com.telvolia.ylmc.d.visitwork.VisitPlanListPresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitPlanInsideActivity extends BaseActivity<VisitPlanListPresenter> implements CallbackView, VisitPlaneExeAdapter.OnCancelListener {

    TextView tvBeginDate;
    RecyclerView rc;
    private VisitPlaneExeAdapter planAdapter;
    DatePickerDialog datePickerDialog = null;
    private SelectorDialog selectorDialog;
    /**
     * Cached reasons for not visiting. The list is only non-empty after a 3008 result, which is
     * also when selectorDialog is built, so a non-empty list means the dialog exists.
     */
    private ArrayList<DicDataItem> reasons = new ArrayList<>();
    /**
     * Set by onCancelVisit and read when a reason is picked, so the picker applies to the latest
     * cancel request.
     */
    private int planPosition;
    private int planIndex;

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String subtitle = getString(R.string.visit) + "/计划内拜访";
        ((TextView) findViewById(R.id.subTitle)).setText(subtitle);
        // Today's date is the starting filter that onResume loads with.
        tvBeginDate.setText(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the plan each time the screen comes back to the front, using
        // whatever date is shown at that moment.
        presenter.loadVisitPlans(tvBeginDate.getText().toString(), tvBeginDate.getText().toString());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_beginDate:
                showDatePicker((TextView) view);
                break;
            case R.id.tv_check:
                // Same call as in onResume: the date field is both start and end, so one day is
                // queried.
                presenter.loadVisitPlans(tvBeginDate.getText().toString(), tvBeginDate.getText().toString());
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
        }
    }

    @Override
    protected void initData() {
        // The adapter is built in execute mode, using the code from OperationType.EXECUTE.
        planAdapter = new VisitPlaneExeAdapter(OperationType.EXECUTE.getCode());
        rc.setAdapter(planAdapter);
        rc.setHasFixedSize(true);
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Registers this activity so that cancel taps in the adapter reach onCancelVisit.
        planAdapter.setCancelListener(this);
    }

    private void showDatePicker(final TextView tvDate) {
        // A dialog is built only when none is cached. Once a date is set the reference is cleared,
        // so the next tap builds a new dialog that writes to the TextView passed in at that time.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                // Only the first onDateSet call for this dialog writes the text; any later call
                // only clears the reference.
                boolean first = true;

                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    if (first) {
                        first = false;
                        // The picker counts months from zero, so one is added. Month and day are
                        // padded to two digits, so month index 2 and day 5 become "03" and "05" in
                        // the dash-joined year-month-day text.
                        i1 += 1;
                        String month = i1 + "";
                        if (i1 < 10)
                            month = "0" + month;
                        String day = i2 + "";
                        if (i2 < 10)
                            day = "0" + day;
                        tvDate.setText(i + "-" + month + "-" + day);
                    }
                    datePickerDialog = null;
                }
            }, DateUtils.getYear(), DateUtils.getMonth() - 1, DateUtils.getDay());
        }
        // Keeps the same dialog from being shown again if the field is tapped while it is open.
        if (null != datePickerDialog && !datePickerDialog.isShowing())
            datePickerDialog.show();
    }

    @Override
    public void onCancelVisit(int planPosition, int planItemPosition) {
        this.planPosition = planPosition;
        this.planIndex = planItemPosition;
        // If reasons are cached, the existing dialog is shown at once; otherwise the dictionary
        // load answers with action 3008, which builds and shows the dialog.
        if (reasons.size() > 0) {
            selectorDialog.show();
        } else
            presenter.loadDicData("VST_UnVisitReason");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_inside;
    }

    @Override
    protected VisitPlanListPresenter createPresenter() {
        return new VisitPlanListPresenter(this, this);
    }

    @Override
    public void onResult(int action, Object item) {
        switch (action) {
            case 1406:
                // The adapter is reset even when no plan comes back, so a day without plans shows
                // nothing.
                planAdapter.resetPlan();
                if (null != item) {
                    ArrayList<VisitPlan> plans = (ArrayList<VisitPlan>) item;
                    if (plans.size() > 0) {
                        // Only the first plan in the list is shown.
                        planAdapter.setPlan(plans.get(0));
                    }
                }
                break;
            case 3008:
                reasons = (ArrayList<DicDataItem>) item;
                if (null != reasons && reasons.size() > 0) {
                    // The dialog is created once and reused for later cancels.
                    if (null == selectorDialog) {
                        selectorDialog = new SelectorDialog<>(this, R.color.gold, getString(R.string.selector), "Name", reasons, new SelectorDialog.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position) {
                                // planPosition, planIndex and reasons are read when a reason is
                                // tapped, not when the dialog was built.
                                presenter.setUnableVisit(planPosition, planIndex, reasons.get(position).getID(), reasons.get(position)
                                        .getName());
                                selectorDialog.dismiss();
                            }
                        });

                    }
                    selectorDialog.show();
                }
                break;
            case 1400:
                // Only a result equal to the ReturnInfo string counts as success; any other item
                // is ignored.
                if (getString(R.string.ReturnInfo).equals(item)) {
                    showToast("取消拜访成功");
                    gotoMainTab();
                }
                break;
        }
    }
}
