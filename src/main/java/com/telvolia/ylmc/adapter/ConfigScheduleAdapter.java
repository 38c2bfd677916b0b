/*
 * List adapter for editing shift working hours. It loads every schedule type from
 * WorkScheduleTypeDao, drops the first entry named 休息, gives the rest an order by name, and sorts
 * by that order. Each row shows a circle coloured by type id plus begin and end times. Tapping a
 * time stores that row's views in shared fields and opens one reused TimePickerDialog. The
 * dialog's callback writes the picked time and rejects it if it breaks the begin/end check;
 * otherwise it saves both times through the DAO and onto the entity.
 */
package com.telvolia.ylmc.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.telvolia.mcsappframework.f.DateUtils;
import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.db.WorkScheduleTypeDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class ConfigScheduleAdapter extends BaseAdapter {
    /**
     * Read only when the dialog is first built, for its starting hour and minute, so the picker
     * opens at construction time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Created lazily once and reused; its listener reads the shared view fields below at callback
     * time, not at creation.
     */
    private TimePickerDialog timePickerDialog;
    private ArrayList<WorkScheduleTpye> types;
    private WorkScheduleTypeDao typeDao;
    private Context context;
    /**
     * currentTimeView, beginView and endView are set by a row's click listener just before the
     * picker opens, so the callback always edits the row tapped last.
     */
    private TextView currentTimeView;
    private TextView beginView;
    private TextView endView;

    public ConfigScheduleAdapter(Context context) {
        this.context = context;
        typeDao = WorkScheduleTypeDao.getInstance();
        // A null result from queryAll becomes an empty list, so getCount returns 0 instead of
        // failing.
        types = typeDao.queryAll();
        if (null == types) {
            types = new ArrayList<>();
        }
        // Only the first entry typed 休息 is removed; breaking right after remove also avoids
        // walking the shifted list.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getType().equals("休息")) {
                types.remove(i);
                break;
            }
        }
        // Sets a sort order from the type name; names not matched by any case keep the order value
        // they already carry.
        for (int i = 0; i < types.size(); i++) {
            switch (types.get(i).getType()) {
                case "早班":
                    types.get(i).setOrder(1);
                    break;
                case "晚班":
                    types.get(i).setOrder(2);
                    break;
                case "全天班":
                    types.get(i).setOrder(3);
                    break;
                case "早晚班":
                    types.get(i).setOrder(4);
                    break;
                case "中班":
                    types.get(i).setOrder(5);
                    break;
                case "盘点":
                    types.get(i).setOrder(5);
                    break;
                case "走出去":
                    types.get(i).setOrder(7);
                    break;
            }
        }
        // Sorts ascending by order, for example orders 3, 1, 2 become 1, 2, 3; Collections.sort is
        // stable, so equal orders keep their loaded sequence.
        Collections.sort(types, new Comparator<WorkScheduleTpye>() {
            @Override
            public int compare(WorkScheduleTpye o1, WorkScheduleTpye o2) {
                if (o1.getOrder() > o2.getOrder()) {
                    return 1;
                }
                if (o1.getOrder() < o2.getOrder()) {
                    return -1;
                }
                return 0;
            }
        });
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // A new row inflates the layout and stores its holder in the view tag; a recycled row
        // reuses the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_config_schedule, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may still be GONE from an
        // earlier type-9 row.
        if (types.get(position).getTypeId() == 9) {// 类型9 不显示时间选项
            holder.llLayout.setVisibility(View.GONE);
        } else {
            holder.llLayout.setVisibility(View.VISIBLE);
        }
        // Type ids not listed here make no setCircleColor call.
        switch (types.get(position).getTypeId()) {
            case 1://早班
                holder.type.setCircleColor(R.color.colorZao);
                break;
            case 2://中班
                holder.type.setCircleColor(R.color.colorZhong);
                break;
            case 3://晚班
                holder.type.setCircleColor(R.color.colorWan);
                break;
            case 4://早+晚班
                holder.type.setCircleColor(R.color.colorZaoWan);
                break;
            case 5://全天
                holder.type.setCircleColor(R.color.colorQuanTian);
                break;
            case 6://走出去
                holder.type.setCircleColor(R.color.colorZouChuQu);
                break;
            case 11://盘点
                holder.type.setCircleColor(R.color.colorPanDian);
                break;
        }
        holder.type.setText(types.get(position).getType());
        holder.tvBegin.setText(types.get(position).getOnDutyTime());
        holder.tvEnd.setText(types.get(position).getOffDutyTime());
        // The position tag is how the time callback later finds which entity in types to update.
        holder.tvBegin.setTag(position);
        holder.tvEnd.setTag(position);
        // Both listeners record the same begin and end views; they differ only in which one
        // becomes currentTimeView, the field the picked time is written into.
        holder.tvBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTimeView = holder.tvBegin;
                beginView = holder.tvBegin;
                endView = holder.tvEnd;
                showTimePicker();
            }
        });
        holder.tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTimeView = holder.tvEnd;
                beginView = holder.tvBegin;
                endView = holder.tvEnd;
                showTimePicker();
            }
        });
        return convertView;
    }

    /**
     * Reuses the dialog, so the picker shows whatever time was last chosen rather than the current
     * row's text.
     */
    public void showTimePicker() {
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Zero-pads each part in 24-hour form: 9 and 5 give 09:05, while 14
                            // and 30 give 14:30.
                            String time = (hourOfDay < 10 ? ("0" + hourOfDay) : hourOfDay) + ":" + (minute < 10 ? ("0" + minute) : minute);
                            // The old text is kept so it can be put back if the new time is
                            // rejected.
                            String temp = currentTimeView.getText().toString();
                            currentTimeView.setText(time);
                            // The new text is written first so the comparison sees it; when
                            // compareTime returns 1 for begin and end, a notice is shown and the
                            // old text is restored.
                            if (DateUtils.compareTime(beginView.getText().toString(), endView.getText().toString(), DateUtils.TIME_FORMAT) == 1) {
                                new ConfirmDialog(context, "提示", "结束时间应该大于开始时间").show();
                                currentTimeView.setText(temp);
                            } else {
                                // Saves by type name with both current times, then mirrors them
                                // onto the cached entity so a redraw shows the saved values.
                                WorkScheduleTpye item = types.get((int) currentTimeView.getTag());
                                typeDao.updateByType(item.getType(), beginView.getText().toString(), endView.getText().toString());
                                item.setOnDutyTime(beginView.getText().toString());
                                item.setOffDutyTime(endView.getText().toString());
                            }
                        }
                    }
                    , calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        }
        timePickerDialog.show();
    }

    /**
     * Fields are package-private so the generated binding can assign them when the constructor
     * calls ButterKnife.bind.
     */
    public class MyViewHolder {
        CircleView type;
        TextView tvBegin;
        TextView tvEnd;
        LinearLayout llLayout;

        public MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
