/*
 * Passes every touch to a ScaleGestureDetector. Its listener keeps the zoom factor in scale and
 * the applied transform in matrix. Leaving 1x switches the view to matrix scaling, starting from
 * the matrix the first scale type produced; coming back to 1x restores that scale type.
 */
package com.telvolia.mcsappframework.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ImageView that loads its picture through the image loader and can be zoomed with two fingers
 * (1x to 4x); back at 1x it shows the image as its scale type says.
 */
public class ZoomImageView extends ImageView {
    private final ScaleGestureDetector detector;
    private final Matrix matrix = new Matrix();
    private ScaleType baseScaleType;
    private float scale = 1f;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamped to 1..4: at 3.5, a factor of 1.5 gives 4.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                if (scale == 1f && next > 1f) {
                    baseScaleType = getScaleType();
                    // Copies the current display, so zooming starts from how the image is shown
                    // rather than from the bare bitmap.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Scales only by the change, around the fingers: going from 2 to 3 applies 1.5.
                matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                if (scale == 1f) {
                    setScaleType(baseScaleType);
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    public void loadImage(String uri, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, this, options);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Pinches, and any touch while zoomed, are consumed. ImageView's own handling runs only
        // for single-finger touches at 1x.
        return event.getPointerCount() > 1 || scale > 1f || super.onTouchEvent(event);
    }
}
