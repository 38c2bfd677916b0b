/*
 * Shows each knowledge-base article as a title, a short preview and a hidden full body, all parsed
 * from the article's HTML content. Tapping the row's show area flips the visibility of the preview
 * and the full body, so after a bind one of them is visible at a time.
 */
package com.telvolia.ylmc.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;
import com.telvolia.ylmc.model.entity.KBArticle;
import com.telvolia.ylnmc.R;

import java.util.List;

public class KBArticleAdapter extends ViewHolderAdapter<KBArticle> {

    public KBArticleAdapter(Context context, int itemLayoutId, List<KBArticle> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, KBArticle item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());

        Spanned spanned = Html.fromHtml(item.getContent());
        // A preview longer than 20 characters is cut to 20 and given a "..." suffix; a
        // 35-character text becomes its first 20 characters plus "...". Joining it with a String
        // turns it into plain text and drops the HTML formatting.
        if (spanned.length() > 20) {
            CharSequence substring = spanned.subSequence(0, 20);
            substring = substring + "...";
            holder.setText(R.id.tv_solve, substring);
        } else {
            holder.setText(R.id.tv_solve, spanned);
        }
        holder.setText(R.id.tv_detail, spanned);
        // Reset on every bind, so a recycled row that was expanded starts collapsed again.
        holder.setVisible(R.id.expandable, false);
        holder.setVisible(R.id.tv_solve, true);
        holder.setOnClickListener(R.id.ll_show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setVisible(R.id.expandable, holder.getView(R.id.expandable).getVisibility() != View.VISIBLE);
                holder.setVisible(R.id.tv_solve, holder.getView(R.id.tv_solve).getVisibility() != View.VISIBLE);
            }
        });
    }

}
