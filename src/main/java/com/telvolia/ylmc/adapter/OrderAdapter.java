/*
 * Binds each order to a row showing its sheet code, state name and submit time, and colours the
 * state text by state code.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylnmc.R;

import java.util.List;

public class OrderAdapter extends ViewHolderAdapter<Order> {
    public OrderAdapter(Context context, int layoutId, List<Order> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Order item, int position) {
        holder.setText(R.id.tv_SheetCode, item.getSheetCode());
        holder.setText(R.id.tv_State, item.getStateName());
        // The submit time is shown after a fixed label prefix.
        holder.setText(R.id.tv_DateTime,"提交时间："+ item.getSubmitTime());
        // State 2 is shown in light red and state 1 in light blue; any other state, 0 for example,
        // falls to dark gray.
        switch (item.getState()) {
            case 2:
                holder.setTextColor(R.id.tv_State, context.getResources().getColor(R.color.light_red));
                break;
            case 1:
                holder.setTextColor(R.id.tv_State, context.getResources().getColor(R.color.light_blue));
                break;
            default:
                holder.setTextColor(R.id.tv_State, context.getResources().getColor(R.color.dark_gray));
                break;
        }
    }

}
