package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvolia.mcsappframework.entity.CalendarItem;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylmc.adapter.WorkingScheduleAdapter;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Shows a monthly sign-in calendar along with attendance detail for one day. Month data from
 * WorkingSchedulePresenter.loadDayClassify comes back as result key 1462. It is turned into one
 * CalendarItem per record plus three counters shown as text. Day detail from loadScheduleByDay
 * comes back as key 1453 and fills the list adapter. Changing month resets the counters before the
 * new month is requested, and currentMonth carries the month between requests.
 */
public class SigninHistoryActivity extends BaseActivity<WorkingSchedulePresenter> implements CallbackView {
    TextView subTitle;
    CustomCalendar cal;
    /**
     * Holds the records of the last month received; the reference is replaced by the list passed
     * to onResult.
     */
    private ArrayList<WorkingScheduleDetail> workingScheduleDetails;
    TextView tvSigninCount;
    TextView tvRestCount;
    TextView tvUnSigninCount;
    ListView lvAttendance;
    TextView tvWorkInfo;
    private ArrayList<CalendarItem> calendarItems;
    private WorkingScheduleAdapter adapter;
    /**
     * Kept as the first seven characters of a date (year and month) between requests; it gains a
     * "-01" suffix only while a month request is pending.
     */
    private String currentMonth;
    /**
     * The three counters only grow in onResult and return to zero only in resetCounts.
     */
    private int signinCount = 0;
    private int unsigninCount = 0;
    private int restCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin_history;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("签到记录");
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        // The pattern begins with "yyyy-MM-dd", so the substrings below take the first 7
        // characters as the month and the first 10 as the date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE");
        Date date = new Date(System.currentTimeMillis());
        subTitle.setText(sdf.format(date));
        // Derived from the text just shown, so the month and the subtitle always agree.
        currentMonth = subTitle.getText().toString().substring(0, 7);
        tvWorkInfo.setText(subTitle.getText().toString().substring(0, 10) + " 记录详情");
    }

    public void resetCounts() {
        restCount = 0;
        unsigninCount = 0;
        signinCount = 0;
    }

    public void showCounts() {
        tvSigninCount.setText("已签到 " + signinCount + "天");
        tvUnSigninCount.setText("未签到 " + unsigninCount + "天");
        tvRestCount.setText("休息日 " + restCount + "天");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the labels from the current counters whenever the activity returns to the
        // foreground.
        showCounts();
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
        }
    }

    @Override
    protected void initData() {
        // The first month request uses today's date in DAY_PATTERN, not currentMonth.
        presenter.loadDayClassify(DateUtils.formatDate(DateUtils.DAY_PATTERN));
    }

    @Override
    protected void initEvents() {
        showCounts();
        cal.setOnClickListener(new CustomCalendar.OnCalendarClickListener() {
            @Override
            public void onNextMonth() {
                resetCounts();
                showCounts();
                // Example: a seven-character currentMonth is shifted forward one month, and "-01"
                // is appended so the request names that month's first day; onResult trims it back
                // to seven characters.
                currentMonth = DateUtils.addMonths(currentMonth, 1, DateUtils.MONTH_PATTERN) + "-01";
                presenter.loadDayClassify(currentMonth);
            }

            @Override
            public void onPreviousMonth() {
                resetCounts();
                showCounts();
                currentMonth = DateUtils.addMonths(currentMonth, -1, DateUtils.MONTH_PATTERN) + "-01";
                presenter.loadDayClassify(currentMonth);
            }

            @Override
            public void onDayClick(int day, String date, CalendarItem item) {
                tvWorkInfo.setText(date + " 记录详情");
                presenter.loadScheduleByDay(date);
            }
        });
        // The adapter starts empty and is filled only by key 1453 results.
        adapter = new WorkingScheduleAdapter(this, R.layout.item_working_schedule_detail, new ArrayList<WorkingScheduleDetail>());
        lvAttendance.setAdapter(adapter);
        // Loads today's detail, which matches the date tvWorkInfo shows from initView.
        presenter.loadScheduleByDay(subTitle.getText().toString().substring(0, 10));
    }

    @Override
    protected WorkingSchedulePresenter createPresenter() {
        // The lists that onResult fills are created together with the presenter that delivers the
        // results.
        workingScheduleDetails = new ArrayList<>();
        calendarItems = new ArrayList<>();
        return new WorkingSchedulePresenter(this);
    }

    @Override
    public void onResult(int key, Object obj) {
        if (key == 1462) {// 获取当月工作类型分类
            if (obj == null || ((ArrayList<WorkingScheduleDetail>) obj).size() == 0) {
                // For an empty month, the "-01" suffix is trimmed so later addMonths calls get a
                // month string again, and the calendar marks are cleared; the counters stay at the
                // zero set by resetCounts.
                currentMonth = currentMonth.substring(0, 7);
                cal.setMonthItems(currentMonth, new ArrayList<CalendarItem>());
                return;
            }
            workingScheduleDetails.clear();
            calendarItems.clear();
            workingScheduleDetails = (ArrayList<WorkingScheduleDetail>) obj;
            // The month is read from the first record's begin time, which must start with
            // "yyyy-MM-dd" for these substrings to work.
            currentMonth = workingScheduleDetails.get(0).getBeginTime().substring(0, 7);
            for (int i = 0; i < workingScheduleDetails.size(); i++) {
                WorkingScheduleDetail temp = workingScheduleDetails.get(i);
                CalendarItem calendarItem;
                // Classify 9 counts as rest; otherwise a nonzero actAttendance counts as signed
                // in; anything else counts as not signed in. Example: a begin time whose
                // characters 8 to 10 are "05" gives day 5 to the CalendarItem.
                if (temp.getClassify() == 9) {
                    restCount++;
                    calendarItem = new CalendarItem(Integer.parseInt(workingScheduleDetails.get(i).getBeginTime().substring(8, 10)), 9);
                } else if (temp.getClassify() != 9 && temp.getActAttendance() != 0) {
                    signinCount++;
                    calendarItem = new CalendarItem(Integer.parseInt(workingScheduleDetails.get(i).getBeginTime().substring(8, 10)), 1);
                } else {
                    unsigninCount++;
                    calendarItem = new CalendarItem(Integer.parseInt(workingScheduleDetails.get(i).getBeginTime().substring(8, 10)), 5);
                }
                calendarItems.add(calendarItem);
            }
            cal.setMonthItems(currentMonth, calendarItems);
            showCounts();
            return;
        } else if (key == 1453) {
            // A null or empty list empties the adapter, so the previously selected day's rows do
            // not stay on screen.
            if (obj == null || ((ArrayList<WorkingScheduleDetail>) obj).size() <= 0) {
                adapter.clear();
                return;
            } else {
                adapter.setData((ArrayList<WorkingScheduleDetail>) obj);
            }
        }
    }
}
