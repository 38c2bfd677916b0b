/*
 * Shows shopping-cart gifts below a header row, each with its name, point cost, icon and an
 * adjustable quantity. Quantity changes and deletions are written to ShopCardDao by the item's _id
 * first. They are then applied to the in-memory item or list, and the callback is called last, so
 * the owner is told after both are updated.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.telvolia.mcsappframework.adapter.header.HeaderRecyclerAdapter;
import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.mcsappframework.widget.ChangeNumView;
import com.telvolia.ylmc.db.ShopCardDao;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylnmc.R;

import java.util.List;

public class ShopCardAdapter extends HeaderRecyclerAdapter<ShopCard> {
    /**
     * Persistent cart store; every quantity change and deletion made through a row is written
     * here, keyed by _id.
     */
    private ShopCardDao cartDao;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private ListCallback<Void, Void> callback;

    public ShopCardAdapter(Context context, int headLayoutId, int itemLayoutId, List<ShopCard> datas, ShopCardDao cartDao, ListCallback<Void, Void> callback) {
        super(context, headLayoutId, itemLayoutId, datas);
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.mipmap.emptyphoto);//空URi时加载
        builder.showImageOnFail(R.mipmap.emptyphoto);//加载出错
        builder.showImageOnLoading(R.mipmap.emptyphoto);//加载时

        builder.cacheInMemory(true); //设置下载的图片是否缓存在内存中
        builder.bitmapConfig(Bitmap.Config.RGB_565);//设置图片的解码类型
        builder.cacheOnDisk(true); // 设置下载的图片是否缓存在SD卡中
        builder.considerExifParams(true);// 设置图片在下载期间是否允许线程暂停
        displayOptions = builder.build();
        this.cartDao = cartDao;
        this.callback = callback;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopCard item, final int position) {
        holder.setText(R.id.giftslist_name, item.getGiftName());
        holder.setText(R.id.giftslist_actpoints, item.getGiftPoint() + "");
        ChangeNumView numView = (ChangeNumView) holder.getView(R.id.giftNumChangeView);
        numView.setNum(item.getBuyNumber());
        // The icon URL is the cached DownLoadUrl preference with the gift's icon GUID appended
        // directly, with no separator added.
        holder.setImageUrl(R.id.giftslist_image, PreferenceCache.getInstance().getString("DownLoadUrl") + item.getGiftIconGUID(), displayOptions);
        // Set on every bind, so the listener captures the item currently bound to this row.
        numView.setNumChangeListener(new ChangeNumView.OnNumChangeListener() {
            @Override
            public void onNumChange(int num) {
                // The stored row is updated before the item, and the callback runs only after
                // both.
                cartDao.updateBuyNumber(item.get_id(), num);
                item.setBuyNumber(num);
                callback.call(null);
            }
        });

        holder.setOnClickListener(R.id.rl_Del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartDao.deleteById(item.get_id());
                // Removes by the position captured at bind time; notifyDataSetChanged then rebinds
                // all rows so later clicks capture current positions.
                getDatas().remove(position);
                notifyDataSetChanged();
                callback.call(null);
            }
        });

    }

}
