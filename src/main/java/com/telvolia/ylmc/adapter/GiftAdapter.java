package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvolia.mcsappframework.adapter.list.MultiItemTypeAdapter;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.ylmc.adapter.inspecttemplate.ExchangeGiftItem;
import com.telvolia.ylmc.adapter.inspecttemplate.RecommendGiftItem;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylnmc.R;

import java.util.List;

/**
 * Shows Gift items through two item delegates, one for exchange gifts and one for recommended
 * gifts.
 */
public class GiftAdapter extends MultiItemTypeAdapter<Gift> {

    private b.c.a.b.c_2 displayOptions;

    public GiftAdapter(Context context, List<Gift> datas, ListCallback<Void, Integer> callback) {
        super(context, datas);

        b.c.a.b.c_2.b_2 builder = new b.c.a.b.c_2.b_2();
        builder.c(R.mipmap.emptyphoto);
        builder.a(R.mipmap.emptyphoto);
        builder.b(R.mipmap.emptyphoto);
        builder.a(true);
        builder.a(Bitmap.Config.RGB_565);
        builder.b(true);
        builder.c(true);
        displayOptions = builder.a();
        // Both delegates get the same options instance and the same callback.
        addItemViewDelegate(new ExchangeGiftItem(displayOptions,callback));
        addItemViewDelegate(new RecommendGiftItem(displayOptions,callback));
    }

}
