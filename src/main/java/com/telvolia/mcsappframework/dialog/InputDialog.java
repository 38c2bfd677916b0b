package com.telvolia.mcsappframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Single-line input dialog: hands the entered text to its listener on confirm.
 */
public class InputDialog extends Dialog {

    /**
     * @param inputType  android.text.InputType of the field (1 = plain text)
     * @param text       initial text
     * @param hint       hint of the empty field
     * @param background drawable resource of the dialog's background
     */
    public InputDialog(Context context, int inputType, String text, final OnInputListener listener,
                       String hint, int background) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundResource(background);
        final EditText input = new EditText(context);
        input.setInputType(inputType);
        input.setSingleLine(true);
        input.setHint(hint);
        input.setText(text);
        root.addView(input);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onInput(input.getText().toString());
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    public interface OnInputListener {
        void onInput(String contents);
    }
}
