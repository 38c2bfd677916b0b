/*
 * Shows one working-schedule row per entry: the shift name with its begin and end times, or a
 * no-shift label when classify is 0, followed by the clock-in and clock-out times.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylnmc.R;

import java.util.List;

public class WorkingScheduleAdapter extends ViewHolderAdapter<WorkingScheduleDetail> {


    public WorkingScheduleAdapter(Context context, int itemLayoutId, List<WorkingScheduleDetail> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WorkingScheduleDetail item, int position) {

        // substring(11, 16) takes the HH:mm part of a "yyyy-MM-dd HH:mm:ss" timestamp; a shorter
        // string would throw.
        holder.setText(R.id.tv_classify, "班次：" + (item.getClassify() == 0 ? "无排班" : item.getClassifyName() + item.getBeginTime().substring(11, 16) + " ~ " + item.getEndTime().substring(11, 16)));
        // A null time, or one containing the date this code treats as empty, shows the none label;
        // otherwise its HH:mm part is shown.
        holder.setText(R.id.tv_carBeginTime, "打卡时间：" + (item.getCardBeginTime() == null || item.getCardBeginTime().contains("1900-01-01") ? "无" : item.getCardBeginTime().substring(11, 16)));
        // Same rule as the line above, applied to the clock-out time.
        holder.setText(R.id.tv_carEndTime, "打卡时间：" + (item.getCardEndTime() == null || item.getCardEndTime().contains("1900-01-01") ? "无" : item.getCardEndTime().substring(11, 16)));

    }
}
