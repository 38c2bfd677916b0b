/*
 * Keeps at most one live badge per target in a static weak map and adds it to the overlay of the
 * target's parent. The parent does not lay out overlay children, so place() sizes and positions
 * the badge by hand. It runs after each layout of the target and after each text change.
 */
package com.telvolia.mcsappframework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Small count badge drawn over the top-right corner of a target view (in its parent's overlay,
 * so the layout is left as it is). One badge per target: attach returns the existing one.
 */
public class BadgeView extends TextView {
    /**
     * Weak keys and weak values, so this shared map keeps neither targets nor badges alive. A
     * badge that has been collected is made anew by attach.
     */
    private static final Map<View, WeakReference<BadgeView>> BADGES = new WeakHashMap<>();
    private View target;

    public BadgeView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // Half of the 18 dp height that place() sets, which rounds the ends into a circle or a
        // pill.
        bg.setCornerRadius(9 * density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * density));
        setPadding((int) (5 * density), 0, (int) (5 * density), 0);
    }

    public static BadgeView attach(Context context, View target) {
        WeakReference<BadgeView> ref = BADGES.get(target);
        BadgeView badge = ref == null ? null : ref.get();
        if (badge == null) {
            badge = new BadgeView(context);
            badge.target = target;
            BADGES.put(target, new WeakReference<>(badge));
            // Without a ViewGroup parent, the badge is made and placed but added nowhere, so it
            // does not show.
            if (target.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.getParent()).getOverlay().add(badge);
            }
            final BadgeView b = badge;
            target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int bottom, int ol, int ot, int or, int ob) {
                    b.place();
                }
            });
            badge.place();
        }
        return badge;
    }

    private void place() {
        float density = getResources().getDisplayMetrics().density;
        // Width comes from the text and padding (at least 18 dp); the height is exactly 18 dp.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec((int) (18 * density), MeasureSpec.EXACTLY));
        // The target's bounds are in its parent's coordinates, the same ones the overlay uses, so
        // the badge sits inside the target's top-right corner.
        int right = target.getRight();
        layout(right - getMeasuredWidth(), target.getTop(), right, target.getTop() + getMeasuredHeight());
    }

    public void setBadgeText(String text) {
        setText(text);
        setVisibility(VISIBLE);
        // Placed again because longer text makes the badge wider.
        place();
    }

    public void setBadgeVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
