/*
 * Binds an EmptyActivity to its layout: the constructor finds the message TextView and the back
 * view under the given root, stores the message view in the activity's tvMessage field, and sends
 * clicks on both views to the activity's onViewClicked through debouncing listeners. unbind undoes
 * every link once; the target field doubles as the bound flag, so a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class EmptyActivity_ViewBinding implements Unbinder {
    private EmptyActivity target;
    private View viewNavBack;
    private View viewTvMessage;

    @UiThread
    public EmptyActivity_ViewBinding(final EmptyActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from source; the description text names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
        target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        this.viewTvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        this.viewNavBack = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the views are detached.
        this.target = null;
        target.tvMessage = null;
        this.viewTvMessage.setOnClickListener(null);
        this.viewTvMessage = null;
        this.viewNavBack.setOnClickListener(null);
        this.viewNavBack = null;
    }
}
