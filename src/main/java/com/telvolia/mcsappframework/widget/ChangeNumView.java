/*
 * Lays out a minus button, the number and a plus button in a row, and keeps the value in num.
 * onClick is the only path that both holds the floor of 1 and tells the listener.
 */
package com.telvolia.mcsappframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the number, "+". The number stays at 1 or above; each change made with
 * the buttons is reported to the listener.
 */
public class ChangeNumView extends LinearLayout implements View.OnClickListener {
    private final TextView tvNum;
    private final Button btMinus;
    private int num = 1;
    private OnNumChangeListener listener;

    public ChangeNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btMinus = new Button(context);
        btMinus.setText("-");
        btMinus.setOnClickListener(this);
        addView(btMinus);
        tvNum = new TextView(context);
        tvNum.setGravity(Gravity.CENTER);
        tvNum.setMinEms(2);
        addView(tvNum);
        Button btPlus = new Button(context);
        btPlus.setText("+");
        btPlus.setOnClickListener(this);
        addView(btPlus);
        // Shows the starting value, 1.
        setNum(num);
    }

    /**
     * Sets and shows any value without a range check or a callback, so changes made in code are
     * not reported.
     */
    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    public void setNumChangeListener(OnNumChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The minus button is told apart by reference; any other clicked view counts as plus.
        int next = v == btMinus ? num - 1 : num + 1;
        // At 1, minus is ignored: the value does not change and no callback runs.
        if (next < 1) return;
        setNum(next);
        if (listener != null) listener.onNumChange(next);
    }

    public interface OnNumChangeListener {
        void onNumChange(int num);
    }
}
