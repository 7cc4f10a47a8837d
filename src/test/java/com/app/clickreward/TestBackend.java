package com.app.clickreward;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.clickreward.model.LoginUserRes;
import com.app.clickreward.session.Preferences;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Test helper: answers the app's HTTP calls on the port the settings name, and waits on the main
 * looper until a callback has run.
 */
public final class TestBackend {

    public static final int PORT = 8089;

    private TestBackend() {
    }

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start(PORT);
        return server;
    }

    /** A SOAP 1.1 answer whose body holds the given operation's response element. */
    public static MockResponse soap(String operation, String inner) {
        return new MockResponse().setHeader("Content-Type", "text/xml; charset=utf-8").setBody(
                "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<" + operation + "Response xmlns=\"http://pos.example/FrequentDiner/\">"
                        + inner + "</" + operation + "Response></soap:Body></soap:Envelope>");
    }

    public static MockResponse fault(String faultString) {
        return new MockResponse().setResponseCode(500).setHeader("Content-Type", "text/xml").setBody(
                "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + faultString
                        + "</faultstring></soap:Fault></soap:Body></soap:Envelope>");
    }

    /** Idles the main looper until the condition holds, for five seconds at most. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Leaves the state a login leaves: the stored user with its card number, and the password. */
    public static Preferences logIn(String cardNumber, String password) {
        Preferences preferences = ((ClickRewardApp) RuntimeEnvironment.getApplication()).getPreferences();
        preferences.setLoggedInUser(new Gson().fromJson("{\"body\":{\"getSecureCustomerBalanceResponse\":"
                + "{\"getSecureCustomerBalanceResult\":{\"cardNumber\":\"" + cardNumber + "\"}}}}",
                LoginUserRes.class));
        preferences.setPassword(password);
        return preferences;
    }

    /**
     * Clicks a view and runs what the click posted. ButterKnife's DebouncingOnClickListener drops
     * every click while its static flag is off, and a click turns it off until a runnable posted to
     * the main looper turns it on again; a test that ends before that runs (Robolectric drops the
     * looper's queue) would leave the bound clicks of every later test in the JVM dead. So the flag
     * is set on first.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled =
                    butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
