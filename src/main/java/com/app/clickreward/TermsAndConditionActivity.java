package com.app.clickreward;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.app.clickreward.widget.CustomButtonMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.balysv.materialripple.MaterialRippleLayout;

/**
 * Terms and conditions screen, opened from the sign-up terms box. It shows the terms page shipped
 * in the app's assets in a WebView; OK closes it. Views are bound by
 * TermsAndConditionActivity_ViewBinding through ButterKnife.bind.
 */
public class TermsAndConditionActivity extends AppCompatActivity {

    /** The terms page the app ships, src/main/assets/terms.html. */
    static final String TERMS_URL = "file:///android_asset/terms.html";

    CustomTextViewRegular tvToolbarTitle;
    Toolbar toolbar;
    WebView wvForTermsView;
    CustomButtonMedium btnOk;
    MaterialRippleLayout mrlOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvToolbarTitle.setText(getString(R.string.terms_and_condition_title));
        wvForTermsView.loadUrl(TERMS_URL);
    }

    /**
     * OK click, wired in TermsAndConditionActivity_ViewBinding.
     */
    public void onBtnOkClicked() {
        finish();
    }
}
