/*
 * Tests the dashboard's stores list against one mock server whose dispatcher answers both the SOAP
 * store-list call and the JSON distance-matrix call, and records the distance request's URL. Setup
 * grants location permissions, sets a fixed last-known GPS position and stores a logged-in user
 * before it builds the dashboard. Each test sets the response fields first, then opens the stores
 * list and waits in shownList until both rows are bound. The fields are volatile because the
 * dispatcher reads them on the server's thread while the test thread writes them.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.clickreward.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The stores tab of the dashboard, GetOnlineStores plus the driving distances. */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {

    /**
     * Each constant is one Store XML element. CENTRAL + BONDI gives a two-store list in that
     * order, which must match the order of the distance elements and of the destinations
     * parameter.
     */
    private static final String CENTRAL = store("1", "Central", "-33.8679", "151.2073");
    private static final String BONDI = store("3", "Bondi", "-33.8908", "151.2743");

    private MockWebServer server;
    private MainDashBoardActivity activity;
    private volatile MockResponse stores;
    private volatile MockResponse distances;
    /**
     * Stays null until a distance call arrives, so a test can clear it and then assert null to
     * prove that no call was made.
     */
    private volatile HttpUrl distanceUrl;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Distance calls are told apart by path. Every other request is SOAP and is told
                // apart by the operation name in its body.
                if (request.getPath().startsWith("/distancematrix/json")) {
                    distanceUrl = request.getRequestUrl();
                    return distances;
                }
                // Reading the recorded body consumes its buffer, so a clone is read and the
                // original stays readable. Any SOAP call other than GetOnlineStores, such as the
                // balance call, gets an empty GetCustomerBalanceWithStore answer.
                return request.getBody().clone().readUtf8().contains("GetOnlineStores") ? stores
                        : TestBackend.soap("GetCustomerBalanceWithStore", "");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted so that the app may read the last-known location
        // set below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // This position is the origin the first test expects, as the origins parameter
        // "-33.86,151.2".
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-33.86);
        here.setLongitude(151.2);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The login must be stored before the dashboard is built so that the dashboard starts with
        // a logged-in user.
        TestBackend.logIn("100200300", "secret123");
        activity = Robolectric.buildActivity(MainDashBoardActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theStoresTabListsStoresWithTheirDrivingDistanceAndOpensThemInMaps() throws Exception {
        stores = storeList(CENTRAL + BONDI);
        // There is one element per destination, in list order. The first is OK with text "3.2 km"
        // and should show as "3.2 km away " with a trailing space. The second is NOT_FOUND and
        // should show the no-route text.
        distances = json("{'status':'OK','rows':[{'elements':[{'status':'OK','distance':{'text':'3.2 km','value':3249}},"
                + "{'status':'NOT_FOUND'}]}]}");
        activity.ahBottomNavigation.setCurrentItem(0);
        RecyclerView rv = shownList();

        assertEquals("-33.86,151.2", distanceUrl.queryParameter("origins"));
        // Destinations are "lat,lng" pairs joined by "|", in the order of the store list.
        assertEquals("-33.8679,151.2073|-33.8908,151.2743", distanceUrl.queryParameter("destinations"));
        assertEquals("driving", distanceUrl.queryParameter("mode"));
        assertEquals(activity.getString(R.string.distance_api_key), distanceUrl.queryParameter("key"));
        // The name shows as the store name followed by the number in parentheses.
        assertEquals("Central (1)", text(rv, 0, R.id.tvStoreName));
        // The address is the Address element, then ", ", then the Suburb element.
        assertEquals("1 Martin Place, Sydney", text(rv, 0, R.id.tvStoreAddress));
        assertEquals("3.2 km away ", text(rv, 0, R.id.tvStoreDistance));
        assertEquals("No Driving Route Available", text(rv, 1, R.id.tvStoreDistance));

        // This row click happens before any map handler is registered. The intent it starts
        // carries a geo URI with no label and no package.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent row = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, row.getAction());
        assertEquals("geo:-33.8679,151.2073?q=-33.8679,151.2073", row.getDataString());

        // This registers an activity that accepts VIEW intents with the geo scheme. After that,
        // the icon click is expected to give an intent pinned to that package, with the store name
        // appended in parentheses as the label.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, geo);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRedirection).performClick();
        Intent icon = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, icon.getAction());
        assertEquals("com.google.android.apps.maps", icon.getPackage());
        assertEquals("geo:-33.8908,151.2743?q=-33.8908,151.2743(Bondi)", icon.getDataString());
    }

    @Test
    public void failedCallsAndNoLocationLeaveTheStoresWithoutDistance() throws Exception {
        // A failed distance call still shows the list.
        stores = storeList(CENTRAL + BONDI);
        // A 500 answer to the distance call must still leave the list shown, with every row
        // showing the no-route text.
        distances = new MockResponse().setResponseCode(500);
        activity.moveToStore();
        RecyclerView rv = shownList();
        assertEquals("No Driving Route Available", text(rv, 0, R.id.tvStoreDistance));

        // Without a device location no distance call is made.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // Clearing the URL makes the later assertNull prove that no distance request was sent once
        // the location was removed.
        distanceUrl = null;
        activity.moveToStore();
        rv = shownList();
        assertEquals("No Driving Route Available", text(rv, 1, R.id.tvStoreDistance));
        assertNull(distanceUrl);

        // A refused store list: the generic toast, no list.
        stores = TestBackend.fault("Company not found");
        // A SOAP fault for the store list is expected to show the generic toast and leave the list
        // without an adapter.
        activity.moveToStore();
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(Utils.UNPROPER_RESPONSE, ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_stores)).getAdapter());
    }

    /**
     * Waiting until position 1 has a view holder makes sure both store rows are bound, not just
     * the adapter set. The list is then looked up again.
     */
    private RecyclerView shownList() throws Exception {
        TestBackend.idleUntil(() -> {
            RecyclerView rv = activity.findViewById(R.id.rv_stores);
            return rv != null && rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null;
        });
        return activity.findViewById(R.id.rv_stores);
    }

    /**
     * This fails with a NullPointerException if the row at that position is not bound.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The address and phone are built from the store number. For example, number "1" gives "1
     * Martin Place" and phone "02 9000 0001".
     */
    private static String store(String number, String name, String lat, String lng) {
        return "<Store><StoreNumber>" + number + "</StoreNumber><StoreName>" + name + "</StoreName><Address>"
                + number + " Martin Place</Address><Suburb>Sydney</Suburb><Phone>02 9000 000" + number
                + "</Phone><Latitude>" + lat + "</Latitude><Longitude>" + lng + "</Longitude></Store>";
    }

    private static MockResponse storeList(String storeElements) {
        return TestBackend.soap("GetOnlineStores", "<GetOnlineStoresResult>" + storeElements + "</GetOnlineStoresResult>");
    }

    /**
     * Single quotes are turned into double quotes so the JSON literals in the tests can be written
     * without escaping.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.replace('\'', '"'));
    }
}
