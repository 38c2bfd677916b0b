/*
 * Lists products grouped by brand, each with a checkbox; the first row of each brand group has a
 * rounded top and the last row a rounded bottom. Checking or unchecking a product stores the new
 * state on the item and sets a changed flag. It then calls the SalesVolumePresenter: saveProduct
 * when checked, loadProducts with the product ID when unchecked. Callers read the flag with
 * isChanged and reset it with clearChanged.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.telvolia.mcsappframework.adapter.recycler.RecyclerAdapter;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.presenter.SalesVolumePresenter;
import com.telvolia.ylnmc.R;

import java.util.List;

public class ProductCheckAdapter extends RecyclerAdapter<Product> {
    private SalesVolumePresenter listener;
    private boolean changed = false;

    public ProductCheckAdapter(Context context, int itemLayout, List<Product> datas, SalesVolumePresenter listener) {
        super(context, itemLayout, datas);
        this.listener = listener;
    }

    public boolean isChanged() {
        return changed;
    }

    public void clearChanged() {
        changed = false;
    }

    @Override
    protected void convert(final RecyclerHolder holder, final Product item, final int position) {

        // Starting from white means a recycled row loses any rounded shape left from its previous
        // position.
        holder.getConvertView().setBackgroundResource(R.color.white);
        // A row starts a group when it is first or its brand name differs from the previous row's;
        // brands A, A, B put tops at rows 0 and 2.
        if (position == 0 || (position > 0 && !getDatas().get(position).getBrandName().equals(getDatas().get(position - 1).getBrandName())))
            holder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_top);
        // A row ends a group when it is last or the next brand differs; for A, A, B the bottoms
        // are rows 1 and 2. Because this runs second, a one-row group such as row 2 ends up with
        // the bottom shape.
        if (position == getItemCount() - 1 || (position > 0 && !getDatas().get(position).getBrandName().equals(getDatas().get(position + 1).getBrandName())))
            holder.getConvertView().setBackgroundResource(R.drawable.shape_ll_radius_bottom);
        holder.setText(R.id.txt_product, item.getShortName());
        holder.setChecked(R.id.cbx_check, item.IsCheck);

        holder.setOnClickListener(R.id.cbx_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cbx = (CheckBox) v;
                // The click listener runs after the checkbox has toggled, so IsCheck receives the
                // new state.
                item.IsCheck = cbx.isChecked();
                changed = true;
                if (item.IsCheck) listener.saveProduct(item, position); else listener.loadProducts(item.getID());
            }
        });


    }
}
