/*
 * Tests the dashboard's transactions tab against a mock server. Responses are queued in the order
 * the app makes its calls. Setup answers and consumes the home tab's balance call, so the next
 * request a test takes is the one from the transactions tab. The tests check the request's fields
 * and the rendered rows, the empty-list text, and that a late answer after leaving the tab still
 * ends the loading dialog.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class TransactionFragmentTest {

    private MockWebServer server;
    private MainDashBoardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.logIn("100200300", "secret123");
        server.enqueue(TestBackend.fault("not looked at here")); // the home tab's balance call
        dashboard = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
        // Consuming the first request keeps it from being mistaken for the transactions request in
        // the tests.
        server.takeRequest(5, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void asksFromTheSettingsDateOnAndListsTheTransactions() throws Exception {
        // The third row has no Type and no TransactionDateTime. Its date is expected to show as
        // "--" while its value and delta are still listed.
        server.enqueue(transactions(row("Central", "2024-01-14T12:05:00", "42.00", "4.20")
                + row("Bondi", "2024-04-21T13:15:00", "36.00", "3.60")
                + "<CustomerTransaction><StoreName>Manly</StoreName><TransactionValue>9.00</TransactionValue>"
                + "<TransactionDelta>0.90</TransactionDelta></CustomerTransaction>"));
        openTab();

        String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        // The expected DateTo is today's date plus one year, formatted as four-digit year,
        // two-digit month and two-digit day. Locale.US keeps the digits ASCII.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.YEAR, 1);
        String to = String.format(Locale.US, "%d-%02d-%02d", now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // DateFrom is a fixed value, while the customer id and password come from the login stored
        // in setUp.
        for (String part : new String[]{"<GetSecureTransactions", "<CustomerId>100200300</CustomerId>",
                "<Password>secret123</Password>", "<DateFrom>2015-01-01</DateFrom>", "<DateTo>" + to + "</DateTo>"}) {
            assertTrue(body, body.contains(part));
        }
        RecyclerView list = (RecyclerView) dashboard.findViewById(R.id.rv_transaction);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.tvNoTransactionDataFound).getVisibility());
        View first = list.getChildAt(0);
        assertEquals("Central", text(first, R.id.tvTransactionTitle));
        // The service's ISO date-time is expected to show as day, short English month, year and a
        // 12-hour time with AM or PM.
        assertEquals("14 Jan 2024, 12:05 PM", text(first, R.id.tvTransactionDateTime));
        assertEquals("Reward: $4.20", text(first, R.id.tvTransactionDelta));
        assertEquals("Transaction: $42.00", text(first, R.id.tvTransactionValue));
        // Only rows on screen are bound, so the third row is scrolled into view before its view
        // holder is read.
        list.scrollToPosition(2);
        TestBackend.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("--", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tvTransactionDateTime));
    }

    @Test
    public void aListArrivingAfterTheTabWasLeftIsDropped() throws Exception {
        // The body is delayed by half a second so the answer is still pending when the test
        // switches tabs.
        server.enqueue(transactions(row("Central", "2024-01-14T12:05:00", "42.00", "4.20"))
                .setBodyDelay(500, TimeUnit.MILLISECONDS));
        openTab();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waiting for the request to arrive means the tab switch surely happens while the response
        // is in flight.
        server.takeRequest(5, TimeUnit.SECONDS);
        // This is queued so that any call made by the tab switched to gets an answer instead of
        // hanging.
        server.enqueue(TestBackend.fault("not looked at here"));
        TestBackend.click(dashboard.ahBottomNavigation.getViewAtPosition(1));
        // The test passes only if the loading dialog shown on opening the tab is dismissed even
        // though the list arrives after the tab was left.
        TestBackend.idleUntil(() -> !loading.isShowing());
    }

    @Test
    public void anEmptyListShowsTheNoDataText() throws Exception {
        // An empty result element should hide the list and show the no-data text.
        server.enqueue(transactions(""));
        openTab();
        View noData = dashboard.findViewById(R.id.tvNoTransactionDataFound);
        TestBackend.idleUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.rv_transaction).getVisibility());
    }

    private void openTab() {
        // Position 2 of the bottom navigation is the transactions tab.
        TestBackend.click(dashboard.ahBottomNavigation.getViewAtPosition(2));
    }

    private static MockResponse transactions(String rows) {
        return TestBackend.soap("GetSecureTransactions", "<GetSecureTransactionsResult>" + rows + "</GetSecureTransactionsResult>");
    }

    private static String row(String store, String at, String value, String delta) {
        return "<CustomerTransaction><Type>Sale</Type><StoreName>" + store + "</StoreName><TransactionDateTime>" + at
                + "</TransactionDateTime><TransactionValue>" + value + "</TransactionValue><TransactionDelta>" + delta
                + "</TransactionDelta></CustomerTransaction>";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
