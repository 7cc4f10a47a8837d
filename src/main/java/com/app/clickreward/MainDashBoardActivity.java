/*
 * Hosts the signed-in dashboard: a toolbar with a drawer toggle, a navigation drawer, and a
 * four-tab bottom bar that switch fragments in the container or open other screens. Tabs and
 * drawer items share the moveTo methods. Each of those selects its tab without firing the tab
 * listener, sets the toolbar title, and replaces the container fragment while adding to the back
 * stack. A back press closes an open drawer first; otherwise exiting needs a second press within
 * five seconds. Logout clears OneSignal state and the stored user, then returns to LoginActivity.
 */
package com.app.clickreward;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.app.clickreward.fragment.HomeFragment;
import com.app.clickreward.fragment.StoreFragment;
import com.app.clickreward.fragment.TransactionFragment;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class MainDashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set to this activity in onCreate; used for intents and resources.
     */
    Context mContext;
    CustomTextViewRegular tvToolbarTitle;
    Toolbar toolbar;
    FrameLayout container;
    AHBottomNavigation ahBottomNavigation;
    NavigationView navView;
    DrawerLayout drawerLayout;

    ConnectionDetector cd;
    ClickRewardApp clickRewardApp;
    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dash_board);
        // Must follow setContentView, and setSupportActionBar needs the toolbar field that this
        // binding fills.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        mContext = this;
        clickRewardApp = (ClickRewardApp) getApplicationContext();
        cd = new ConnectionDetector(mContext);

        // Item order fixes the positions used by the tab listener and by setCurrentItem: 0 stores,
        // 1 home, 2 transactions, 3 social. Titles are empty because only icons are shown.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem("", R.drawable.ic_location);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("", R.drawable.ic_home);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("", R.drawable.ic_transaction);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem("", R.drawable.ic_social);
        ahBottomNavigation.addItem(item1);
        ahBottomNavigation.addItem(item2);
        ahBottomNavigation.addItem(item3);
        ahBottomNavigation.addItem(item4);
        ahBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        // Titles are both hidden and given zero size, so they take no space.
        ahBottomNavigation.setTitleTextSizeInSp(0, 0);
        ahBottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.blue));
        ahBottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.font_black_0));
        // Keeps the bar fixed instead of hiding it as content scrolls.
        ahBottomNavigation.setBehaviorTranslationEnabled(false);

        Log.e("main ", "onCreate: ");

        // Runs only on a fresh start; on recreation the fragment manager restores the container
        // fragment, and adding home again would stack a duplicate.
        if (savedInstanceState == null) {
            moveToHome();
        }

        // Set listeners
        ahBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                Log.e("", "onTabSelected: position " + position);
                if (position == 0) {
                    moveToStore();
                }
                if (position == 1) {
                    moveToHome();
                }

                if (position == 2) {
                    moveToTransaction();
                }

                if (position == 3) {
                    moveToSocial();
                }
                return true;
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer; syncState draws the icon
        // to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps are delivered to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press, and the exit timer is left untouched.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            long currentTime = System.currentTimeMillis();
            // For example, a press at 10000 ms with lastPress 0 shows the toast and stores 10000;
            // a press at 12000 ms is 2000 ≤ 5000 and exits.
            if (currentTime - lastPress > 5000) {
                Utils.showLongToast(getBaseContext(), getString(R.string.press_back_again_to_exit));
                lastPress = currentTime;
            } else {
                super.onBackPressed();
                // super may only pop one of the fragment entries that each moveTo call adds, so
                // finish() closes the activity either way.
                finish();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            moveToHome();
        } else if (id == R.id.nav_profile) {
            Intent it = new Intent(mContext, ProfileActivity.class);
            startActivity(it);

        } else if (id == R.id.nav_stores) {
            moveToStore();

        } else if (id == R.id.nav_transaction) {
            moveToTransaction();

        } else if (id == R.id.nav_logout) {

            // Runs only when online, so logging out offline leaves the OneSignal tags and
            // subscription as they were.
            registerOneSignal(false);
            clickRewardApp.getPreferences().logOutUser();
            Intent it = new Intent(mContext, LoginActivity.class);
            startActivity(it);
            // Finishing removes the dashboard, so back from the login screen does not return here.
            finish();

        } else if (id == R.id.nav_change_password) {
            Intent it = new Intent(mContext, ChangePasswordActivity.class);
            startActivity(it);

        } else if (id == R.id.nav_social) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getResources().getString(R.string.social_link)));
            startActivity(browserIntent);
        } else if (id == R.id.nav_notification) {
            Intent it = new Intent(mContext, NotificationActivity.class);
            startActivity(it);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Selects tab 1 with the callback off, so the tab listener does not call back into this
     * method.
     */
    public void moveToHome() {
        ahBottomNavigation.setCurrentItem(1, false);
        toolbar.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        HomeFragment fragment = new HomeFragment();
        transaction.replace(R.id.container, fragment);
        // A null back-stack name; every switch pushes one more entry, which back presses pop
        // before exit.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void moveToStore() {
        ahBottomNavigation.setCurrentItem(0, false);
        toolbar.setVisibility(View.VISIBLE);
        // Stores tab: selects position 0, titles the toolbar "stores", and swaps in a new
        // StoreFragment.
        tvToolbarTitle.setText(mContext.getResources().getString(R.string.stores));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        StoreFragment fragment = new StoreFragment();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void moveToTransaction() {
        // Transactions tab: position 2, with its own title and a new TransactionFragment.
        ahBottomNavigation.setCurrentItem(2, false);
        toolbar.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(mContext.getResources().getString(R.string.transaction));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        TransactionFragment fragment = new TransactionFragment();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Opens the social link in whichever app handles ACTION_VIEW; the container and tab state are
     * left as they were.
     */
    public void moveToSocial() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getResources().getString(R.string.social_link)));
        startActivity(browserIntent);
    }

    /**
     * Same logic as LoginActivity's method of this name. Within this class it is called only with
     * false, on logout, which tags store_id as 0 and turns the subscription off.
     */
    public void registerOneSignal(boolean isLoggedIn) {

        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();

            if (isLoggedIn) {
                try {
                    jsonObject.put("store_id", mContext.getResources().getString(R.string.store_number));
                    Log.e("main", "registerOneSignal: " + jsonObject);
                    Log.e("main", "registerOneSignal: " + clickRewardApp.getPreferences().getLoggedInUser().
                            getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent even if put threw, in which case the tags object is empty.
                OneSignal.sendTags(jsonObject);
                OneSignal.setSubscription(true);
            } else {
                try {
                    jsonObject.put("store_id", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OneSignal.sendTags(jsonObject);
                OneSignal.setSubscription(false);
            }
        }
    }
}
