/*
 * Connects the order history screen's four views to a CM_OrderHistoryActivity. Only navBack gets a
 * click listener, which calls target.onViewClicked() to close the screen. Item taps on lvList are
 * wired by the activity itself. unbind() clears the fields and the listener and may run only once.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class CM_OrderHistoryActivity_ViewBinding implements Unbinder {
    private CM_OrderHistoryActivity target;

    /**
     * Held so that unbind() can remove navBack's listener.
     */
    private View navBackView;

    @UiThread
    public CM_OrderHistoryActivity_ViewBinding(final CM_OrderHistoryActivity target, View source) {
        this.target = target;

        navBackView = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(navBackView, R.id.navBack, "field 'navBack'", ImageButton.class);
        navBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();

            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // funBtn is bound without a listener. The activity only hides it.
        target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CM_OrderHistoryActivity target = this.target;
        // A second unbind() fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBack = null;
        target.txtTitle = null;
        target.funBtn = null;
        target.lvList = null;

        // Removing the listener drops its reference to the activity.
        navBackView.setOnClickListener(null);
        navBackView = null;
    }
}
