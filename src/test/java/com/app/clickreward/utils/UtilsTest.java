/*
 * Checks the date conversions in Utils between the service's ISO form and the screen's forms, and
 * email validation. Conversions run under a French default locale, which is restored afterwards.
 */
package com.app.clickreward.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datesConvertBetweenServiceAndScreenInEnglishAndOtherTextIsKept() {
        Locale saved = Locale.getDefault();
        // Under a French default, month names are still expected in English, such as "Mar", so the
        // formatting must not follow the default locale.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals("1990-12-25T00:00:00", Utils.getServerBirthDate("25-12-1990"));
            // An impossible date such as 31 February is returned unchanged rather than rolled over
            // into March.
            assertEquals("31-02-1990", Utils.getServerBirthDate("31-02-1990"));
            assertEquals("", Utils.getServerBirthDate(""));

            assertEquals("25-12-1990", Utils.showFormattedBirthDate("1990-12-25T00:00:00"));
            // Surrounding spaces are trimmed, and a date without a time still converts.
            assertEquals("25-12-1990", Utils.showFormattedBirthDate(" 1990-12-25 "));
            assertEquals("25-12-1990", Utils.showFormattedBirthDate("25-12-1990"));
            assertEquals("1990", Utils.showFormattedBirthDate("1990"));
            assertNull(Utils.showFormattedBirthDate(null));

            assertEquals("05 Mar 2024", Utils.getFormattedDate("2024-03-05"));
            // Only a bare date is reformatted. Input with a time part is returned as it is.
            assertEquals("2024-03-05T10:30:00", Utils.getFormattedDate("2024-03-05T10:30:00"));

            // The hour 14 becomes "02" with "PM" on the 12-hour clock.
            assertEquals("05 Mar 2024, 02:30 PM", Utils.showFormattedDateTime("2024-03-05T14:30:00"));
            assertEquals("2024-03-05", Utils.showFormattedDateTime("2024-03-05"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void anEmailMustBePresentAndWellFormed() {
        assertFalse(Utils.isValidEmail(null));
        assertFalse(Utils.isValidEmail(""));
        assertFalse(Utils.isValidEmail("jane@"));
        assertTrue(Utils.isValidEmail("jane@example.com"));
    }
}
