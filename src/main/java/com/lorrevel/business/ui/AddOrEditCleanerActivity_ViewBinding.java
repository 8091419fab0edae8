/*
 * Butter Knife binding for AddOrEditCleanerActivity. It looks up the two edit fields and the save
 * button under the root view and wires the button through a debouncing listener to the activity's
 * no-argument onClick. unbind clears those fields and the listener, and may be called only once.
 */
package com.lorrevel.business.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miss.common.widget.statebutton.StateButton;
import com.lorrevel.business.R;
import com.lorrevel.business.view.ClearEditText;

public class AddOrEditCleanerActivity_ViewBinding implements Unbinder {
    private AddOrEditCleanerActivity target;

    private View saveBtnView;

    public AddOrEditCleanerActivity_ViewBinding(AddOrEditCleanerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddOrEditCleanerActivity_ViewBinding(final AddOrEditCleanerActivity target, View source) {
        this.target = target;

        View view;
        target.userNameEdit =
                Utils.findRequiredViewAsType(source, R.id.user_name_edit, "field 'userNameEdit'", ClearEditText.class);
        target.mobileEdit =
                Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mobileEdit'", ClearEditText.class);
        // Throws if save_btn is missing; the same view serves as both field and click source.
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", StateButton.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target method takes no parameters.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        AddOrEditCleanerActivity target = this.target;
        // Guards against double unbinding by checking the cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userNameEdit = null;
        target.mobileEdit = null;
        target.saveBtn = null;

        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
