/*
 * Opens the sign-up choice sheet from LoginActivity and checks each choice in it. New user and
 * register existing each close the sheet, start SignUpActivity with from set to New or Existing,
 * and finish the login screen. Cancel only closes the sheet.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sign-up choice sheet of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpSheetTest {

    private LoginActivity activity;
    private Dialog sheet;

    /** Opens the sheet from "sign up now" and taps the given choice in it. */
    private void pick(int choice) {
        // All granted, so the screen starts no permission request of its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // A new login screen is built on each call, so each choice is checked on its own activity.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.click(activity.tvSignupNow);
        sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Each choice closes the sheet, whichever one is tapped.
        TestBackend.click(sheet.findViewById(choice));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void eachChoiceOpensSignUpWithItsKindAndCancelJustCloses() {
        pick(R.id.tvNewUser);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("New", next.getStringExtra("from"));
        assertTrue(activity.isFinishing());

        pick(R.id.tvRegisterExisting);
        assertEquals("Existing", shadowOf(activity).getNextStartedActivity().getStringExtra("from"));
        assertTrue(activity.isFinishing());

        pick(R.id.tvCancel);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
