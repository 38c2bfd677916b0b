/*
 * Delivery list adapter built on BaseListAdapter. Each row shows the client name, the sheet code
 * and one date chosen by dateType. Rows keep their ViewHolder in the view tag. loadMore is empty,
 * so reaching the last row starts no load.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvolia.ylmc.model.entity.Delivery;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class DeliveryAdapter extends BaseListAdapter<Delivery> {

    /**
     * Selects the date shown: 0 gives insert time, 2 gives actual arrival time, and any other
     * value gives depart time.
     */
    private int dateType;
    private Context context;
    static class ViewHolder {
        public TextView tvWareHouseName;
        public TextView tvDate;
        public TextView tvSheetCode;
    }
    /**
     * setItems ignores a null list, leaving the adapter empty.
     */
    public DeliveryAdapter(Context context, ArrayList<Delivery> deliveries, int dateType) {
        this.context = context;
        this.dateType = dateType;
        this.setItems(deliveries);
    }

    /**
     * Only stores the value and does not notify the list, so visible rows keep the old date until
     * they are redrawn.
     */
    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        View view1 = null;
        // On first use of a row the layout is inflated and its three text views are looked up
        // once, then cached in the tag for recycled calls.
        if (convertView == null) {
            holder=new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.cm_signinitem, parent,false);
            holder.tvWareHouseName = (TextView) convertView
                    .findViewById(R.id.tv_WareHouseName);
            holder.tvDate = (TextView) convertView
                    .findViewById(R.id.tv_date);
            holder.tvSheetCode = (TextView) convertView
                    .findViewById(R.id.tv_SheetCode);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        view1=convertView;
        holder.tvWareHouseName.setText(getItems().get(position).getClientName());
        holder.tvSheetCode.setText(getItems().get(position).getSheetCode());
        // For example, a dateType of 1 falls to default and shows the depart time.
        switch (dateType){
            case 0:
                holder.tvDate.setText(getItems().get(position).getInsertTime());
                break;
            case 2:
                holder.tvDate.setText(getItems().get(position).getActArriveTime());
                break;
            default:
                holder.tvDate.setText(getItems().get(position).getDepartTime());
                break;
        }
        return view1;
    }


}
