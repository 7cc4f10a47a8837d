/*
 * Opens the terms screen and checks the toolbar title. It also checks that the web view loaded a
 * page from the app's assets and that this asset contains the heading text, then checks that OK
 * finishes the activity.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionActivityTest {

    @Test
    public void showsTheShippedTermsPageAndOkCloses() throws Exception {
        TermsAndConditionActivity a = Robolectric.buildActivity(TermsAndConditionActivity.class).setup().get();
        assertEquals(a.getString(R.string.terms_and_condition_title), a.tvToolbarTitle.getText().toString());
        String url = shadowOf(a.wvForTermsView).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        try (InputStream page = a.getAssets().open(url.substring(prefix.length()))) {
            // The "\\A" delimiter makes the Scanner return the whole stream as a single token.
            String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html, html.contains("Terms and Conditions"));
        }
        // TestBackend.click turns the debouncing flag back on first, so the bound click is not
        // dropped.
        TestBackend.click(a.btnOk);
        assertTrue(a.isFinishing());
    }
}
