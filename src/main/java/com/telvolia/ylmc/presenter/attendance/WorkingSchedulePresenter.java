/*
 * Manages a staff member's working schedules for a CallbackView: listing them by date range,
 * loading one day or its categories, saving, updating an item, submitting and deleting. Every
 * request reports back through handleSuccess, which hides the loading message. Queries pass the
 * response data to the view, and changes pass the server message.
 */
package com.telvolia.ylmc.presenter.attendance;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.model.impl.AttendanceService;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.CallbackView;
import com.telvolia.ylnmc.R;

public class WorkingSchedulePresenter extends BasePresenter<CallbackView> {

    private AttendanceService attendanceService;
    /**
     * Captured once when the presenter is created, so loadScheduleList uses the staff ID of the
     * user cached under "ui" at that time, even if the cache changes later.
     */
    private LoginUser loginUser;

    public WorkingSchedulePresenter(CallbackView view) {
        attachView(view);
        attendanceService = AttendanceService.getInstance();
        loginUser = (LoginUser) PreferenceCache.getInstance().getObject("ui");
    }

    public void loadDayClassify(String day) {
        showMessage(R.string.loading);
        attendanceService.GetEveryDayScheduleClassify(1462, day, this);
    }

    public void submitSchedule(int scheduleID) {
        showMessage(R.string.loading);
        attendanceService.WorkingSchedule_Submit(1461, scheduleID, this);
    }

    public void deleteSchedule(int scheduleID) {
        showMessage(R.string.loading);
        attendanceService.WorkingSchedule_Delete(1458, scheduleID, this);
    }

    public void loadScheduleList(String startDate, String endDate) {
        showMessage(R.string.loading);
        // A login user must have been cached before construction, since loginUser is dereferenced
        // here without a check.
        attendanceService.WorkingSchedule_GetListByStaff(1459, loginUser.getStaffID(), startDate, endDate, this);
    }


    public void loadScheduleByDay(String day) {
        // This request goes through RMIFServiceImpl rather than attendanceService and shows no
        // loading message, yet its 1453 response is handled here like the others.
        RMIFServiceImpl.getInstance().GetWokingScheduleByDay(1453, day, this);
    }

    public void saveSchedule(WorkingSchedule schedule) {
        showMessage(R.string.loading);
        attendanceService.WorkingSchedule_Save(1460, schedule, this);
    }

    public void updateScheduleItem(WorkingScheduleDetail detail) {
        showMessage(R.string.loading);
        attendanceService.WorkingSchedule_UpdateItem(1463, detail, this);
    }


    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        switch (requestCode) {
            case 1453:
                getView().onResult(requestCode, data);
                break;

            case 1459:
                getView().onResult(requestCode, data);
                break;

            // Save, item update, submit and delete all pass msg rather than data, so for these
            // changes the view receives only the server's message text.
            case 1460:
                getView().onResult(requestCode, msg);
                break;
            case 1463:
                getView().onResult(requestCode, msg);
                break;

            case 1461:
                getView().onResult(requestCode, msg);
                break;
            case 1458:
                getView().onResult(requestCode, msg);
                break;
            // The day categories come back as raw data for the view to interpret.
            case 1462:
                getView().onResult(requestCode, data);
                break;

        }
    }
}
