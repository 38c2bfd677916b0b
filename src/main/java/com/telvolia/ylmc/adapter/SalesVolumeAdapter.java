/*
 * Fills one list row per SalesVolume with its volume ID, insert time, promoter name and approval
 * status name.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylnmc.R;

import java.util.List;

public class SalesVolumeAdapter extends ViewHolderAdapter<SalesVolume> {

    public SalesVolumeAdapter(Context context, int itemLayoutId, List<SalesVolume> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SalesVolume item, int position) {
        // Prefixing an empty string turns the numeric ID into a String before it is passed to
        // setText.
        holder.setText(R.id.txt_id, "" + item.getVolumeID());
        holder.setText(R.id.txt_inserttime, item.getInsertTime());
        holder.setText(R.id.txt_Promotor, item.getPromotorName());
        holder.setText(R.id.txt_ApproveFlag, item.getApproveFlagName());
    }
}
