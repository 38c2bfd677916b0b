/*
 * Binds each exchange order to a row of the layout the caller passes in, showing order id, accept
 * date, state name and formatted total points.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.mcsappframework.f.NumberUtils;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylnmc.R;

import java.util.List;

public class ExchangeOrderAdapter extends ViewHolderAdapter<ExchangeOrder> {

    public ExchangeOrderAdapter(Context context, int layoutId, List<ExchangeOrder> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder vh, ExchangeOrder item, int position) {
        // Concatenating with an empty string turns the numeric order id into a String before it is
        // set.
        vh.setText(R.id.orderIDTV, item.getOrderID() + "");
        vh.setText(R.id.AcceptDateTV, item.getAcceptDate());
        vh.setText(R.id.orderStateTV, item.getStateName());
        // Total points go through NumberUtils.formatNumber before display.
        vh.setText(R.id.totalPointsTV, NumberUtils.formatNumber(item.getTotalPoints()));
    }


}
