/*
 * Tests the home tab's balance screen against a mock server. It covers the values cached in
 * preferences, the live balance answer that replaces them, the sign-up promo resend and the
 * refresh button. Setup only stores a login, and each test queues answers around open(). With no
 * answer queued, the server holds the request, so the first test can check the cached screen
 * before it queues the live balance. The QR code is checked by decoding the bitmap shown.
 */
package com.app.clickreward.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.app.clickreward.MainDashBoardActivity;
import com.app.clickreward.R;
import com.app.clickreward.TestBackend;
import com.app.clickreward.session.Preferences;
import com.app.clickreward.utils.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String PROMO = "Redeem your sign up promo"; // the display_message setting

    private MockWebServer server;
    private Preferences preferences;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        preferences = TestBackend.logIn("100200300", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheCacheThenTheLiveBalanceResendsThePromoAndRefreshes() throws Exception {
        // These cached values should show before the live answer. No response is queued yet, so
        // the balance request waits on the server.
        preferences.setCustomerName("Jane");
        preferences.setBalance("20.00");
        preferences.setLoyaltyCardNo("100200299");
        preferences.setDisplayMeesage("Hello Jane");
        open();
        assertEquals("Jane", text(home.tvName));
        assertTrue(text(home.tvBalance).contains("20.00"));
        assertTrue(text(home.tvCardNo).contains("100200299"));
        // The QR code holds the cached card number, not the card number of the stored login.
        assertEquals("100200299", qrText());
        // The cached message lacks the promo text, so the redeem text stays invisible.
        assertEquals(View.INVISIBLE, home.tvRedeemText.getVisibility());

        // Queuing now releases the pending balance call. The message contains PROMO as its last
        // line, which should make the redeem text visible.
        server.enqueue(balance("Janet", "Hello Janet\nCard 100200300\nBalance $25.50\n" + PROMO));
        // The balance request is expected to carry the logged-in card number as CustomerId and
        // store number 1.
        assertSent("<GetCustomerBalanceWithStore", "<CustomerId>100200300</CustomerId>", "<StoreNumber>1</StoreNumber>");
        TestBackend.idleUntil(() -> "Janet".equals(text(home.tvName)));
        // The balance shows as the title string, then " $", then DollarsAmount, giving "...
        // $25.50".
        assertEquals(home.getString(R.string.balance_title) + " $25.50", text(home.tvBalance));
        assertEquals(home.getString(R.string.loyality_title) + " 100200300", text(home.tvCardNo));
        assertEquals("100200300", qrText());
        assertEquals(View.VISIBLE, home.tvRedeemText.getVisibility());
        // The live name, balance and card number are expected to be written back to the
        // preferences.
        assertEquals("Janet", preferences.getCustomerName());
        assertEquals("25.50", preferences.getBalance());
        assertEquals("100200300", preferences.getLoyaltyCardNo());

        server.enqueue(TestBackend.soap("ResendSignupPromo", "<ResendSignupPromoResult>sent</ResendSignupPromoResult>"));
        TestBackend.click(home.tvRedeemText);
        assertSent("<ResendSignupPromo", "<CustomerId>100200300</CustomerId>");
        TestBackend.idleUntil(() -> ShadowToast.showedToast(home.getString(R.string.redeem_success_msg)));

        // A message without the promo should hide the redeem text again and replace the stored
        // display message.
        server.enqueue(balance("Janet", "Hello Janet\nVisits: 1"));
        TestBackend.click(home.ivRefresh);
        assertSent("<GetCustomerBalanceWithStore", "<CustomerId>100200300</CustomerId>");
        TestBackend.idleUntil(() -> home.tvRedeemText.getVisibility() == View.INVISIBLE);
        assertEquals("Hello Janet\nVisits: 1", preferences.getDisplayMeesage());
    }

    @Test
    public void aResendAnsweredAfterTheDashboardClosedStillShowsItsToast() throws Exception {
        server.enqueue(balance("Jane", "Hello Jane\n" + PROMO));
        ActivityController<MainDashBoardActivity> dashboard = open();
        TestBackend.idleUntil(() -> home.tvRedeemText.getVisibility() == View.VISIBLE);
        server.enqueue(TestBackend.soap("ResendSignupPromo", "<ResendSignupPromoResult>sent</ResendSignupPromoResult>")
                .setBodyDelay(500, TimeUnit.MILLISECONDS));
        TestBackend.click(home.tvRedeemText);
        dashboard.pause().stop().destroy();
        // The toast is still expected after the destroy. The destroyed activity is only used to
        // look up the string resource.
        TestBackend.idleUntil(() -> ShadowToast.showedToast(dashboard.get().getString(R.string.redeem_success_msg)));
    }

    @Test
    public void withNothingCachedARefusalLeavesTheScreenBlank() throws Exception {
        // With nothing cached and a fault answer, the screen stays empty. The generic toast shows,
        // the QR drawable has no bitmap, and the stored name stays "".
        server.enqueue(TestBackend.fault("Customer not found"));
        open();
        TestBackend.idleUntil(() -> Utils.UNPROPER_RESPONSE.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(home.tvName));
        assertNull(((BitmapDrawable) home.ivQrImage.getDrawable()).getBitmap());
        assertEquals(View.INVISIBLE, home.tvRedeemText.getVisibility());
        assertEquals("", preferences.getCustomerName());
    }

    private ActivityController<MainDashBoardActivity> open() {
        ActivityController<MainDashBoardActivity> dashboard = Robolectric.buildActivity(MainDashBoardActivity.class).setup();
        // The home fragment is the one in R.id.container right after the dashboard is set up.
        home = (HomeFragment) dashboard.get().getSupportFragmentManager().findFragmentById(R.id.container);
        return dashboard;
    }

    /**
     * Only the first name and the display message vary. The amount 25.50 and card 100200300 are
     * fixed, and the assertions rely on them.
     */
    private static MockResponse balance(String name, String message) {
        return TestBackend.soap("GetCustomerBalanceWithStore", "<GetCustomerBalanceWithStoreResult><FirstName>" + name
                + "</FirstName><DollarsAmount>25.50</DollarsAmount><CardNumber>100200300</CardNumber><DisplayMessage>"
                + message + "</DisplayMessage></GetCustomerBalanceWithStoreResult>");
    }

    /**
     * This takes the next request the server received, waiting up to five seconds. If none
     * arrived, the null result makes it throw.
     */
    private void assertSent(String... parts) throws Exception {
        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        for (String part : parts) {
            assertTrue(body, body.contains(part));
        }
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /**
     * The bitmap's ARGB pixels are read row by row, binarized and decoded as a QR code. Decoding
     * throws if no code is found.
     */
    private String qrText() throws Exception {
        Bitmap qr = ((BitmapDrawable) home.ivQrImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }
}
