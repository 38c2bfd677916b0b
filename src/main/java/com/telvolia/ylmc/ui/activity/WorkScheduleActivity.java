/*
 * Shows the signed-in staff member's work schedule as a month calendar, and lets them add the
 * coming week or adjust a single day. Month data is requested with presenter.loadDayClassify and
 * comes back through onResult as cmd 1462, which replaces detailList and the calendar marks.
 * Clicking a marked day opens WorkScheduleAdjustmentActivity, and a result code of 200 from it
 * reloads currentMonth. The add-week dialog builds one detail per day from the first stored
 * schedule type and saves it through the presenter. Replies 1460 and 1459 then load the schedules
 * for the dialog's date range and open the first one in WorkScheduleDetailActivity.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvolia.mcsappframework.entity.CalendarItem;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.db.WorkScheduleTypeDao;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的排班
 */

public class WorkScheduleActivity extends BaseActivity<WorkingSchedulePresenter> implements CallbackView, View.OnClickListener {
    /**
     * The dialog views below are filled by initAddWeekDialog from the dialog layout, not by the view
     * binder.
     */
    private TextView titleView, beginDateView, endDateView;
    private Button cancelButton, addButton;
    /**
     * initAddWeekDialog moves this calendar in place. Afterwards it holds the end date of the offered
     * week, not today.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * cal, btn and subTitle are set by WorkScheduleActivity_ViewBinding, and btn opens the
     * add-week dialog through onViewClicked.
     */
    CustomCalendar cal;
    Button btn;
    TextView subTitle;
    /**
     * Holds one mark per detail of the shown month and is rebuilt on each 1462 reply.
     */
    private ArrayList<CalendarItem> calendarItems;
    /**
     * Holds the details of the shown month; onDayClick matches entries by day of month only.
     */
    private ArrayList<WorkingScheduleDetail> detailList;
    private WorkingSchedule schedule;
    private ArrayList<WorkingSchedule> schedules;
    private AlertDialog dialog;
    /**
     * Holds "yyyy-MM" after initView and after each 1462 reply. The month arrows turn it into
     * "yyyy-MM-01" until the next reply cuts it back to seven characters.
     */
    private String currentMonth;
    /**
     * Read from PreferenceCache under the key "ui"; its staff and client ids are written into each
     * new schedule and detail.
     */
    private LoginUser loginUser;

    @Override
    protected WorkingSchedulePresenter createPresenter() {
        return new WorkingSchedulePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_schedule;
    }

    @Override
    protected void initData() {
        presenter.loadDayClassify(DateUtils.currentDate(DateUtils.DAY_FORMAT));
        schedules = new ArrayList<>();
        loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        calendarItems = new ArrayList<>();
        detailList = new ArrayList<>();
    }

    /**
     * Used as the request code for both the adjustment and the detail screens. The result code 200
     * checked in onActivityResult is a separate value, set by WorkScheduleAdjustmentActivity.
     */
    private int requestCode = 200;

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("我的排班");
        ((TextView) findViewById(R.id.funBtn)).setText("设置");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EEEE");
        Date date = new Date(System.currentTimeMillis());
        subTitle.setText(format.format(date));
        // The first seven characters of the "yyyy-MM-dd EEEE" text keep only the year and month.
        currentMonth = subTitle.getText().toString().substring(0, 7);
        // The dialog is built once here; btn only shows it.
        initAddWeekDialog();
        cal.setOnClickListener(new CustomCalendar.OnCalendarClickListener() {

            @Override
            public void onNextMonth() {
                // currentMonth is parsed with MONTH_FORMAT and "-01" is appended, so
                // loadDayClassify gets the first day of the month. This relies on the 1462 reply
                // having trimmed the value back to year and month before the next arrow click.
                currentMonth = DateUtils.addMonths(currentMonth, 1, DateUtils.MONTH_FORMAT) + "-01";
                presenter.loadDayClassify(currentMonth);
            }

            @Override
            public void onPreviousMonth() {
                currentMonth = DateUtils.addMonths(currentMonth, -1, DateUtils.MONTH_FORMAT) + "-01";
                presenter.loadDayClassify(currentMonth);
            }

            @Override
            public void onDayClick(int day, String dateText, CalendarItem item) {
                //获取点击当天的详情
                for (WorkingScheduleDetail detail : detailList) {
                    // Characters 8 to 10 of beginTime are the day of month. Only the first
                    // matching detail opens, and a day with no detail does nothing.
                    if (day == Integer.parseInt(detail.getBeginTime().substring(8, 10))) {
                        Intent intent = WorkScheduleAdjustmentActivity.newIntent(WorkScheduleActivity.this, detail, OperationType.UPDATE.getCode());
                        startActivityForResult(intent, requestCode);
                        break;
                    }
                }
                String text = "点击了日期:" + dateText;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WorkScheduleAdjustmentActivity sets 200 after a successful update, so the month is
        // reloaded to show the new type.
        if (resultCode == 200) {
            presenter.loadDayClassify(currentMonth);
        }
    }

    private void initAddWeekDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_workingschedule, null);
        beginDateView = (TextView) view.findViewById(R.id.dialog_BeginDate);
        endDateView = (TextView) view.findViewById(R.id.dialog_EndDate);
        cancelButton = (Button) view.findViewById(R.id.bt_dialogcancel);
        addButton = (Button) view.findViewById(R.id.bt_dialogadd);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText("新增一周排班");
        beginDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        //排班日期范围：下周一至下周日
        int iWeek = calendar.get(Calendar.DAY_OF_WEEK) + 1;
        if (iWeek == 2) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            iWeek = calendar.get(Calendar.DAY_OF_WEEK) + 1;
        }
        if (iWeek != 1) {
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
        }
        // Sets Monday within the week that holds the moved day. Which week that is depends on the
        // calendar's first day of week.
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        beginDateView.setText(DateUtils.format(calendar, DateUtils.DAY_FORMAT));
        // Moves on one week and picks Sunday, giving the end of the offered range.
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        endDateView.setText(DateUtils.format(calendar, DateUtils.DAY_FORMAT));
        builder.setView(view);
        // Both dates are fixed when the screen opens and stay the same for every later showing of
        // the dialog.
        this.dialog = builder.create();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_BeginDate:
                showToast("日期不可更改");
                break;
            case R.id.dialog_EndDate:
                showToast("日期不可更改");
                break;
            case R.id.bt_dialogcancel:
                dialog.cancel();
                break;
            case R.id.bt_dialogadd:
                //遍历日期范围初始化排班实体(默认为第一种排班类型)
                schedule = new WorkingSchedule();
                schedule.setRelateStaff(loginUser.getStaffID());
                schedule.setRelateStaffName(loginUser.getStaffName());
                schedule.setBeginDate(beginDateView.getText().toString());
                schedule.setEndDate(endDateView.getText().toString());
                schedule.setState(1);
                schedule.setStateName("未提交");
                Calendar calendar = DateUtils.toCalendar(beginDateView.getText().toString(), DateUtils.DAY_FORMAT);
                // wst.get(0) requires at least one stored type, and every day of the week gets
                // that first type.
                ArrayList<WorkScheduleTpye> wst = WorkScheduleTypeDao.getInstance().queryAll();
                // The loop includes both ends, so Monday to Sunday gives seven details; the
                // calendar advances one day on each pass.
                while (DateUtils.isNotAfter(DateUtils.format(calendar), endDateView.getText().toString())) {
                    WorkingScheduleDetail detail = new WorkingScheduleDetail();
                    detail.setClassify(wst.get(0).getTypeId());
                    detail.setClassifyName(wst.get(0).getType());
                    detail.setBeginTime(DateUtils.format(calendar, DateUtils.DAY_FORMAT) + " " + wst.get(0).getOnDutyTime());
                    detail.setEndTime(DateUtils.format(calendar, DateUtils.DAY_FORMAT) + " " + wst.get(0).getOffDutyTime());
                    detail.setClient(loginUser.getClientID());
                    detail.setClientName(loginUser.getClientName());
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    schedule.getItems().add(detail);
                }
                presenter.saveSchedule(schedule);
                break;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                this.dialog.show();
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openActivity(WorkScheduleConfigActivity.class);
                break;
        }
    }

    @Override
    public void onResult(int cmd, Object data) {
        switch (cmd) {
            case 1459:
                hideLoading();
                // Expects at least one schedule in the list, and opens the first one.
                schedules = (ArrayList<WorkingSchedule>) data;
                startActivityForResult(WorkScheduleDetailActivity.newIntent(this, schedules.get(0)), requestCode);
                break;
            case 1460:
                // Only a reply equal to ReturnInfo loads the schedules for the dialog's dates; the
                // dialog closes either way.
                if (getString(R.string.ReturnInfo).equals(data.toString())) {
                    showTip("正在初始化此次排班", false);
                    presenter.loadScheduleList(beginDateView.getText().toString(), endDateView.getText().toString());
                }
                dialog.cancel();
                break;
            case 1462:
                detailList.clear();
                if (data != null) {
                    ArrayList<WorkingScheduleDetail> detailList1 = (ArrayList<WorkingScheduleDetail>) data;
                    if (detailList1.size() != 0) {
                        detailList.clear();
                        calendarItems.clear();
                        detailList = detailList1;
                        // currentMonth is taken from the first returned detail, which also drops
                        // any "-01" that the arrows added.
                        currentMonth = detailList.get(0).getBeginTime().substring(0, 7);
                        for (int i = 0; i < detailList.size(); i++) {
                            // Each mark pairs the detail's day of month with its classify value.
                            CalendarItem item = new CalendarItem(Integer.parseInt(detailList.get(i).getBeginTime().substring(8, 10)), detailList.get(i).getClassify());
                            calendarItems.add(item);
                        }
                        cal.setMonthItems(currentMonth, calendarItems);
                    } else {
                        // An empty reply clears the marks and cuts currentMonth back to year and
                        // month, the same as a null reply.
                        currentMonth = currentMonth.substring(0, 7);
                        cal.setMonthItems(currentMonth, new ArrayList<CalendarItem>());
                    }
                } else {
                    currentMonth = currentMonth.substring(0, 7);
                    cal.setMonthItems(currentMonth, new ArrayList<CalendarItem>());
                }
                break;
        }
    }
}
