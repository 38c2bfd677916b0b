/*
 * Runs the attendance screen: it shows today's scheduled on- and off-duty times, the recorded
 * sign-in and sign-out times with a status for each, and submits a sign-in or sign-out stamped
 * with the current location. initData loads the cached user, and initView and initEvents both read
 * that user, so initData must run first; initView also sets currentDate, which loadTodayAttendance
 * needs. initEvents starts two location sources, both writing currentLocation, and then asks the
 * presenter for today's schedule, records and due action. Answers return through onOptionSelected
 * by call type and fill the shared time strings, attendance and scheduleId that submitAttendance
 * and the status logic read.
 */
package com.telvolia.ylmc.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.ToastUtil;
import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.presenter.attendance.AttendancePresenter;
import com.telvolia.ylmc.view.OptionView;
import com.telvolia.ylmc.model.entity.Attendance;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylnmc.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity<AttendancePresenter> implements OptionView, EasyPermissions.PermissionCallbacks {
    /**
     * Map view; its listener in initEvents also writes currentLocation, so the latest fix from
     * either source wins.
     */
    LocationView VLocation;
    CircleView cvWork;
    TextView tvOnDuty, tvSignin, tvOnDutyState, tvOffDuty, tvSignout, tvOffDutyState, tvTip;
    /**
     * User cached under key "ui"; its latitude and longitude are the store position used for the
     * distance and the not-initialized check.
     */
    private LoginUser loginUser;
    /**
     * Stays null until the first fix arrives; submitAttendance refuses to submit while it is null.
     */
    private AMapLocation currentLocation;
    private LocationService locationService;
    private Date currentDate;
    /**
     * Today's record from result 1464 or 1451; null or ID 0 makes the next submit a sign-in.
     */
    private Attendance attendance;

    /**
     * These four hold "HH:mm" cut from characters 11 to 16 of a "yyyy-MM-dd HH:mm:ss" timestamp,
     * and stay empty until their query answers.
     */
    private String onDutyTime = "";//上班时间
    private String offDutyTime = "";//下班时间
    private String signInTime = "";
    private String signOutTime = "";
    /**
     * ID of the first schedule entry from result 1452; 0 until then, and written into every
     * uploaded record.
     */
    private int scheduleId = 0;

    String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * One-element output array reused by Location.distanceBetween; distance keeps its value
     * rounded to whole meters.
     */
    float[] distanceResult = new float[1];
    int distance;
    /**
     * Set from a string resource by the view binding; it marks "no schedule" and is compared
     * against the duty label texts.
     */
    String noPlanWork;

    private void bindLocationService() {
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later in
        // locationServiceConnection.
        Intent intent = new Intent(this, LocationService.class);
        bindService(intent, locationServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection locationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder rawBinder) {
            LocationService.LocationBinder binder = (LocationService.LocationBinder) rawBinder;
            locationService = binder.getService();
            if (locationService != null)
                locationService.startLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        currentLocation = aMapLocation;
                        Location.distanceBetween(loginUser.getLatitude(), loginUser.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude(), distanceResult);
                        // A result of 12.6 meters, for example, is stored as 13.
                        distance = Math.round(distanceResult[0]);
                    }
                });
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // onDestroy unbinds only while this field is non-null.
            locationService = null;
        }
    };

    /**
     * 请求上班，下班时间
     */
    public void loadTodayAttendance() {
        //获取当日排班
        presenter.loadTodaySchedule();
        //获取当日考勤
        String today = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
        // The schedule (1452) and record (1457) answers each check for the other's data, so the
        // status is computed once both are in, whichever arrives last.
        presenter.loadAttendanceList(today, today);
        // Placeholder label until result 1464 arrives; while it shows, tapping the circle does
        // nothing, because onViewClicked only matches the two action labels.
        cvWork.setText("请稍等...");
        presenter.showSignOrOut();
    }

    /**
     * The on-duty status is green "正常" when compareTime(onDutyTime, signInTime) is positive.
     * Otherwise it is red, reading "迟到" if compareTime(offDutyTime, signInTime) is positive and
     * "异常" if not.
     */
    private void updateAttendanceState() {
        if (DateUtils.compareTime(onDutyTime, signInTime, DateUtils.SHORT_TIME) > 0) {//正常
            tvOnDutyState.setText("正常");
            tvOnDutyState.setTextColor(getResources().getColor(R.color.colorZao));
            tvOnDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_green);
        } else {
            if (DateUtils.compareTime(offDutyTime, signInTime, DateUtils.SHORT_TIME) > 0)//迟到
                tvOnDutyState.setText("迟到");
            else  //异常
                tvOnDutyState.setText("异常");
            tvOnDutyState.setTextColor(getResources().getColor(R.color.colorAccent));
            tvOnDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_red);
        }
        // Only the text is replaced, so the colour and background chosen above stay as they were.
        if (signInTime.equals("00:00")) {//未签到
            tvOnDutyState.setText("未签到");
        }
        // The off-duty status is "正常" when compareTime(signOutTime, offDutyTime) is zero or more,
        // and "早退" otherwise; the "00:00" check below again changes only the text.
        if (DateUtils.compareTime(signOutTime, offDutyTime, DateUtils.SHORT_TIME) >= 0) {
            tvOffDutyState.setText("正常");
            tvOffDutyState.setTextColor(getResources().getColor(R.color.colorZao));
            tvOffDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_green);
        } else {
            tvOffDutyState.setText("早退");
            tvOffDutyState.setTextColor(getResources().getColor(R.color.colorAccent));
            tvOffDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_red);
        }
        if (signOutTime.equals("00:00")) {//未签退
            tvOffDutyState.setText("未签退");
        }
    }

    void showNotInitializedDialog(String clientName) {
        // Shown by initEvents when the store's latitude or longitude is 0.
        new ConfirmDialog(this, "提示", clientName + "门店尚未初始化定位，请联系业务代表对本店进行首次初始化定位！").show();
    }

    private void submitAttendance() {
        // Two guards: no fix yet gives one toast, and a fix with latitude or longitude 0 gives
        // another. Neither uploads anything.
        if (currentLocation == null) {
            ToastUtil.show("未能定位成功，请打开GPS或网络");
            return;
        }
        if (currentLocation.getLatitude() == 0 || currentLocation.getLongitude() == 0) {
            showToast("当前位置定位失败，请退出重试！");
            return;
        }
        // With no saved record for today this is a sign-in, classify 1, carrying the start time
        // and place; a record from a sign-in whose upload failed is made anew. Otherwise the record
        // from result 1464 or 1451 is reused and only its end fields are filled for the sign-out.
        if (attendance == null || attendance.getID() == 0) {
            attendance = new Attendance();
            attendance.setClassify(1);//签到
            attendance.setBeginTime(DateUtils.getCurrentTime(DateUtils.DATE_TIME));
            attendance.setLongitude(currentLocation.getLongitude());
            attendance.setLatitude(currentLocation.getLatitude());
            attendance.setAddress(currentLocation.getAddress());
        } else {//签退
            attendance.setEndTime(DateUtils.getCurrentTime(DateUtils.DATE_TIME));
            attendance.setEndWorkLatitude(currentLocation.getLatitude());
            attendance.setEndWorkLongitude(currentLocation.getLongitude());
            attendance.setEndAddress(currentLocation.getAddress());
        }

        // Set on both branches; it is 0 if the schedule query has not answered or returned no
        // entries.
        attendance.setSchedule(scheduleId);
        presenter.upload(attendance);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.txtTitle)).setText("考勤");
        ((Button) findViewById(R.id.funBtn)).setText(R.string.home);
        ((TextView) findViewById(R.id.tv_tip)).setText(loginUser.getClientName() + "\n" + loginUser.getClientAddress());

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd EEEE");
        // Captured once when the screen is built, so every reload in loadTodayAttendance,
        // including the one after 1450, queries this day.
        currentDate = new Date(System.currentTimeMillis());
        String str = formatter.format(currentDate);
        ((TextView) findViewById(R.id.subTitle)).setText(str);
    }

    /**
     * Clicks from every view wired in the view binding arrive here, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                gotoMainTab();
                break;
            case R.id.tv_tip:
                openActivity(ClientLocationActivity.class);
                break;
            case R.id.btn_history:
                openActivity(SigninHistoryActivity.class);
                break;
            case R.id.btn_schedule:
                openActivity(WorkScheduleActivity.class);
                break;
            case R.id.cv_work:
                // The label text is the only record of which action is due, so these strings must
                // match the ones set in onOptionSelected case 1464.
                if (cvWork.getText().equals("下班签退")) {
                    // A plain confirmation is shown when there is no off-duty schedule or
                    // offDutyTime is before the current time; otherwise an early-leave warning.
                    // Either way the upload waits for the confirm button.
                    String input = (tvOffDuty.getText().equals(noPlanWork) || DateUtils.isBefore(offDutyTime, DateUtils.getCurrentTime(DateUtils.SHORT_TIME), DateUtils.SHORT_TIME)) ? "是否确定下班？" : "您当前还未到排班的下班时间，请确认是否【提前下班】？";
                    ToastUtil.showConfirm(SignInActivity.this, input, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitAttendance();
                        }
                    });
                } else if (cvWork.getText().equals("上班签到")) {
                    // Sign-in uploads at once, with no confirmation.
                    submitAttendance();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void initData() {
        // Must run before initView and initEvents, which dereference loginUser.
        loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Only a warning; location and loading still start for a store without coordinates.
        if (loginUser.getLatitude() == 0 || loginUser.getLongitude() == 0) {
            showNotInitializedDialog(loginUser.getClientName());
        }

        VLocation.setOnLocationChangedListener(new ListCallback<Void, AMapLocation>() {
            @Override
            public Void call(AMapLocation data) {
                // Unlike the service listener, this path does not recompute distance.
                currentLocation = data;
                return null;
            }
        });

        bindLocationService();

        presenter.getDicData("");

        // Needs currentDate, set in initView.
        loadTodayAttendance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // VLocation must already be bound by super.onCreate; the map receives the saved state
        // before the permission check.
        VLocation.setUpMap(savedInstanceState);
        checkPermission();
    }

    @Override
    protected AttendancePresenter createPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VLocation.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VLocation.onPause();
        // Stops the map's location updates while paused; the bound service keeps running until
        // onDestroy.
        VLocation.deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        VLocation.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is released before the service is unbound, and both before super.onDestroy.
        VLocation.release();
        if (locationService != null) {
            unbindService(locationServiceConnection);
            locationService = null;
        }
        super.onDestroy();
    }

    @Override
    public void onOptionSelected(int callType, Object obj) {
        switch (callType) {
            case 1457://查询考勤记录结果
                if (obj != null) {
                    ArrayList<Attendance> list = (ArrayList<Attendance>) obj;
                    if (list.size() != 0) {
                        // Index 11 to 16 of "yyyy-MM-dd HH:mm:ss" is "HH:mm"; a shorter string
                        // makes substring throw.
                        signInTime = list.get(0).getBeginTime().substring(11, 16);
                        signOutTime = list.get(0).getEndTime().substring(11, 16);
                        //考勤时间
                        if (list.get(0).getBeginTime().contains("1900-01-01")) {
                            tvSignin.setText("--:--" + " " + "签到");
                        } else {
                            tvSignin.setText(signInTime + " " + "签到");
                        }
                        if (list.get(0).getEndTime().contains("1900-01-01")) {
                            tvSignout.setText("--:--" + " " + "签退");
                        } else {
                            tvSignout.setText(signOutTime + " " + "签退");
                        }
                        //上班状态
                        if (!tvOnDuty.getText().equals(noPlanWork) && !tvOffDuty.getText().equals(noPlanWork) && onDutyTime.length() != 0 && offDutyTime.length() != 0)
                            updateAttendanceState();
                        // Returning skips the "--:--" fallback below.
                        return;
                    }
                }
                // Reached for a null or empty list; the sign times keep their previous values,
                // which are empty on the first load.
                tvSignin.setText("--:--" + " " + "签到");
                tvSignout.setText("--:--" + " " + "签退");
                break;
            case 1452://查询出勤结果
                if (obj != null) {
                    ArrayList<WorkingScheduleDetail> list = (ArrayList<WorkingScheduleDetail>) obj;
                    if (list.size() != 0) {
                        onDutyTime = list.get(0).getBeginTime().substring(11, 16);
                        offDutyTime = list.get(0).getEndTime().substring(11, 16);
                        //上班时间
                        if (list.get(0).getBeginTime().contains("1900-01-01")) {
                            tvOnDuty.setText(noPlanWork);
                        } else {
                            tvOnDuty.setText(onDutyTime + " " + "上班");
                        }
                        //下班时间
                        if (list.get(0).getEndTime().contains("1900-01-01")) {
                            tvOffDuty.setText(noPlanWork);
                        } else {
                            tvOffDuty.setText(offDutyTime + " " + "下班");
                        }
                        // Only the first entry is used, both for the times and for the ID.
                        this.scheduleId = list.get(0).getID();
                        if (!tvOnDuty.getText().equals(noPlanWork) && !tvOffDuty.getText().equals(noPlanWork) && signInTime.length() != 0 && signOutTime.length() != 0)
                            updateAttendanceState();

                        return;
                    }
                }
                // With both labels set to noPlanWork, status updates in 1457 are skipped and the
                // sign-out confirmation uses the plain wording.
                tvOnDuty.setText(noPlanWork);
                tvOffDuty.setText(noPlanWork);
                break;
            case 1464:
                // Integer 1 means sign-in is due and an Attendance means sign-out is due, with the
                // record kept for submitAttendance. Any other value leaves the label unchanged.
                if (obj instanceof Integer && ((int) obj) == 1) {
                    cvWork.setText("上班签到");
                    cvWork.setCircleColor(R.color.colorAccent);
                } else if (obj instanceof Attendance) {
                    cvWork.setText("下班签退");
                    cvWork.setCircleColor(R.color.blue);
                    attendance = (Attendance) obj;
                }
                break;
            case 1451:
                if (obj != null) {
                    // A null answer keeps the current record.
                    attendance = (Attendance) obj;
                }
                break;
            case 1450:
                new ConfirmDialog(this, "提示", "打卡成功").show();
                // Reloading re-runs all three queries, so the button label and the times move on
                // to the next step.
                loadTodayAttendance();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 101 is the request code shared by the permission request and the settings dialog;
            // coming back from settings still without location permission closes the screen.
            case 101:
                // app设置页面返回码
                if (!EasyPermissions.hasPermissions(this, locationPermissions)) {
                    // 没有重要权限，退出程序
                    ToastUtil.showLong("位置信息权限未被允许！");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs methods annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // onResume is called directly so the map resumes once permission arrives.
        onResume();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 权限被拒绝
        showPermissionSettingsDialog();
    }

    /**
     * The dialog's result comes back to onActivityResult as request 101.
     */
    private void showPermissionSettingsDialog() {
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle("无位置信息权限");
        builder.setRationale("可能会导致定位功能无法正常使用,前往设置打开权限");
        builder.setPositiveButton("前往设置");
        builder.setNegativeButton("取消");
        builder.setRequestCode(101);
        builder.build().show();
    }

    /**
     * EasyPermissions re-invokes this after request 101 is granted; the check then passes and
     * nothing more happens.
     */
    @AfterPermissionGranted(101)
    private void checkPermission() {
        if (!EasyPermissions.hasPermissions(this, locationPermissions)) {
            EasyPermissions.requestPermissions(this, "当前需要位置信息权限！", 101, locationPermissions);
        }
    }
}
