/*
 * Draws a vertical picker from an AbstractWheelAdapter and turns drags into item changes. The
 * selected index lives in currentItem and the part-row drag distance in offset. onTouchEvent turns
 * offset into whole steps through setCurrentItem, and onDraw places rows from both values. With no
 * adapter or no items, touches and drawing do nothing.
 */
package com.telvolia.mcsappframework.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.telvolia.mcsappframework.wheel.adapters.AbstractWheelAdapter;

/**
 * Vertical wheel picker: shows visibleItems rows of the adapter around the current item, which is
 * drawn between two lines in the middle; dragging turns the wheel, and on release it stops on the
 * nearest item. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
    private AbstractWheelAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;
    /**
     * Pixels the wheel is dragged away from currentItem's resting place; positive after a downward
     * drag, which brings earlier items into the middle.
     */
    private float offset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        // Wraps into 0..count-1, negatives too: with 10 items, -1 becomes 9 and 23 becomes 3. A
        // non-cyclic index out of range is ignored.
        if (cyclic) index = ((index % count) + count) % count;
        else if (index < 0 || index >= count) return;
        currentItem = index;
        offset = 0;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        // Row height in pixels: a 500 px tall view with 5 visible items gives 100.
        return getHeight() / (float) visibleItems;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows the drag has covered, rounded: with 100 px rows, an upward drag to
                // offset -60 gives one step forward, and -40 gives none.
                int steps = Math.round(-offset / itemHeight());
                if (steps != 0) {
                    int next = currentItem + steps;
                    if (!cyclic) next = Math.max(0, Math.min(count() - 1, next));
                    // Drag left over after the step, taken before setCurrentItem zeroes offset:
                    // -60 moved one item leaves 40. At a non-cyclic end, next is clamped, so the
                    // whole drag stays as the remainder.
                    float rest = offset + (next - currentItem) * itemHeight();
                    setCurrentItem(next);
                    // Clamped to one row either way, so the wheel can be pulled at most one row
                    // past its first or last item.
                    offset = Math.max(-itemHeight(), Math.min(itemHeight(), rest));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float h = itemHeight();
        float center = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(), getResources().getDisplayMetrics()));
        // One extra row above and below the visible ones (7 rows for 5), so rows sliding in during
        // a drag are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float y = center + i * h + offset;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Moving the baseline by half of ascent plus descent centres the text vertically on y.
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
        canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
    }
}
