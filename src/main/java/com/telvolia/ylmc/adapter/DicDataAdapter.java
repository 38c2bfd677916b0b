/*
 * Lists DicDataItem names and marks one row as selected. setSelectedPosition stores the index and
 * refreshes the list, and convert gives that row a transparent background and red text. Other rows
 * get a white background, with black text when the item's result reports its fill as complete and
 * light gray text otherwise.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Color;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class DicDataAdapter extends ViewHolderAdapter<DicDataItem> {
    /**
     * An int field starts at 0, so the first row shows as selected until setSelectedPosition is
     * called.
     */
    private int selectedPosition;

    public DicDataAdapter(Context context, int itemLayoutId, ArrayList<DicDataItem> datas) {
        super(context, itemLayoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, DicDataItem item, int position) {

        holder.setText(R.id.tv_string, item.getName());
        holder.setBackgroundColor(R.id.tv_string, selectedPosition == position ? Color.TRANSPARENT : Color.WHITE);


        if (position == selectedPosition) {
            holder.setTextColor(R.id.tv_string, Color.RED);
        } else if (item.getResult().isFillComplete())
            holder.setTextColor(R.id.tv_string, Color.BLACK);
        else
            holder.setTextColor(R.id.tv_string, Color.LTGRAY);

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds the visible rows so both the old and the new selection repaint.
        notifyDataSetChanged();
    }
}
