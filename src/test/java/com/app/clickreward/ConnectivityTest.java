/*
 * Checks that a CONNECTIVITY_ACTION broadcast hands the listener set on ClickRewardApp the same
 * value that ConnectionDetector returns right afterwards. It also checks that
 * NotificationActivity, opened with no active network, shows the no-connection toast without
 * contacting the server. Network state is set through Robolectric's ShadowConnectivityManager for
 * the shared application. tearDown clears the listener so it does not outlive its test.
 */
package com.app.clickreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.app.clickreward.utils.ConnectionDetector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/** The connectivity listener, the manifest's receiver, ConnectionDetector and an offline screen. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    /**
     * Both fields point at the one application, and the shadow lets each test choose the active
     * network.
     */
    private final ClickRewardApp app = (ClickRewardApp) RuntimeEnvironment.getApplication();
    private final ShadowConnectivityManager connectivity =
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));

    @After
    public void tearDown() {
        app.setConnectivityListener(null);
    }

    @Test
    public void theReceiverTellsTheListenerWhatTheDetectorAnswers() {
        List<Boolean> told = new ArrayList<>();
        // Records every value the listener receives, in order.
        app.setConnectivityListener(told::add);
        ConnectionDetector detector = new ConnectionDetector(app);
        List<Boolean> answered = new ArrayList<>();

        // Four states in turn: disconnected, connecting, no active network, connected. The
        // expected false, true, false, true shows that CONNECTING counts as connected and a null
        // network as not connected. The second assertion needs the listener to have got exactly
        // these values, one per broadcast.
        connectivity.setActiveNetworkInfo(network(NetworkInfo.State.DISCONNECTED, NetworkInfo.DetailedState.DISCONNECTED));
        answered.add(changeNetwork(detector));
        connectivity.setActiveNetworkInfo(network(NetworkInfo.State.CONNECTING, NetworkInfo.DetailedState.CONNECTING));
        answered.add(changeNetwork(detector));
        connectivity.setActiveNetworkInfo(null);
        answered.add(changeNetwork(detector));
        connectivity.setActiveNetworkInfo(network(NetworkInfo.State.CONNECTED, NetworkInfo.DetailedState.CONNECTED));
        answered.add(changeNetwork(detector));

        assertEquals(Arrays.asList(false, true, false, true), answered);
        assertEquals(answered, told);
    }

    @Test
    public void offlineTheNotificationsScreenShowsTheMessageWithoutCallingTheServer() throws Exception {
        MockWebServer server = TestBackend.start();
        try {
            connectivity.setActiveNetworkInfo(null);
            NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
            // Runs the main-thread work the screen posted, so the toast exists before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
            // Waits 300 ms for a request; null means none reached the server.
            assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
        } finally {
            server.shutdown();
        }
    }

    /** Sends the CONNECTIVITY_CHANGE broadcast and returns the detector's answer afterwards. */
    private boolean changeNetwork(ConnectionDetector detector) {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, so idling first makes it act before the detector
        // is asked.
        shadowOf(Looper.getMainLooper()).idle();
        return detector.isConnectingToInternet();
    }

    private static NetworkInfo network(NetworkInfo.State state, NetworkInfo.DetailedState detailed) {
        // A Wi-Fi NetworkInfo marked available, with subtype 0 and the given coarse and detailed
        // states.
        return ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
    }
}
