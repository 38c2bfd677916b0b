/*
 * Intercepts touches before the ListView sees them so that one row can slide sideways. ACTION_DOWN
 * picks the row under the finger and closes any other open row. Once a move is mostly horizontal
 * and past the touch slop, the list is sent a cancel and later moves scroll the row instead. On
 * release the row snaps open or shut. touchRow, openRow and startScroll carry this state from one
 * event to the next.
 */
package com.telvolia.mcsappframework.pulltorefresh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.telvolia.mcsappframework.adapter.header.HeaderRecyclerAdapter;

/**
 * ListView whose rows (HeaderRecyclerAdapter.SlideRow) slide to the left under a horizontal swipe
 * to show their hidden part, e.g. a delete button. A row stays open when swiped past half of it;
 * touching another row closes it.
 */
public class PullableSlideListView extends ListView {
    private final int touchSlop;
    private HeaderRecyclerAdapter.SlideRow touchRow, openRow;
    private float downX, downY;
    private int startScroll;
    private boolean sliding;

    public PullableSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                // Over no row, pointToPosition gives -1 and the index falls out of range, so
                // getChildAt yields null. touchRow then becomes null and the gesture goes to the
                // list untouched.
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = row instanceof HeaderRecyclerAdapter.SlideRow ? (HeaderRecyclerAdapter.SlideRow) row : null;
                if (openRow != null && openRow != touchRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                // Starting from the row's current scroll lets a drag on an already open row
                // continue from its open offset.
                startScroll = touchRow == null ? 0 : touchRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchRow == null) break;
                float dx = downX - ev.getX();
                if (!sliding && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    // The cancel stops the list's own scrolling, press and click handling for this
                    // gesture before the row takes over.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    // dx grows as the finger moves left. Example: with a hidden width of 200 and a
                    // start of 0, dx 250 clamps to 200 and dx -30 clamps to 0.
                    int x = (int) (startScroll + dx);
                    touchRow.scrollTo(Math.max(0, Math.min(touchRow.getHiddenWidth(), x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    int hidden = touchRow.getHiddenWidth();
                    // Example: with a hidden width of 200, the row stays open from scroll 101 up
                    // and closes at 100 or less.
                    boolean open = touchRow.getScrollX() > hidden / 2;
                    touchRow.scrollTo(open ? hidden : 0, 0);
                    openRow = open ? touchRow : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
