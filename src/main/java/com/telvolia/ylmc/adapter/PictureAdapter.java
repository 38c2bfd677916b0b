/*
 * Shows Picture items in zoomable image views loaded through Universal Image Loader with shared
 * display options. When a delete listener is set, each row shows its cancel view, and clicking it
 * removes that picture from the adapter's data, reports the index to the listener and refreshes
 * the list. Without a listener the cancel view is hidden, and a picture with an empty file path
 * also hides it.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.telvolia.mcsappframework.adapter.recycler.RecyclerAdapter;
import com.telvolia.mcsappframework.adapter.recycler.base.RecyclerHolder;
import com.telvolia.mcsappframework.f.ListCallback;
import com.telvolia.mcsappframework.widget.ZoomImageView;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylnmc.R;

import java.util.List;

public class PictureAdapter extends RecyclerAdapter<Picture> {
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * Holds the list passed to the constructor; convert reads each image path from it by position.
     */
    private List<Picture> pictures;
    /**
     * Optional. convert checks it only when a row is bound, so it must be set before the rows bind
     * to take effect.
     */
    private ListCallback<Void, Integer> deleteListener;

    public void setDeleteListener(ListCallback<Void, Integer> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public PictureAdapter(Context context, int itemLayoutId, List<Picture> datas) {
        super(context, itemLayoutId, datas);
        pictures = datas;
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.mipmap.emptyphoto);//空URi时加载
        builder.showImageOnFail(R.mipmap.emptyphoto);//加载出错
        builder.showImageOnLoading(R.mipmap.emptyphoto);//加载时

        builder.cacheInMemory(true); //设置下载的图片是否缓存在内存中
        // 设置图片以如何的编码方式显示
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheOnDisk(true); // 设置下载的图片是否缓存在SD卡中
        builder.considerExifParams(true);// 设置图片在下载期间是否允许线程暂停
        displayOptions = builder.build();
    }

    @Override
    protected void convert(final RecyclerHolder holder, final Picture item, final int position) {


        String[] cluecodes = new String[pictures.size()];
        ZoomImageView imageView = (ZoomImageView) holder.getView(R.id.iv_photo);
        // The path comes from the constructor's list at this position, not from the item
        // parameter.
        imageView.loadImage(pictures.get(position).getUILFilePath(), displayOptions);
        if (deleteListener != null) {
            if (holder.hasView(R.id.iv_cancel)) holder.getView(R.id.iv_cancel).setVisibility(View.VISIBLE);
            if (holder.hasView(R.id.iv_cancel))
                holder.setOnClickListener(R.id.iv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    // The position is the one captured at bind time. notifyDataSetChanged then
                    // rebinds every row, so after index 1 of 3 is removed, the former index 2 is
                    // rebound as 1 before its next click.
                    getDatas().remove(position);
                        deleteListener.call(position);
                        notifyDataSetChanged();
                    }
                });
        } else {
            if (holder.hasView(R.id.iv_cancel)) holder.getView(R.id.iv_cancel).setVisibility(View.INVISIBLE);
        }

        // Runs after the listener branch, so an empty file path hides the cancel view even when
        // deletion is enabled.
        if (TextUtils.isEmpty(item.getFilePath())){
            holder.getView(R.id.iv_cancel).setVisibility(View.INVISIBLE);
        }

    }

}
