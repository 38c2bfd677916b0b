/*
 * Wires a SignaturePadActivity to its inflated layout. The constructor puts the signature pad view
 * into the activity's signaturePad field. It also finds three clickable views, and each one passes
 * the clicked view to the activity's onViewClicked. unbind undoes both steps and may run only once
 * per binder.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telvolia.ylnmc.R;

public class SignaturePadActivity_ViewBinding implements Unbinder {
    private SignaturePadActivity target;
    private View viewClear;
    private View viewNavBack;
    private View viewOk;

    @UiThread
    public SignaturePadActivity_ViewBinding(final SignaturePadActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws an IllegalStateException that names the field if the
        // id is missing from source or the view is not a SignaturePad, so a layout change fails
        // here at bind time.
        target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        viewNavBack = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SignaturePadActivity target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signaturePad = null;

        // Clearing the listeners drops the anonymous classes' captured reference to the activity,
        // so the views no longer keep it reachable.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
