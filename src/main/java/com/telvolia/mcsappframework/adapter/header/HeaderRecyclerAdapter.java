package com.telvolia.mcsappframework.adapter.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolia.mcsappframework.adapter.list.ViewHolder;
import com.telvolia.mcsappframework.adapter.list.ViewHolderAdapter;

import java.util.List;

/**
 * List adapter whose rows are made of two layouts: the head layout is the visible row content,
 * the item layout (may be a &lt;merge&gt;) is laid out to its right, outside the row, where a
 * sliding list (PullableSlideListView) reveals it, e.g. a delete button.
 */
public abstract class HeaderRecyclerAdapter<T> extends ViewHolderAdapter<T> {
    protected int headLayoutId;

    public HeaderRecyclerAdapter(Context context, int headLayoutId, int itemLayoutId, List<T> datas) {
        super(context, itemLayoutId, datas);
        this.headLayoutId = headLayoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.scrollTo(0, 0);
        return row;
    }

    @Override
    protected ViewHolder createHolder(ViewGroup parent) {
        SlideRow row = new SlideRow(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        row.addView(inflater.inflate(headLayoutId, row, false));
        inflater.inflate(itemLayoutId, row, true);
        return new ViewHolder(row);
    }

    /**
     * Lays the first child over the row's full width and the others after it, to the right.
     */
    public static class SlideRow extends ViewGroup {
        public SlideRow(Context context) {
            super(context);
        }

        /** How far the row can be scrolled to show the hidden part. */
        public int getHiddenWidth() {
            int w = 0;
            for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getMeasuredWidth();
            return w;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                int ws = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
                child.measure(ws, getChildMeasureSpec(heightMeasureSpec, 0, lp.height == LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : lp.height));
                height = Math.max(height, child.getMeasuredHeight());
            }
            setMeasuredDimension(width, height);
            // hidden children fill the row's height
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int x = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        }
    }
}
