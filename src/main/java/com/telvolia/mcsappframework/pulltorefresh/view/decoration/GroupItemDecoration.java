/*
 * Reserves space above each row and paints into it. getItemOffsets gives a row a top gap of
 * groupHeight when its adapter position is a key of groups, and dividerHeight otherwise. onDraw
 * walks the attached children and fills that same gap with a titled band or a centred line, so
 * both methods read the same map.
 */
package com.telvolia.mcsappframework.pulltorefresh.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a group title above each adapter position that starts a group (groups: position -> title)
 * and a divider line (strokeWidth thick, in a dividerHeight gap) above every other row. Sizes are
 * in pixels; build it with GroupItemDecorationBuilder.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The map is never null, because the constructor and setGroups replace null with an empty map.
     * The map passed in is kept by reference, not copied.
     */
    private Map<Integer, String> groups = new HashMap<>();
    private final Paint groupPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int groupHeight;
    private final int dividerHeight;
    private final int textPadding;

    GroupItemDecoration(Map<Integer, String> groups, int groupHeight, int groupBackgroundColor, int dividerHeight,
                        int dividerColor, float strokeWidth, int textColor, float textSize, int textPadding) {
        if (groups != null) this.groups = groups;
        this.groupHeight = groupHeight;
        this.dividerHeight = dividerHeight;
        this.textPadding = textPadding;
        groupPaint.setColor(groupBackgroundColor);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    public void setGroups(Map<Integer, String> groups) {
        this.groups = groups == null ? new HashMap<Integer, String>() : groups;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position yields -1, which is looked up like any other key.
        outRect.set(0, groups.containsKey(position) ? groupHeight : dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = groups.get(parent.getChildAdapterPosition(child));
            int top = child.getTop();
            if (title != null) {
                c.drawRect(left, top - groupHeight, right, top, groupPaint);
                // Centres the text in the band by taking the band's midpoint minus half of descent
                // plus ascent. Example: top 300, height 90, ascent -40 and descent 10 give 300 -
                // 45 + 15 = 270.
                float baseline = top - groupHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
                c.drawText(title, left + textPadding, baseline, textPaint);
            } else {
                // The line is drawn halfway up the divider gap, so with a 3 px gap and a top of
                // 300 it sits at y 298.5.
                c.drawLine(left, top - dividerHeight / 2f, right, top - dividerHeight / 2f, dividerPaint);
            }
        }
    }
}
