/*
 * Binds VST_TemplateActivity to its layout. The template ListView goes into the lv field. Four
 * views (back, image, save and complete) get debounced listeners that all call onClick, and the
 * view id picks the action there. unbind clears lv and the listeners and is allowed once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class VST_TemplateActivity_ViewBinding implements Unbinder {
    private VST_TemplateActivity target;
    private View viewNavBack;
    private View viewRtImage;
    private View viewSave;
    private View viewComplete;

    @UiThread
    public VST_TemplateActivity_ViewBinding(final VST_TemplateActivity target, View source) {
        this.target = target;

        View view;
        // The layout id lv_template maps to the field lv; a missing id or a non-ListView throws an
        // IllegalStateException that names 'lv'.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv_template, "field 'lv'", ListView.class);
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ziv_RTImage must exist in the layout because findRequiredView throws if it is missing,
        // even though onClick takes no action for it.
        view = Utils.findRequiredView(source, R.id.ziv_RTImage, "method 'onClick'");
        viewRtImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bt_complete is bound even in history mode; initData later sets it to GONE, so it gets no
        // clicks there.
        view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onClick'");
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VST_TemplateActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;

        // Removing each listener drops its captured reference to the activity.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewRtImage.setOnClickListener(null);
        viewRtImage = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
