/*
 * Handles attendance actions for an OptionView: uploading an attendance record, loading today's
 * schedule, listing attendance between two dates and asking which sign action applies. Every
 * response goes back through handleSuccess to onOptionSelected together with its request code.
 * Dictionary items are read synchronously from local storage.
 */
package com.telvolia.ylmc.presenter.attendance;

import com.telvolia.ylmc.model.entity.Attendance;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.impl.AttendanceService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.view.OptionView;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class AttendancePresenter extends BasePresenter<OptionView> {
    private AttendanceService attendanceService;
    private PublicService publicService;


    public AttendancePresenter(OptionView view) {
        attachView(view);
        attendanceService = AttendanceService.getInstance();
        publicService = PublicService.getInstance();
    }

    /**
     * Returns whatever PublicService holds locally for the table, without sending a request.
     */
    public ArrayList<DicDataItem> getDicData(String tableName) {
        return publicService.getDicData(tableName);
    }

    public void upload(Attendance entity) {
        showMessage("上传中...", true);
        attendanceService.AttendanceADD(1450, entity, this);
    }

    public void loadTodaySchedule() {
        // No loading indicator is shown for this request.
        attendanceService.WorkingSchedule_GetTodayNeedWokingSchedule(1452, this);
    }

    public void loadAttendanceList(String startDate, String endDate) {
        // The loading text is shown as a toast rather than through showMessage, though
        // handleSuccess still calls hideLoading.
        getView().showToast(R.string.loading);
        attendanceService.GetAttendanceList(1457, startDate, endDate, this);
    }

    public void showSignOrOut(){
        getView().showToast(R.string.loading);
        attendanceService.ShowSignOrOut(1464,this);
    }

    @Override
    public void handleSuccess(int requestCode, Object data, String msg, int ret) {
        hideLoading();
        switch (requestCode) {
            case 1450:
                getView().onOptionSelected(requestCode, data);
                break;
            case 1451:
                getView().onOptionSelected(requestCode, data);
                break;
            case 1452:
                getView().onOptionSelected(requestCode, data);
                break;

            case 1457:
                getView().onOptionSelected(requestCode, data);
                break;
            case 1464:
                // Only ret values 1 and 2 reach the view: 1 passes ret itself and 2 passes the
                // data. Any other ret is dropped.
                if(ret==1){
                    getView().onOptionSelected(requestCode, ret);
                }else if(ret==2) {
                    getView().onOptionSelected(requestCode, data);
                }
                break;
        }
    }
}
