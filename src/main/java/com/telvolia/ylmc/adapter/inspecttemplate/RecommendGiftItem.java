/*
 * Binds gifts flagged as local recommendations into the recommend layout, showing name, points and
 * image, with a buy button that passes the row position to the callback. It mirrors
 * ExchangeGiftItem, which takes every gift without the flag. The bottom divider is shown only when
 * the gift's recommend index is above zero.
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

public class RecommendGiftItem implements ListItemDelegate<Gift> {
    private DisplayImageOptions imageOptions;
    /**
     * Called with the row position captured at bind time; its return value is ignored.
     */
    private ListCallback<Void, Integer> buyCallback;

    public RecommendGiftItem(DisplayImageOptions imageOptions, ListCallback<Void, Integer> buyCallback) {
        this.imageOptions = imageOptions;
        this.buyCallback = buyCallback;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_exchange_product_gifts_recommend;
    }

    @Override
    public boolean isForViewType(Gift item, int position) {
        return item.isLocalRecommend();
    }

    @Override
    public void convert(ViewHolder holder, Gift gift, final int position) {
        holder.setText(R.id.giftslist_name, gift.getName());
        holder.setText(R.id.giftslist_actpoints, gift.getActPoints() + "");
        // The image URL is the cached "DownLoadUrl" prefix with the image GUID appended directly.
        holder.setImageUrl(R.id.giftslist_image, PreferenceCache.getInstance().getString("DownLoadUrl") + gift.getImageGUID(), imageOptions);
        holder.setOnClickListener(R.id.bt_buy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyCallback.call(position);
            }
        });
        // A recommend index of 0 or below hides the divider, and 1 or more shows it.
        holder.setVisible(R.id.div_bttom,gift.getRecommendIndex()>0);
    }
}
