/*
 * Wires the views of TermsAndConditionActivity from its layout into the activity's fields and
 * routes the OK button's clicks to onBtnOkClicked. The binding keeps the activity and the button
 * view so that unbind can later null every field and detach the listener. After unbind the object
 * is spent, and a second call throws.
 */
package com.app.clickreward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;

public class TermsAndConditionActivity_ViewBinding implements Unbinder {
    private TermsAndConditionActivity target;

    private View viewBtnOk;

    /**
     * Uses the window's decor view as the lookup root, so the layout must already be set on the
     * activity or the required lookups fail.
     */
    public TermsAndConditionActivity_ViewBinding(TermsAndConditionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TermsAndConditionActivity_ViewBinding(final TermsAndConditionActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", CustomTextViewRegular.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wvForTermsView = Utils.findRequiredViewAsType(source, R.id.wv_for_terms_view, "field 'wvForTermsView'", WebView.class);
        // The button is looked up once as a plain View so the same reference can be cast into the
        // field, kept in viewBtnOk for unbind, and given the debounced click listener.
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onBtnOkClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", CustomButtonMedium.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOkClicked();
            }
        });
        target.mrlOk = Utils.findRequiredViewAsType(source, R.id.mrl_ok, "field 'mrlOk'", MaterialRippleLayout.class);
    }

    @Override
    public void unbind() {
        TermsAndConditionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.wvForTermsView = null;
        target.btnOk = null;
        target.mrlOk = null;

        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
