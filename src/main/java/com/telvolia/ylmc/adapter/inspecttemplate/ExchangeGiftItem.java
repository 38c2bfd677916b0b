/*
 * Binds a gift that is not a local recommendation into a list row showing its name, points and
 * image. The row's buy button reports the row position to the supplied callback. RecommendGiftItem
 * takes the opposite case, so every gift matches exactly one of the two delegates.
 */
package com.telvolia.ylmc.adapter.inspecttemplate;

import android.view.View;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.base.ListItemDelegate;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylnmc.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ExchangeGiftItem implements ListItemDelegate<Gift> {

    private DisplayImageOptions imageOptions;
    /**
     * Receives the row position when buy is tapped; its return value is ignored.
     */
    private ListCallback<Void, Integer> buyCallback;

    public ExchangeGiftItem(DisplayImageOptions imageOptions, ListCallback<Void, Integer> buyCallback) {
        this.imageOptions = imageOptions;
        this.buyCallback = buyCallback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_exchange_product_list_item;
    }

    @Override
    public boolean isForViewType(Gift item, int position) {
        return !item.isLocalRecommend();
    }

    @Override
    public void convert(ViewHolder holder, Gift gift, final int position) {
        holder.setText(R.id.giftslist_name, gift.getName());
        holder.setText(R.id.giftslist_actpoints, gift.getActPoints() + "");
        // The image URL is the cached "DownLoadUrl" prefix followed directly by the gift's image
        // GUID, with no separator.
        holder.setImageUrl(R.id.giftslist_image, PreferenceCache.getInstance().getString("DownLoadUrl") + gift.getImageGUID(), imageOptions);
        holder.setOnClickListener(R.id.bt_buy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyCallback.call(position);
            }
        });
    }
}
