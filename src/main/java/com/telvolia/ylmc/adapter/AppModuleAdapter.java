/*
 * Binds each AppModule to a list row. The text view shows the module name with a badge that
 * carries its message count. The image view loads the module's default icon through Universal
 * Image Loader, using display options built once in the constructor.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylnmc.R;

import java.util.ArrayList;

public class AppModuleAdapter extends ViewHolderAdapter<AppModule> {
    /**
     * Shared by every row, so each bind reuses the same placeholder and caching settings instead
     * of building new options.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    Context context;

    public AppModuleAdapter(Context context, int itemLayoutId, ArrayList<AppModule> datas) {
        super(context, itemLayoutId, datas);
        this.context = context;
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
    protected void convert(final ViewHolder holder, AppModule item, int position) {

        // Every bind fetches the text view's badge (attached on the first bind).
        BadgeView badgeView = BadgeView.attach(context, holder.getView(R.id.textview));
        // Only a count equal to the string "0" hides the badge; any other value is passed through
        // as the badge text.
        if ("0".equals(item.getMessageCount())) {
            badgeView.setBadgeVisible(false);
        } else {
            badgeView.setBadgeText(item.getMessageCount());
        }


        holder.setText(R.id.textview, item.getName());

        holder.setImageUrl(R.id.imageview, item.getDefaultIcon(), displayOptions);
        // For a module whose ID is 0, the image view's drawable is set to null right after the URL
        // load is requested.
        if (item.getID()==0)holder.setImageDrawable(R.id.imageview, (Drawable) null);
    }
}
