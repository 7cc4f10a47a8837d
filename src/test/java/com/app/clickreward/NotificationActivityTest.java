/*
 * Exercises NotificationActivity against a MockWebServer from TestBackend, which answers requests
 * with the enqueued responses in the order they were queued. Each test enqueues its answers before
 * building the activity, because setup sends the first page request at once. The page and json
 * helpers build the JSON bodies. The tests then check the recorded requests, the list rows, the
 * empty text and the toasts that each answer leads to.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.clickreward.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The notification list from notification_url, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * Started in setUp and shut down in tearDown, so enqueued answers never carry over from one
     * test to the next.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsTheFirstPageAndAppendsTheNextWhenScrolledToTheEnd() throws Exception {
        // Page 1 of 2 holds 20 items and page 2 holds 3, so the full list has 23 rows.
        server.enqueue(page(1, 2, 20));
        server.enqueue(page(2, 2, 3));
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // A non-null adapter is taken as the sign that the first answer has been handled.
        TestBackend.idleUntil(() -> activity.notificationAdapter != null);

        RecordedRequest first = server.takeRequest();
        assertEquals("POST", first.getMethod());
        assertEquals("1", first.getRequestUrl().queryParameter("store_id"));
        assertEquals("1", first.getRequestUrl().queryParameter("page"));
        assertEquals("/notification/api/get_notification_details", first.getRequestUrl().encodedPath());
        // Waits 200 ms for any further request; null means the second page was not asked for
        // without scrolling.
        assertNull("no second page before scrolling", server.takeRequest(200, TimeUnit.MILLISECONDS));
        RecyclerView rv = activity.rvNotification;
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, activity.tvNoNotification.getVisibility());
        // Row 0 is item 1, dated 2024-03-05 at 10:30, and is shown as 05 Mar 2024, 10:30.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Notice 1.1", ((TextView) row.findViewById(R.id.tvNotificationTitle)).getText().toString());
        assertEquals("05 Mar 2024, 10:30", ((TextView) row.findViewById(R.id.tvNotificationDateTime)).getText().toString());
        // Row 1 is item 2, whose empty schedule_date is shown as dashes.
        assertEquals("--", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvNotificationDateTime)).getText().toString());

        // Position 19 is the last of the 20 first-page rows; reaching it asks for page 2, and a
        // count of 23 = 20 + 3 shows that page 2 was appended.
        rv.scrollToPosition(19);
        TestBackend.idleUntil(() -> activity.notificationAdapter.getItemCount() == 23);
        assertEquals("2", server.takeRequest().getRequestUrl().queryParameter("page"));
        // The last page is in: the loading row is gone and nothing more is asked for.
        assertEquals(23, rv.getAdapter().getItemCount());
        // Scrolling to the new end at row 22 must ask for nothing, because current_page 2 equals
        // last_page 2.
        rv.scrollToPosition(22);
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aRefusedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        server.enqueue(page(1, 2, 20));
        // The error answer refuses page 2; the third answer is taken only if page 2 is asked for
        // again.
        server.enqueue(json("{'status':'error','msg':'Try again later'}"));
        server.enqueue(page(2, 2, 3));
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestBackend.idleUntil(() -> activity.notificationAdapter != null);
        RecyclerView rv = activity.rvNotification;
        rv.scrollToPosition(19);
        // The refusal's msg field is shown as a toast.
        TestBackend.idleUntil(() -> "Try again later".equals(ShadowToast.getTextOfLatestToast()));
        // Scrolling back to the top and then down again asks again; reaching 23 rows shows that
        // the retry took the third answer.
        rv.scrollToPosition(0);
        TestBackend.idleUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.scrollToPosition(19);
        TestBackend.idleUntil(() -> activity.notificationAdapter.getItemCount() == 23);
    }

    @Test
    public void noNotificationsShowTheEmptyTextAndAFailureTheToast() throws Exception {
        // A success with an empty data array shows the empty text and hides the list.
        server.enqueue(json("{'status':'success','msg':'No notifications found',"
                + "'notification_details':{'current_page':1,'last_page':1,'data':[]}}"));
        NotificationActivity empty = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestBackend.idleUntil(() -> empty.tvNoNotification.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.rvNotification.getVisibility());

        // Both enqueued answers drop the connection at once, so a second attempt at the same
        // request fails too.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        NotificationActivity failed = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // A transport failure shows Utils.UNPROPER_RESPONSE and leaves the empty text visible.
        assertEquals(Utils.UNPROPER_RESPONSE, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, failed.tvNoNotification.getVisibility());
    }

    /** One page of notifications "Notice p.i"; the second item of a page has no schedule date. */
    private static MockResponse page(int current, int last, int count) {
        // For example, page(2, 2, 3) yields Notice 2.1 to Notice 2.3, with Notice 2.2 undated.
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Every item after the first gets a leading comma, so the array stays valid JSON.
            data.append(i > 1 ? "," : "").append("{'title':'Notice ").append(current).append('.').append(i)
                    .append("','content':'Text','schedule_date':'").append(i == 2 ? "" : "2024-03-05")
                    .append("','schedule_time':'10:30'}");
        }
        return json("{'status':'success','msg':'Notifications found','notification_details':{'current_page':"
                + current + ",'last_page':" + last + ",'data':[" + data + "]}}");
    }

    private static MockResponse json(String body) {
        // Each single quote becomes a double quote so the bodies need no escapes, which means no
        // value written here can hold an apostrophe.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.replace('\'', '"'));
    }
}
