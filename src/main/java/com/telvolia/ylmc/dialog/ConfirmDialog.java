/*
 * A message dialog with a title, an OK button and a close button, built from a custom layout when
 * the framework calls onCreate. The constructors only store the texts and the optional listeners.
 * Views are looked up in onCreate, so setOkBackground and setTitle work only after the dialog has
 * been created. Any click dismisses the dialog first and then calls the confirm or close listener,
 * depending on which button was pressed.
 */
package com.telvolia.ylmc.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telvolia.ylnmc.R;

/**
 * @Description : title message 的方式提示窗口
 */
public class ConfirmDialog extends AlertDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;

    private Button okButton;
    private String title;
    private String message;
    /**
     * Both listeners may be null; onClick skips a missing one.
     */
    private OnConfirmListener confirmListener;
    private OnCloseListener closeListener;

    public ConfirmDialog(Context context, String title,String message) {
        super(context);
        this.title=title;
        this.message=message;

    }
    public void setOkBackground(int drawableId)
    {
        okButton.setBackgroundResource(drawableId);

    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for every clicked id, including one that matches no case below.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_OK:
                if (confirmListener != null)
                    confirmListener.onConfirm();

                break;
            case R.id.ibtn_Close:
                if (closeListener != null)
                    closeListener.onClose();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features must be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydialog);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);
        messageView.setText(this.message);
        // A title of exactly "0" keeps the layout's own title text; any other value replaces it
        // through setTitle.
        if (!this.title.equals("0"))
            this.setTitle(title);
        okButton = (Button) findViewById(R.id.btn_OK);
        okButton.setOnClickListener(this);
        findViewById(R.id.ibtn_Close).setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the custom title view rather than the window title, so it needs onCreate to
        // have run first.
        this.titleView.setText(title);
    }

    public ConfirmDialog(Context context, String title, String message,
                         OnConfirmListener confirmListener) {
        super(context);
        this.title=title;
        this.message=message;
        this.confirmListener = confirmListener;
    }

    public ConfirmDialog(Context context, String title, String message,
                         OnConfirmListener confirmListener,
                         OnCloseListener closeListener) {
        super(context);
        this.title=title;
        this.message=message;
        this.confirmListener = confirmListener;
        this.closeListener = closeListener;
    }

    public interface OnConfirmListener {
        public void onConfirm();
    }
    
    public interface OnCloseListener {
        public void onClose();
    }
}
