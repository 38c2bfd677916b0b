/*
 * Hooks the back button of HelperActivity to its no-argument onClick(). No activity fields are
 * set. unbind() detaches the listener and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class HelperActivity_ViewBinding implements Unbinder {

    private HelperActivity target;

    private View navBackView;

    @UiThread
    public HelperActivity_ViewBinding(HelperActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks navBack, so a layout change surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        this.navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click view is discarded because the target method takes no parameter.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind() already ran, and calling it again is an error.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.navBackView.setOnClickListener(null);
        this.navBackView = null;

    }
}
