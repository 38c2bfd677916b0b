package com.telvolia.mcsappframework.gesturelockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvolia.mcsappframework.f.PreferenceCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern (gesture) lock. The pattern is the string of the touched point indexes (0-8, row by
 * row); the saved one is kept in PreferenceCache under getSaveLockKey().
 * SETTING_PASSWORD: draw a new pattern twice; EDIT_PASSWORD: verify the saved one, then set a new
 * one; CLEAR_PASSWORD, VERIFY_PASSWORD: verify the saved one (to clear it, the caller then
 * calls release()).
 */
public class CustomLockView extends View {
    private static final int MAX_ERRORS = 5;

    public enum LockMode {
        SETTING_PASSWORD, EDIT_PASSWORD, CLEAR_PASSWORD, VERIFY_PASSWORD
    }

    public interface OnCompleteListener {
        /** The mode's work is done: a new pattern saved, the saved one verified or removed. */
        void onComplete(LockMode mode);

        /** EDIT_PASSWORD: the saved pattern was verified, a new one is to be drawn. */
        void onStartDraw();

        /** A drawn pattern is not the saved one. */
        void onError(String errorMsg);

        /** The first of the two drawings of a new pattern. */
        void onFirstInput(LockMode mode, String password, int[] indexs);

        /** Too many wrong patterns: the view takes no input until reset(). */
        void onErrorLimit();

        default void onEndDraw() {
        }

        /** The second drawing of a new pattern differs from the first, which is dropped. */
        default void onMismatch() {
        }

        default void onTooFewPoints(int min) {
        }

        /** Wrong patterns still allowed before onErrorLimit. */
        default void onLeftTime(int leftTime) {
        }
    }

    private LockMode mode = LockMode.SETTING_PASSWORD;
    private OnCompleteListener listener;
    private int minLength = 4;
    private final List<Integer> selected = new ArrayList<>();
    private String firstInput;
    private boolean verified;
    private boolean locked;
    private boolean error;
    private boolean drawing;
    private int errorCount;
    private float touchX, touchY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getSaveLockKey() {
        return "GestureLockPassword";
    }

    public String getPassWord() {
        return PreferenceCache.getInstance().getString(getSaveLockKey());
    }

    public void clearPassword() {
        PreferenceCache.getInstance().remove(getSaveLockKey());
    }

    public void setMode(LockMode mode) {
        this.mode = mode;
        resetState();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void setPasswordMinLength(int minLength) {
        this.minLength = minLength;
    }

    /** Clears the drawing and lifts the lock that onErrorLimit set. */
    public void reset() {
        selected.clear();
        error = false;
        locked = false;
        errorCount = 0;
        invalidate();
    }

    /** Removes the saved pattern and drops the drawing in progress. */
    public void release() {
        clearPassword();
        resetState();
    }

    private void resetState() {
        firstInput = null;
        verified = false;
        selected.clear();
        error = false;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int i) {
        return (getWidth() - 3 * cell()) / 2 + (i % 3 + 0.5f) * cell();
    }

    private float centerY(int i) {
        return (getHeight() - 3 * cell()) / 2 + (i / 3 + 0.5f) * cell();
    }

    private int hit(float x, float y) {
        float r = cell() * 0.35f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return true;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                error = false;
                drawing = true;
                // fall through: the touched point counts
            case MotionEvent.ACTION_MOVE:
                int i = hit(touchX, touchY);
                if (i >= 0 && !selected.contains(i)) selected.add(i);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!selected.isEmpty()) {
                    int[] indexs = new int[selected.size()];
                    StringBuilder sb = new StringBuilder();
                    for (int k = 0; k < indexs.length; k++) {
                        indexs[k] = selected.get(k);
                        sb.append(indexs[k]);
                    }
                    onPatternDrawn(sb.toString(), indexs);
                    if (listener != null) listener.onEndDraw();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void onPatternDrawn(String password, int[] indexs) {
        if (listener == null) return;
        if (mode == LockMode.SETTING_PASSWORD || (mode == LockMode.EDIT_PASSWORD && verified)) {
            if (indexs.length < minLength) {
                error = true;
                listener.onTooFewPoints(minLength);
            } else if (firstInput == null) {
                firstInput = password;
                listener.onFirstInput(mode, password, indexs);
            } else if (firstInput.equals(password)) {
                PreferenceCache.getInstance().putString(getSaveLockKey(), password);
                firstInput = null;
                verified = false;
                listener.onComplete(mode);
            } else {
                firstInput = null;
                error = true;
                listener.onMismatch();
            }
            return;
        }
        String saved = getPassWord();
        if (!TextUtils.isEmpty(saved) && saved.equals(password)) {
            errorCount = 0;
            if (mode == LockMode.EDIT_PASSWORD) {
                verified = true;
                listener.onStartDraw();
                return;
            }
            listener.onComplete(mode);
            return;
        }
        error = true;
        errorCount++;
        if (errorCount >= MAX_ERRORS) {
            locked = true;
            listener.onErrorLimit();
        } else {
            listener.onError("手势密码错误");
            listener.onLeftTime(MAX_ERRORS - errorCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = cell() * 0.3f;
        int active = error ? Color.RED : Color.rgb(0x33, 0x99, 0xFF);
        paint.setStrokeWidth(r / 6);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? active : Color.LTGRAY);
            canvas.drawCircle(centerX(i), centerY(i), r, paint);
        }
        paint.setColor(active);
        paint.setStyle(Paint.Style.FILL);
        for (int k = 0; k < selected.size(); k++) {
            int i = selected.get(k);
            canvas.drawCircle(centerX(i), centerY(i), r / 3, paint);
            if (k > 0) {
                int j = selected.get(k - 1);
                canvas.drawLine(centerX(j), centerY(j), centerX(i), centerY(i), paint);
            }
        }
        if (!selected.isEmpty() && drawing) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
