/*
 * Lists the steps of a visit template, each with its process name, a remark, an icon and a star
 * marker. Each row first gets the placeholder icon. Only a non-empty ICON value in the process's
 * extra parameters replaces it, through a URL load that uses display options built once in the
 * constructor.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.VisitTemplateDetail;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class VisitTemplateAdapter extends ViewHolderAdapter<VisitTemplateDetail> {
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    public VisitTemplateAdapter(Context context, int itemLayoutId, ArrayList datas) {
        super(context, itemLayoutId, datas);
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.mipmap.emptyphoto);//空URi时加载
        builder.showImageOnFail(R.mipmap.emptyphoto);//加载出错
        builder.showImageOnLoading(R.mipmap.emptyphoto);//加载时

        builder.cacheInMemory(true); //设置下载的图片是否缓存在内存中
        builder.bitmapConfig(Bitmap.Config.RGB_565);//设置图片的解码类型
        builder.cacheOnDisk(true); // 设置下载的图片是否缓存在SD卡中
        builder.considerExifParams(true);// 设置图片在下载期间是否允许线程暂停
        displayOptions = builder.build();
    }

    @Override
    protected void convert(ViewHolder holder, VisitTemplateDetail item, int position) {
        // The star shows only for a step that cannot be skipped and has not been executed; a
        // skippable or executed step hides it.
        holder.setVisible(R.id.tv_star, !item.isCanSkip() && !item.isExec());
        holder.setText(R.id.txt_name, item.getProcess().getName());
        holder.setText(R.id.tv_message, item.getRemark());
        // Reset on every bind, so a recycled row never keeps a previous item's icon when this item
        // has none.
        holder.setImageResource(R.id.iv_ico, R.mipmap.emptyphoto);
        if (!item.getProcess().getExtParams().getICON().equals("")) {
            holder.setImageUrl(R.id.iv_ico, item.getProcess().getExtParams().getICON(), this.displayOptions);
        }

    }
}
