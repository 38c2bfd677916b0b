/*
 * Lists one row per weekday name in weekNames, Monday first. Each row shows that day's date, its
 * classify name coloured by classify code, and its time span. The row count is always seven,
 * however many schedules are held. setSchedules swaps the contents in place and redraws the list.
 * Taps on the type label go, with the row position, to an optional OnTypeClickListener.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class WorkScheduleDetailAdapter extends RecyclerView.Adapter<WorkScheduleDetailAdapter.MyViewHolder> {

    private String[] weekNames = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /**
     * Index i here is the schedule shown next to weekNames[i], so entries must be ordered Monday
     * through Sunday.
     */
    private ArrayList<WorkingScheduleDetail> schedules = new ArrayList<>();

    public WorkScheduleDetailAdapter() {
        // Pre-fills default entries so get(position) has an item to read before setSchedules is
        // called.
        for (int i = 0; i <= weekNames.length; i++) {
            schedules.add(new WorkingScheduleDetail());
        }
    }

    @Override
    public int getItemCount() {
        return weekNames.length;
    }

    /**
     * Copies into the existing list rather than keeping the caller's. It needs at least seven
     * entries, because binding reads indexes zero to six.
     */
    public void setSchedules(ArrayList<WorkingScheduleDetail> schedules) {
        this.schedules.clear();
        this.schedules.addAll(schedules);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_schedule_detail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.tvWeek.setText(weekNames[position]);
        // beginTime is sliced by position: characters 0 to 9 give the date here, and characters 11
        // to 15 give the time below. Both begin and end times must be at least sixteen characters
        // long, as in the form yyyy-MM-dd HH:mm.
        holder.tvDate.setText(schedules.get(position).getBeginTime().substring(0, 10));
        holder.tvType.setText(schedules.get(position).getClassifyName());
        // Classify codes without a case here leave tvType's background as it was.
        switch (schedules.get(position).getClassify()) {
            case 1:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_green);
                break;
            case 2:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_dark_orange);
                break;
            case 3:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_blue);
                break;
            case 4:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_pink);
                break;
            case 5:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_orange);
                break;
            case 6:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_khaki);
                break;
            case 9:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_primary_blue);
                break;
            case 11:
                holder.tvType.setBackgroundResource(R.drawable.shape_fillet_solid_primary_turquoise);
                break;
        }
        // Shows begin and end as HH:mm~HH:mm. For example, times whose characters 11 to 15 read
        // 08:30 and 17:00 display as 08:30~17:00.
        holder.tvTime.setText(schedules.get(position).getBeginTime().substring(11, 16) + "~" +
                schedules.get(position).getEndTime().substring(11, 16));
        holder.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. With no listener set, the tap is
                // ignored.
                if (listener != null)
                    listener.onTypeClick(holder.tvType, position);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvWeek;
        TextView tvDate;
        TextView tvType;
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped type label and its row index, from 0 for Monday to 6 for Sunday.
     */
    public interface OnTypeClickListener {
        void onTypeClick(View v, int position);
    }

    private OnTypeClickListener listener;

    public void setListener(OnTypeClickListener listener) {
        this.listener = listener;
    }
}
