package com.telvolia.ylmc.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher bound to one field id: after each change it hands the id and the new text to the
 * listener, so one screen can watch several fields with one callback.
 */
public class FieldTextWatcher implements TextWatcher {

    public interface InputChangedListener {
        void onInputChanged(int fieldId, String text);
    }

    private final int fieldId;
    private final InputChangedListener listener;

    public FieldTextWatcher(int fieldId, InputChangedListener listener) {
        this.fieldId = fieldId;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.onInputChanged(fieldId, s.toString());
    }
}
