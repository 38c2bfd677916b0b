/*
 * Paints a circle that fills the smaller side of the view, in a colour taken from a resource id,
 * with white text centred in it and sized to the radius.
 */
package com.telvolia.mcsappframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle with its text centred in it.
 */
public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleColor = Color.GRAY;
    private String text = "";

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** @param colorRes a colour resource id */
    public void setCircleColor(int colorRes) {
        circleColor = getResources().getColor(colorRes);
        invalidate();
    }

    public void setText(String text) {
        // Null becomes empty, so onDraw always has a string.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so the circle always fits: a 120 by 80 view gives
        // radius 40.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        // Text size follows the circle: radius 40 gives about 13.3 px.
        paint.setTextSize(r / 3);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
