/*
 * Singleton front end for attendance and work-schedule calls. Each method puts its arguments into
 * an ArrayMap, serializes it with Gson, and gives HttpRequestImpl a service code plus a
 * CallSubscriber typed for the expected reply, so the callback receives an Attendance, a list, a
 * string map or raw text. Methods that take arguments ask for encrypted parameters; the three
 * without arguments send an empty string unencrypted. Results arrive asynchronously on the main
 * thread and are matched to calls only by the sequence the caller supplies.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.Attendance;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

public class AttendanceService {

    private static AttendanceService INSTANCE;

    //单例
    private AttendanceService() {

    }

    public static AttendanceService getInstance() {
        if (INSTANCE == null) {
            synchronized (AttendanceService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AttendanceService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 新增考勤
     *
     * @param sequence
     * @param callBack
     */
    public void AttendanceADD(int sequence, Attendance attendanceNew, IWebServiceCallback callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The entity is serialized first and stored as a string, so the sent JSON nests it as
        // escaped text, e.g. {"AttendanceJson":"{...}"} with the inner quotes escaped; the reply
        // is parsed into a string map.
        params.put("AttendanceJson", new Gson().toJson(attendanceNew));
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<ArrayMap<String, String>>(new TypeToken<ArrayMap<String, String>>() {
        }.getType(), callBack), sequence, "AttendanceService.AttendanceADDJson", new Gson().toJson(params), true);
    }

    /**
     * 获取考勤列表
     *
     * @param sequence
     * @param beginTime
     * @param endTime
     * @param callBack
     */
    public void GetAttendanceList(int sequence, String beginTime, String endTime, IWebServiceCallback callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("BeginTime", beginTime);
        params.put("EndTime", endTime);
        // The reply is parsed as a JSON array of Attendance records; BeginTime and EndTime are
        // sent exactly as given, with no format check here.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<ArrayList<Attendance>>(new TypeToken<ArrayList<Attendance>>() {
        }.getType(), callBack), sequence, "AttendanceService.GetAttendanceList", new Gson().toJson(params), true);
    }

    /**
     * 获取指定月份每日的排班分类
     *
     * @param sequence
     * @param Month
     * @param callBack
     */
    public void GetEveryDayScheduleClassify(int sequence, String Month, IWebServiceCallback callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("Month", Month);
        // Month is passed through as a string, and the reply becomes a list of
        // WorkingScheduleDetail.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<ArrayList<WorkingScheduleDetail>>(new TypeToken<ArrayList<WorkingScheduleDetail>>() {
        }.getType(), callBack), sequence, "AttendanceService.WorkingSchedule_GetEveryDayScheduleClassify", new Gson().toJson(params), true);
    }

    /**
     * 获取当前办公考勤信息
     *
     * @param sequence
     * @param callBack
     */
    public void GetWorkingAttendance(int sequence, IWebServiceCallback callBack) {
        // There are no parameters, so an empty string is sent through the unencrypted overload and
        // the reply is parsed into one Attendance.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<Attendance>(new TypeToken<Attendance>() {
        }.getType(), callBack), sequence, "AttendanceService.GetWorkingAttendance", "");
    }

    /**
     * 获取签到或者签退信息
     *
     * @param sequence
     * @param callBack
     */
    public void ShowSignOrOut(int sequence, IWebServiceCallback callBack) {
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<Attendance>(new TypeToken<Attendance>() {
        }.getType(), callBack), sequence, "AttendanceService.ShowSignOrOut", "");
    }

    /**
     * 删除排班
     *
     * @param sequence
     * @param ScheduleID
     * @param callBack
     */
    public void WorkingSchedule_Delete(int sequence, int ScheduleID, IWebServiceCallback callBack) {
        // Integer values make Gson write a JSON number; for example, ScheduleID 12 becomes
        // {"ScheduleID":12}.
        ArrayMap<String, Integer> params = new ArrayMap<>();
        params.put("ScheduleID", ScheduleID);
        // A String target makes CallSubscriber skip Gson and pass the decrypted text straight to
        // the callback.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callBack), sequence, "AttendanceService.WorkingSchedule_Delete", new Gson().toJson(params), true);
    }

    /**
     * 获取指定时间内业务的排班
     *
     * @param sequence
     * @param StaffID
     * @param BeginDate
     * @param EndDate
     * @param callBack
     */
    public void WorkingSchedule_GetListByStaff(int sequence, int StaffID, String BeginDate, String EndDate, IWebServiceCallback callBack) {
        // Object values let one map hold both the int id and the date strings, giving JSON like
        // {"StaffID":3,"BeginDate":"...","EndDate":"..."}.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("StaffID", StaffID);
        params.put("BeginDate", BeginDate);
        params.put("EndDate", EndDate);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<ArrayList<WorkingSchedule>>(new TypeToken<ArrayList<WorkingSchedule>>() {
        }.getType(), callBack), sequence, "AttendanceService.WorkingSchedule_GetListByStaff", new Gson().toJson(params), true);
    }

    /**
     * 获取今天的排班计划
     *
     * @param sequence
     * @param callBack
     */
    public void WorkingSchedule_GetTodayNeedWokingSchedule(int sequence, IWebServiceCallback callBack) {
        // Like GetWorkingAttendance, this sends empty unencrypted params, but the reply is parsed
        // as a list of WorkingScheduleDetail.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<ArrayList<WorkingScheduleDetail>>(new TypeToken<ArrayList<WorkingScheduleDetail>>() {
        }.getType(), callBack), sequence, "AttendanceService.WorkingSchedule_GetTodayNeedWokingSchedule", "");
    }

    /**
     * 保存排班JSON
     *
     * @param sequence
     * @param Schedule
     * @param callBack
     */
    public void WorkingSchedule_Save(int sequence, WorkingSchedule Schedule, IWebServiceCallback callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Same nesting as AttendanceADD: the schedule is embedded as a JSON string under the
        // Schedule key.
        params.put("Schedule", new Gson().toJson(Schedule));
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callBack), sequence, "AttendanceService.WorkingSchedule_Save", new Gson().toJson(params), true);
    }

    /**
     * 提交排班
     *
     * @param sequence
     * @param ScheduleID
     * @param callBack
     */
    public void WorkingSchedule_Submit(int sequence, int ScheduleID, IWebServiceCallback callBack) {
        ArrayMap<String, Integer> params = new ArrayMap<>();
        params.put("ScheduleID", ScheduleID);
        // Same payload shape as WorkingSchedule_Delete; only the service code differs.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callBack), sequence, "AttendanceService.WorkingSchedule_Submit", new Gson().toJson(params), true);
    }

    /**
     * 更新排班明细
     *
     * @param sequence
     * @param ScheduleItem
     * @param callBack
     */
    public void WorkingSchedule_UpdateItem(int sequence, WorkingScheduleDetail ScheduleItem, IWebServiceCallback callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // The single detail row is embedded as a JSON string under ScheduleItem, and the reply
        // comes back as raw text.
        params.put("ScheduleItem", new Gson().toJson(ScheduleItem));
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber<String>(new TypeToken<String>() {
        }.getType(), callBack), sequence, "AttendanceService.WorkingSchedule_UpdateItem", new Gson().toJson(params), true);
    }

}
