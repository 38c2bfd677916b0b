package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.telvolia.ylnmc.R;

/**
 * Binds the old, new and confirm password fields, and routes navBack and funBtn clicks to onClick.
 */
public class ModifyPwd2Activity_ViewBinding implements Unbinder {
    private ModifyPwd2Activity target;

    private View viewNavBack;
    private View viewFunBtn;

    @UiThread
    public ModifyPwd2Activity_ViewBinding(final ModifyPwd2Activity target, View source) {
        this.target = target;

        target.et_OldPassword = b_2.b(source, R.id.et_OldPassword, "field 'et_OldPassword'", EditText.class);
        target.userPwd = b_2.b(source, R.id.userPwd, "field 'userPwd'", EditText.class);
        target.confirmUserPwd = b_2.b(source, R.id.confirmUserPwd, "field 'confirmUserPwd'", EditText.class);
        View view;
        view = b_2.a(source, R.id.navBack, "method 'onClick'");
        viewNavBack = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = b_2.a(source, R.id.funBtn, "method 'onClick'");
        viewFunBtn = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void a() {
        ModifyPwd2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_OldPassword = null;
        target.userPwd = null;
        target.confirmUserPwd = null;

        // Click listeners are detached so the views no longer reference the activity.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
    }
}
