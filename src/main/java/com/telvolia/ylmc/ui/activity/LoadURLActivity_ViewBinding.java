/*
 * Wires a LoadURLActivity to its inflated layout. The constructor looks up views by id in the
 * given source view, stores six of them in the activity's fields, and attaches debouncing click
 * listeners to eight views. Every listener forwards to the activity's single onClick(View). The
 * clickable views are also kept in this object's own fields so that unbind() can detach their
 * listeners and drop every reference. After unbind() the binding cannot be used again.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class LoadURLActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which uses null here to detect a second call and
     * throw.
     */
    private LoadURLActivity target;

    /**
     * Kept only so unbind() can remove the click listener; the activity's own funBtn field points
     * to the same view.
     */
    private View viewFunBtn;

    /**
     * These views get a click listener but no field on the activity, so these are the only
     * references unbind() can use to detach them.
     */
    private View viewNavBack;
    private View viewIntefralRechargeBtn;
    private View viewIntefralExchangeBtn;
    private View viewIntefralDetailBtn;
    private View viewReciprocalServiceBtn;
    private View viewExchangeOrderBtn;
    private View viewReturnProductBtn;

    /**
     * Must run on the UI thread. Every lookup is required: if the source layout lacks one of the
     * ids, ButterKnife's Utils throws an exception whose message includes the quoted description.
     * A layout change that removes or renames an id therefore fails at bind time.
     */
    @UiThread
    public LoadURLActivity_ViewBinding(final LoadURLActivity target, View source) {
        this.target = target;

        View view;
        // funBtn is both a field and a click target, so it is looked up once and cast to Button
        // for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onClick'");
        target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
        viewFunBtn = view;
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until unbind() clears it. DebouncingOnClickListener drops a click
        // that arrives while an earlier one is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These five views are only stored on the activity and get no listener, so unbind() just
        // nulls them.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        // ll_nav and bottomBar are stored as plain View with no type cast, so the activity fields
        // must accept a View.
        target.ll_nav = Utils.findRequiredView(source, R.id.ll_nav, "field 'll_nav'");
        target.bottomBar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottomBar'");

        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);

        // From here on the views are click targets only. Every listener calls the same
        // target.onClick(v), so the activity tells them apart by v.getId().
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.intefralRechargeBtn, "method 'onClick'");
        viewIntefralRechargeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.intefralExchangeBtn, "method 'onClick'");
        viewIntefralExchangeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.intefralDetailBtn, "method 'onClick'");
        viewIntefralDetailBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reciprocalServiceBtn, "method 'onClick'");
        viewReciprocalServiceBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchangeOrderBtn, "method 'onClick'");
        viewExchangeOrderBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.returnProductBtn, "method 'onClick'");
        viewReturnProductBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * target is read and set to null before anything else, so a second call throws. The binding is
     * also already marked cleared if a later step fails.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoadURLActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
        target.funBtn = null;
        target.txtTitle = null;
        target.llMain = null;
        target.ll_nav = null;
        target.bottomBar = null;
        target.videoContainer = null;

        // Removing each listener breaks the link from the view back to the activity captured in
        // it; the field is then nulled so this object holds no views either.
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;

        viewNavBack.setOnClickListener(null);
        viewNavBack = null;

        viewIntefralRechargeBtn.setOnClickListener(null);
        viewIntefralRechargeBtn = null;

        viewIntefralExchangeBtn.setOnClickListener(null);
        viewIntefralExchangeBtn = null;

        viewIntefralDetailBtn.setOnClickListener(null);
        viewIntefralDetailBtn = null;
        viewReciprocalServiceBtn.setOnClickListener(null);
        viewReciprocalServiceBtn = null;
        viewExchangeOrderBtn.setOnClickListener(null);
        viewExchangeOrderBtn = null;
        viewReturnProductBtn.setOnClickListener(null);
        viewReturnProductBtn = null;
    }
}
