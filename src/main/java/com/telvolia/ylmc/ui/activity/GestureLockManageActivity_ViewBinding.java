/*
 * Connects GestureLockManageActivity to its layout. It looks up the switch, back and modify views
 * in the inflated source. It stores the switch in the activity's field and routes all three clicks
 * to the activity's onClick(View). unbind() undoes this once and must not be called again.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class GestureLockManageActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(). That null value is what marks the bindings as cleared.
     */
    private GestureLockManageActivity target;

    /**
     * View references are kept only so unbind() can detach their listeners.
     */
    private View swGestureLockView;
    private View navBackView;
    private View llModifyView;

    @UiThread
    public GestureLockManageActivity_ViewBinding(GestureLockManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string is
        // used only in that error message.
        view = Utils.findRequiredView(source, R.id.sw_gestureLock, "field 'swGestureLock' and method 'onClick'");
        target.swGestureLock = Utils.castView(view, R.id.sw_gestureLock, "field 'swGestureLock'", Switch.class);
        this.swGestureLockView = view;
        // A debouncing listener ignores further clicks that arrive before the current one has been
        // handled. This keeps rapid taps from starting duplicate activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        this.navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_modify, "method 'onClick'");
        this.llModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GestureLockManageActivity target = this.target;
        // A second call to unbind() fails here instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swGestureLock = null;

        // Removing each listener drops the anonymous class's reference to the activity, so views
        // that outlive it do not keep it alive.
        this.swGestureLockView.setOnClickListener(null);
        this.swGestureLockView = null;
        this.navBackView.setOnClickListener(null);
        this.navBackView = null;
        this.llModifyView.setOnClickListener(null);
        this.llModifyView = null;

    }
}
