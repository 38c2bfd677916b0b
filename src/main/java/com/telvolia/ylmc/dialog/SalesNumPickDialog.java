/*
 * A no-title dialog that asks for two whole numbers, labelled by caller-supplied texts, and hands
 * them to an OnNumPickListener. onCreate inflates the layout, binds the views with ButterKnife,
 * focuses the second field and raises the soft keyboard; the dismiss listener set there releases
 * the bindings. onClick hides the keyboard, parses both fields when OK is pressed, and dismisses
 * the dialog for either bound button. Keyboard changes run after a short background delay and then
 * on the main thread. Hiding the keyboard casts the stored context to Activity, so the dialog
 * needs one.
 */
package com.telvolia.ylmc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvolia.mcsappframework.task.BackgroundTask;
import com.telvolia.mcsappframework.task.TaskExecutor;
import com.telvolia.ylnmc.R;

/**
 * @Description : 自定义销量窗口 警告使用：需传入自定义的TT视图文本
 */
public class SalesNumPickDialog extends Dialog {
    EditText et_T;
    EditText et_P;
    TextView tv_T;
    TextView tv_p;
    TextView tv_title;
    private String labelT;
    private String labelP;
    private String title;
    Button btn_OK;
    private Context context;
    private OnNumPickListener listener;
    private Unbinder unbinder;

    /**
     * 构造方法
     * @param context
     * @param title 窗口title
     * @param labelT t文本控件显示内容
     * @param labelP p文本控件显示内容
     * @param listener 接口监听
     */
    public SalesNumPickDialog(Context context, int themeResId,String title,String labelT,String labelP, OnNumPickListener listener) {
        super(context);
        this.context=context;
        this.labelT = labelT;
        this.labelP = labelP;
        this.title = title;
        this.listener = listener;
    }

    /**
     * 确定按钮事件处理
     * @param view
     */
    public void onClick(View view) {
        // Each value stays 0 when its field is empty or not a valid integer, because parse
        // failures are swallowed. For example, an empty first field and "12" in the second give
        // onNumPicked(0, 12).
        int t = 0, p = 0;
        // The keyboard is hidden before the switch, so the close button hides it too.
        toggleInput(false);
        switch (view.getId()) {
            case R.id.btn_OK:
                try {
                    t = Integer.parseInt(et_T.getText().toString());
                } catch (Exception e) {
                }
                try {
                    p = Integer.parseInt(et_P.getText().toString());
                } catch (Exception e) {
                }
                if (listener != null) listener.onNumPicked(t, p);
                break;

        }
        // Dismissal happens for every button, which also fires the dismiss listener that unbinds
        // the views.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 允许窗口获取焦点并弹出输入法
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Inflated with the stored context and no parent, then set as content before binding so
        // that ButterKnife finds the views inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_salesnumpick, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        tv_T.setText(labelT);
        tv_p.setText(labelP);
        tv_title.setText(title);
        // 数量框指定些有焦点先
        et_P.setFocusable(true);
        et_P.requestFocus();
        // The keyboard is raised through the delayed task, after focus has already moved to the
        // second field.
        toggleInput(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Each onCreate binds once and each dismissal unbinds once, which keeps to the
                // binding's rule that unbind runs a single time.
                unbinder.unbind();
            }
        });
    }

    /**
     * Sleeps 100 ms on a background task and then shows or hides the keyboard on the main thread.
     * The keyboard call therefore runs about 100 ms after toggleInput returns, not during the
     * current event.
     */
    private void toggleInput(final boolean show) {
        TaskExecutor.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doBackground() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void completeOnMain() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Returns without doing anything when the input service is unavailable.
                if (imm == null) {
                    return;
                }
                if (show) {
                    imm.showSoftInput(et_P, 0);
                } else {
                    // Hiding needs a focused view with a window token in the Activity; when there
                    // is none, nothing is hidden.
                    if (imm.isActive() && ((Activity) context).getCurrentFocus() != null) {
                        if (((Activity) context).getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
            }
        });
    }


    /**
     * 销量后续数量框销量显示控制 为0时不显示
     * @param inputText
     */
    public void setInputText(String inputText) {
        // A value of exactly "0" leaves the field unchanged. Any other value fills the field and
        // puts the cursor at its end, so "15" gives selection 2. Call this only after onCreate,
        // since et_P is bound there.
        if (!inputText.equals("0")) {
            et_P.setText(inputText);
            et_P.setSelection(inputText.length());
        }
    }

    /**
     * Receives the two parsed values, each 0 when its field could not be read as an integer.
     */
    public interface OnNumPickListener {
        public void onNumPicked(int t, int p);
    }
}
