/*
 * Wraps the app's default SharedPreferences as a key-value store for session data. String and
 * boolean accessors underlie the typed getters and setters for password, remember-me, card number,
 * name, balance and message. The logged-in user is kept as one JSON string via Gson. Writes use
 * apply, so the in-memory value changes at once and the disk write follows asynchronously.
 */
package com.app.clickreward.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.app.clickreward.model.LoginUserRes;
import com.google.gson.Gson;

import java.util.Set;

public class Preferences {

    Set<String> strings;
    private Context context;

    private static final String LOGGED_IN_USER = "LOGGED_IN_USER";

    private static final String PASSWORD = "PASSWORD";

    private static final String REMEMBER_ME = "REMEMBER_ME";

    private static final String IS_AUTHENTICATED = "IS_AUTHENTICATED";

    private static final String LOYALTY_CARD_NO = "LOYALTY_CARD_NO";

    private static final String CUSTOMER_NAME = "CUSTOMER_NAME";

    private static final String BALANCE = "BALANCE";

    private static final String DISPLAY_MEESAGE = "DISPLAY_MEESAGE";

    public Context getContext() {
        return context;
    }

    /**
     * The context is read on every call rather than cached as a preferences object, so a new
     * context takes effect on the next read or write.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Preferences(Context context) {
        this.context = context;
    }

    /**
     * The name argument is ignored: every key lives in the one default preferences file of the
     * context, so key constants must stay distinct across all callers.
     */
    protected SharedPreferences getSharedPreferences(final String preferenceName) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(final String key, final String defaultValue) {
        return getSharedPreferences(key).getString(key, defaultValue);
    }

    public void setString(final String key, final String value) {
        final SharedPreferences.Editor editor = getSharedPreferences(key).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return getSharedPreferences(key).getBoolean(key, defaultValue);
    }

    public void setBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor editor = getSharedPreferences(key).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Checks only that the key is present, so an empty stored string still counts as logged in
     * here, although getLoggedInUser maps it to null.
     */
    public boolean isLoggedInUser() {
        String userJson = getString(LOGGED_IN_USER, null);
        return userJson != null;
    }

    /**
     * Removes only the user JSON; password, remember-me, the authentication flag and the other
     * keys stay stored.
     */
    public void logOutUser() {
        SharedPreferences.Editor editor = getSharedPreferences(LOGGED_IN_USER).edit();
        editor.remove(LOGGED_IN_USER);
        editor.apply();
    }
    public LoginUserRes getLoggedInUser() {
        String userJson = getString(LOGGED_IN_USER, null);
        // Null or empty means no user; otherwise the JSON is parsed back into LoginUserRes, so its
        // field names must stay compatible with what setLoggedInUser wrote.
        return TextUtils.isEmpty(userJson) ? null : new Gson().fromJson(userJson, LoginUserRes.class);
    }

    public void setLoggedInUser(LoginUserRes user) {
        // Serialises the whole object with Gson and overwrites any previous user under the same
        // key.
        setString(LOGGED_IN_USER, new Gson().toJson(user));
    }

    private Set<String> getStringSet(final String key, final Set<String> defaultValue) {
        return getSharedPreferences(key).getStringSet(key, defaultValue);
    }

    public void setStringSet(final String key, final Set<String> value) {
        final SharedPreferences.Editor editor = getSharedPreferences(key).edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * This getter and the ones below return an empty string when the key was never set, unlike the
     * user JSON, which defaults to null.
     */
    public String getPassword() {
        return getString(PASSWORD, "");
    }

    public void setPassword(final String password) {
        setString(PASSWORD, password);
    }

    public String getRememberMe() {
        return getString(REMEMBER_ME, "");
    }

    public void setRememberMe(final String rememberMe) {
        setString(REMEMBER_ME, rememberMe);
    }

    public void setIsAuthenticated(boolean authenticated) {
        setBoolean(IS_AUTHENTICATED, authenticated);
    }

    /**
     * False until setIsAuthenticated has stored a value, and independent of whether a user JSON
     * exists.
     */
    public boolean isAuthenticated() {
        return getBoolean(IS_AUTHENTICATED, false);
    }

    public String getLoyaltyCardNo() {
        return getString(LOYALTY_CARD_NO, "");
    }

    public void setLoyaltyCardNo(final String loyaltyCardNo) {
        setString(LOYALTY_CARD_NO, loyaltyCardNo);
    }

    public String getCustomerName() {
        return getString(CUSTOMER_NAME, "");
    }

    public void setCustomerName(final String customerName) {
        setString(CUSTOMER_NAME, customerName);
    }

    public String getBalance() {
        return getString(BALANCE, "");
    }

    public void setBalance(final String balance) {
        setString(BALANCE, balance);
    }

    public String getDisplayMeesage() {
        return getString(DISPLAY_MEESAGE, "");
    }

    public void setDisplayMeesage(final String displayMeesage) {
        setString(DISPLAY_MEESAGE, displayMeesage);
    }
}
