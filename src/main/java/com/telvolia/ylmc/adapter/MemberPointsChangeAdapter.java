/*
 * Fills a list row with one member points change: the time, the product code and name, the
 * retailer with the promoter in parentheses, the source name, and the point value.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;
import com.telvolia.ylnmc.R;

import java.util.List;

public class MemberPointsChangeAdapter extends ViewHolderAdapter<MemberPointsChangeDetail> {


    public MemberPointsChangeAdapter(Context context, int itemLayoutId, List<MemberPointsChangeDetail> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MemberPointsChangeDetail item, int position) {

        holder.setText(R.id.changeTime, item.getChangeTime());
        holder.setText(R.id.productCode, item.getProductCode());
        holder.setText(R.id.product, item.getProduct());
        holder.setText(R.id.flag, item.getRetailerName() + "(" + item.getPromotorName() + ")");
        // A flag of "1" draws the points in opaque green with a leading "+", so 50 shows as "+50".
        // Any other flag shows the value as returned, in opaque red.
        holder.setTextColor(R.id.points, item.getFlag().equals("1") ? 0xFF00FF00 : 0xFFFF0000);
        holder.setText(R.id.points, item.getFlag().equals("1") ? "+" + item.getPoints() : item.getPoints());
        holder.setText(R.id.SourcesName, item.getSourceName());

    }
}
