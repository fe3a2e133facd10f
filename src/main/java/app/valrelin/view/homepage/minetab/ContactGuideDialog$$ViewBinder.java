/*
 * Binds ContactGuideDialog's avatar, name, level, wechat and mobile views by id. The wechat view,
 * the mobile view and the cancel icon all send debounced clicks to the dialog's single
 * onClick(View), which tells them apart by id. unbind clears the five view fields.
 */
package app.valrelin.view.homepage.minetab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so it binds ContactGuideDialog or any subclass of it.
 */
public class ContactGuideDialog$$ViewBinder<T extends ContactGuideDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted field name in the message, when an id is
        // missing from the dialog layout.
        view = finder.findRequiredView(source, R.id.iv_contact_dialog, "field 'ivContactDialog'");
        target.ivContactDialog = finder.castView(view, R.id.iv_contact_dialog, "field 'ivContactDialog'");
        view = finder.findRequiredView(source, R.id.tv_contact_dialog_name, "field 'tvContactDialogName'");
        target.tvContactDialogName = finder.castView(view, R.id.tv_contact_dialog_name, "field 'tvContactDialogName'");
        view = finder.findRequiredView(source, R.id.tv_contact_dialog_level, "field 'tvContactDialogLevel'");
        target.tvContactDialogLevel = finder.castView(view, R.id.tv_contact_dialog_level, "field 'tvContactDialogLevel'");
        // This view has both a field and a click method, so the description names both.
        view = finder.findRequiredView(source, R.id.tv_contact_dialog_wechat, "field 'tvContactDialogWechat' and method 'onClick'");
        target.tvContactDialogWechat = finder.castView(view, R.id.tv_contact_dialog_wechat, "field 'tvContactDialogWechat'");
        // The clicked view is passed through, so onClick can switch on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_contact_dialog_mobile, "field 'tvContactDialogMobile' and method 'onClick'");
        target.tvContactDialogMobile = finder.castView(view, R.id.tv_contact_dialog_mobile, "field 'tvContactDialogMobile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // iv_cancel has no field, only a click method, so it is looked up but never assigned or
        // cast.
        view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                // Cancel, wechat and mobile all end in the same onClick; only the view id tells
                // them apart.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five fields are cleared; the three click listeners stay attached to their
        // views.
        target.ivContactDialog = null;
        target.tvContactDialogName = null;
        target.tvContactDialogLevel = null;
        target.tvContactDialogWechat = null;
        target.tvContactDialogMobile = null;
    }
}
