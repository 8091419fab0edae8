/*
 * Binds AddAndEditPersonnelActivity's views with Butter Knife. It finds each view under the given
 * root, assigns it to the activity's fields, and sends taps on role_tv and save_btn to the
 * activity's onClick through debouncing listeners. unbind nulls those fields and detaches the
 * listeners, and it may only run once per binding.
 */
package com.lorrevel.business.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class AddAndEditPersonnelActivity_ViewBinding implements Unbinder {
    private AddAndEditPersonnelActivity target;

    /**
     * These views are kept so unbind can remove the click listeners it installed.
     */
    private View roleTvView;
    private View saveBtnView;

    public AddAndEditPersonnelActivity_ViewBinding(AddAndEditPersonnelActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddAndEditPersonnelActivity_ViewBinding(final AddAndEditPersonnelActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout; the text names the binding in the error
        // message.
        view = Utils.findRequiredView(source, R.id.role_tv, "field 'roleTv' and method 'onClick'");
        target.roleTv = Utils.castView(view, R.id.role_tv, "field 'roleTv'", TextView.class);
        roleTvView = view;
        // Butter Knife's debouncing listener ignores further clicks that arrive right after one is
        // handled, which guards against a double save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userNameEdit =
                Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'userNameEdit'", ClearEditText.class);
        target.userAccountEdit =
                Utils.findRequiredViewAsType(source, R.id.user_account_edit, "field 'userAccountEdit'", ClearEditText.class);
        target.userMobileEdit =
                Utils.findRequiredViewAsType(source, R.id.user_mobile_edit, "field 'userMobileEdit'", ClearEditText.class);
        target.userPwdEdit =
                Utils.findRequiredViewAsType(source, R.id.user_pwd_edit, "field 'userPwdEdit'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddAndEditPersonnelActivity target = this.target;
        // A second call fails here because the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.roleTv = null;
        target.userNameEdit = null;
        target.userAccountEdit = null;
        target.userMobileEdit = null;
        target.userPwdEdit = null;

        // Detaching the listeners drops the anonymous classes that hold the activity reference.
        roleTvView.setOnClickListener(null);
        roleTvView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
