/*
 * Lists a sales report's products grouped by brand, with each row's background shaped by its place
 * in the group and its quantity shown in grey when zero. Tapping a row clears any focused view in
 * the host activity and opens a SalesNumPickDialog prefilled with the current quantity. The two
 * picked counts become one quantity, capped at 30000, which is stored on the item and redrawn in
 * that row. The changed flag is set when the new quantity differs from the old one; callers read
 * or reset it through isChanged and setChanged.
 */
package com.telvolia.ylmc.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telvolia.mcsappframework.adapter.recycler.RecyclerAdapter;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.SalesNumPickDialog;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylnmc.R;

import java.util.List;

public class SalesVolumeDetailAdapter extends RecyclerAdapter<SalesVolume.SalesVolumeDetail> {
    Context context;
    boolean changed;

    public SalesVolumeDetailAdapter(Context context, int itemLayout, List<SalesVolume.SalesVolumeDetail> datas) {
        super(context, itemLayout, datas);
        this.context = context;
    }

    public boolean isChanged() {
        return changed;
    }
    @Override
    protected void convert(final RecyclerHolder holder, final SalesVolume.SalesVolumeDetail item, final int position) {
        // Starting from white means a recycled row doesn't keep a shape left from its previous
        // position.
        holder.getConvertView().setBackgroundResource(R.color.white);
        // A row alone in its brand group gets all corners rounded. Otherwise the first row of a
        // group gets the top shape and the last row the bottom shape. For brands A, B, B, C: row 0
        // is full, row 1 top, row 2 bottom and row 3 full.
        if ((position < getItemCount() - 1 && position > 0 && !getDatas().get(position).getBrandName().equals(getDatas().get(position - 1).getBrandName()) && !getDatas().get(position).getBrandName().equals(getDatas().get(position + 1).getBrandName()))
                || (position == 0 && getItemCount() > 1 && !getDatas().get(position).getBrandName().equals(getDatas().get(position + 1).getBrandName()))
                || (position == getItemCount() - 1 && getItemCount() > 1 && !getDatas().get(position).getBrandName().equals(getDatas().get(position - 1).getBrandName()))
                || getItemCount() == 1)
            holder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius8);
        else if (position == 0 || (position > 0 && !getDatas().get(position).getBrandName().equals(getDatas().get(position - 1).getBrandName())))
            holder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_top);
        else if (position == getItemCount() - 1 || (position > 0 && !getDatas().get(position).getBrandName().equals(getDatas().get(position + 1).getBrandName())))
            holder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_bottom);
        holder.setText(R.id.txt_product, item.getProductName());
        // A zero quantity is written as "0" in grey; any other quantity takes its text from
        // getQuantitys and uses the accent colour.
        holder.setText(R.id.tv_quantity, item.getQuantity() == 0 ? "0" : item.getQuantitys());
        holder.setTextColorRes(R.id.tv_quantity, item.getQuantity() == 0 ? R.color.login_grayB : R.color.colorAccent);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clears focus before the dialog opens. The catch also absorbs a context that is
                // not an Activity, or a null result when nothing has focus.
                try {
                    ((Activity) context).getCurrentFocus().clearFocus();
                } catch (Exception e) {

                }

                SalesNumPickDialog dialog = new SalesNumPickDialog(context, item.getProduct(), item.getProductName(),
                        item.getPackingName_T(), item.getPackingName_P(),
                        new SalesNumPickDialog.OnNumPickListener() {

                            @Override
                            public void onNumPicked(int t, int p) {
                                // The first count is multiplied by the item's convert factor, so t
                                // = 2 and p = 3 with a factor of 12 give 27.
                                int quantity = t * item.getConvertFactor() + p;
                                // Above 30000 the item is left unchanged and only a notice dialog
                                // appears.
                                if (quantity > 30000) {
                                    new ConfirmDialog(context, "提示", "单个产品的提报量上限为30000").show();
                                    return;
                                }
                                // Comparing before storing means picking the same value leaves the
                                // flag as it was.
                                if (quantity != item.getQuantity())
                                    changed = true;
                                item.setQuantitys(quantity);
                                // Updates the captured holder directly rather than notifying the
                                // adapter, so only this row redraws.
                                holder.setText(R.id.tv_quantity,  item.getQuantity() == 0 ? "0" : item.getQuantitys());
                                holder.setTextColorRes(R.id.tv_quantity, item.getQuantity() == 0 ? R.color.login_grayB : R.color.colorAccent);
                            }

                        });
                dialog.show();

                    // Prefills the dialog with the current quantity as text, so 27 becomes "27".
                    dialog.setInputText(item.getQuantity() + "");


            }
        });
    }

    /**
     * Lets callers clear or set the flag that quantity picks raise.
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
