/*
 * Multi-type gift list adapter. It builds one set of image display options and passes it, together
 * with the caller's callback, to two item delegates, one for exchange gifts and one for
 * recommended gifts. MultiItemTypeAdapter uses those delegates to draw the rows.
 */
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

public class GiftAdapter extends MultiItemTypeAdapter<Gift> {

    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    public GiftAdapter(Context context, List<Gift> datas, ListCallback<Void, Integer> callback) {
        super(context, datas);

        // One placeholder image covers empty URIs, failed loads and loading. Images are cached in
        // memory and on disk, decoded as RGB_565 (2 bytes per pixel, no alpha), and EXIF
        // orientation is applied.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.mipmap.emptyphoto);
        builder.showImageOnFail(R.mipmap.emptyphoto);
        builder.showImageOnLoading(R.mipmap.emptyphoto);
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        displayOptions = builder.build();
        // Both delegates share the same options object and the same callback.
        addItemViewDelegate(new ExchangeGiftItem(displayOptions,callback));
        addItemViewDelegate(new RecommendGiftItem(displayOptions,callback));
    }

}
