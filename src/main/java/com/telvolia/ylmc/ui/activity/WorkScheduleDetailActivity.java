/*
 * Shows the items of one WorkingSchedule passed in the intent, lets the user change each item's
 * work type, and drives the schedule through save and submit or, on back, deletion. A single
 * picker shared by all rows rewrites the tapped row's type and times in place. Presenter outcomes
 * all come back through onResult keyed by action code: a successful save starts submit, a
 * successful submit returns result 200 and closes, and back closes only after a successful delete.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.WorkScheduleDetailAdapter;
import com.telvolia.ylmc.db.WorkScheduleTypeDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class WorkScheduleDetailActivity extends BaseActivity<WorkingSchedulePresenter> implements CallbackView, WorkScheduleDetailAdapter.OnTypeClickListener {
    /**
     * Extra key used both by newIntent to store the schedule and by initData to read it back.
     */
    private static String scheduleExtraKey = "WorkingSchedule";
    /**
     * Left package-private so the view binding class can assign it.
     */
    RecyclerView rc;

    private WorkingSchedule schedule;
    private ArrayList<WorkingScheduleDetail> items;
    private WorkScheduleDetailAdapter adapter;
    private SelectorDialog typePicker;
    /**
     * Row index of the last type tap; onTypeClick sets it before the picker is shown, and it is
     * read when a type is chosen.
     */
    private int position;
    private WorkingScheduleDetail detail;
    private WorkScheduleTpye selectedType;

    private void showTypePicker() {
        // The picker is built once and reused for every row, so the type list is queried from the
        // DAO only on first use.
        if (typePicker == null) {
            final ArrayList types = WorkScheduleTypeDao.getInstance().queryAll();
            typePicker = new SelectorDialog(WorkScheduleDetailActivity.this, R.color.colorAccent, getString(R.string.selector), "Type", types, new SelectorDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // The row is looked up at selection time rather than captured, so the shared
                    // dialog edits the row tapped most recently.
                    detail = items.get(position);
                    selectedType = (WorkScheduleTpye) types.get(index);
                    detail.setClassify(selectedType.getTypeId());
                    detail.setClassifyName(selectedType.getType());
                    // Keeps the first 11 characters of the stored time and appends the type's time
                    // plus seconds, so an on-duty time of "08:30" gives a value ending in
                    // "08:30:00"; a stored time shorter than 11 characters throws.
                    detail.setBeginTime(detail.getBeginTime().substring(0, 11) + selectedType.getOnDutyTime() + ":00");
                    detail.setEndTime(detail.getEndTime().substring(0, 11) + selectedType.getOffDutyTime() + ":00");
                    adapter.setSchedules(items);
                    typePicker.dismiss();
                }
            });
        }
        typePicker.show();
    }

    @Override
    protected void initView() {
        ((TextView) this.findViewById(R.id.txtTitle)).setText("排班设置/类型");
    }

    /**
     * Does not call super, so back never closes the screen directly; it requests deletion of the
     * schedule and waits for action 1458 in onResult.
     */
    @Override
    public void onBackPressed() {
        presenter.deleteSchedule(schedule.getID());
    }

    public void onViewClicked(View btn) {
        switch (btn.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.btn_OK:
                presenter.saveSchedule(schedule);
                break;
        }
    }

    @Override
    protected void initData() {
        schedule = (WorkingSchedule) getIntent().getSerializableExtra(scheduleExtraKey);
        if (schedule == null) {
            new ConfirmDialog(this, "提示", "数据错误！请刷新重试").show();
            return;
        }
        items = schedule.getItems();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter = new WorkScheduleDetailAdapter();
        adapter.setSchedules(items);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    protected WorkingSchedulePresenter createPresenter() {
        return new WorkingSchedulePresenter(this);
    }

    public static Intent newIntent(Context context, WorkingSchedule schedule) {
        Intent intent = new Intent(context, WorkScheduleDetailActivity.class);
        intent.putExtra(scheduleExtraKey, schedule);
        return intent;
    }

    @Override
    public void onResult(int action, Object obj) {
        switch (action) {
            // 删除结果
            case 1458:
                hideLoading();
                // Each action counts as successful only when the response text equals the
                // ReturnInfo string resource.
                if (getString(R.string.ReturnInfo).equals(obj.toString())) {
                    finish();
                } else {
                    new ConfirmDialog(this, "提示", "发生错误，保存后退出，可调整排班").show();
                }
                break;
            // 保存结果
            case 1460:
                if (getString(R.string.ReturnInfo).equals(obj.toString())) {
                    // The loading tip stays up across submit and is hidden when action 1461
                    // arrives.
                    showTip("正在提交", false);
                    presenter.submitSchedule(schedule.getID());
                }
                break;
            // 提交结果
            case 1461:
                hideLoading();
                if (getString(R.string.ReturnInfo).equals(obj.toString())) {
                    showToast(getString(R.string.success));
                    setResult(200);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onTypeClick(View view, int position) {
        this.position = position;
        showTypePicker();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_schedule_detail;
    }
}
