/*
 * Binds ModifyPwd2Activity's three password fields to their views and routes clicks on the back
 * and confirm buttons to target.onClick. unbind clears the fields and both listeners, and it fails
 * if called a second time.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylnmc.R;

public class ModifyPwd2Activity_ViewBinding implements Unbinder {
    private ModifyPwd2Activity target;

    private View viewNavBack;
    private View viewFunBtn;

    @UiThread
    public ModifyPwd2Activity_ViewBinding(final ModifyPwd2Activity target, View source) {
        this.target = target;

        // Each field takes the view with the matching id; the lookup throws if that view is
        // missing or is not an EditText.
        target.et_OldPassword = Utils.findRequiredViewAsType(source, R.id.et_OldPassword, "field 'et_OldPassword'", EditText.class);
        target.userPwd = Utils.findRequiredViewAsType(source, R.id.userPwd, "field 'userPwd'", EditText.class);
        target.confirmUserPwd = Utils.findRequiredViewAsType(source, R.id.confirmUserPwd, "field 'confirmUserPwd'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        viewNavBack = view;
        // Both buttons go through the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
        viewFunBtn = view;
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
        ModifyPwd2Activity target = this.target;
        // This guard makes a repeated unbind fail loudly rather than clear fields on an already
        // released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_OldPassword = null;
        target.userPwd = null;
        target.confirmUserPwd = null;

        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
    }
}
