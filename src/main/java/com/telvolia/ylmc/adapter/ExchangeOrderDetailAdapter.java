/*
 * Binds each exchange order detail line to a row, showing product name, points and quantity, plus
 * a cash amount line only for priced items.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.text.Html;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylnmc.R;

import java.util.List;

public class ExchangeOrderDetailAdapter extends ViewHolderAdapter<ExchangeOrder.ExchangeOrderDetail> {

    public ExchangeOrderDetailAdapter(Context context, int layoutId, List<ExchangeOrder.ExchangeOrderDetail> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder vh, ExchangeOrder.ExchangeOrderDetail item, int position) {
        vh.setText(R.id.productNameTV, item.getProductName());
        vh.setText(R.id.pointsTV, item.getPoints() + "");
        vh.setText(R.id.quantityTV, item.getQuantity() + "");
        // The price line is shown, with the amount in a coloured HTML font span, only when price
        // is above 0; otherwise it is hidden, so each row's visibility follows its own item.
        if (item.getPrice() > 0) {
            vh.setVisible(R.id.tv_price ,true);
            vh.setText(R.id.tv_price , Html.fromHtml("\t现金金额:<font  color=\"#FF4C6C\">" + item.getPrice() + "</font>") );
        } else {
            vh.setVisible(R.id.tv_price ,false);
        }
    }
}
