/*
 * Shows a paged list of notifications fetched from a remote service for the store number held in
 * the app resources. onCreate binds the views, builds a Retrofit client and asks for page 1 behind
 * a progress dialog. A non-empty answer fills an accumulating list, records the server's current
 * and last page, and installs a new adapter. When more pages remain, a Paginate helper calls back
 * on scroll, and getNextData appends each further page to the same list and refreshes the adapter.
 * The page counters and the loading flag are shared between the Paginate callbacks and both
 * request methods.
 */
package com.app.clickreward;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.clickreward.adapter.NotificationAdapter;
import com.app.clickreward.api.ApiService;
import com.app.clickreward.model.NotificationRes;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomTextViewMedium;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.app.clickreward.widget.paginate.CustomLoadingListItemCreator;
import com.paginate.Paginate;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationActivity extends AppCompatActivity {

    @BindView(R.id.rv_notification)
    RecyclerView rvNotification;
    @BindView(R.id.tvNoNotification)
    CustomTextViewMedium tvNoNotification;
    @BindView(R.id.tv_toolbarTitle)
    CustomTextViewRegular tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Page numbers as reported by the server's latest non-empty answer; both stay 0 until one
     * arrives, and when the two are equal no pages remain.
     */
    int currentPage = 0;
    int lastPage = 0;

    /**
     * Page number sent in the next request; it starts at 1 and grows by one after each non-empty
     * page, so once page 1 has loaded the next scroll asks for page 2.
     */
    int nextPage = 1;

    private ApiService apiService;
    private Retrofit retrofit;

    Context mContext;
    ClickRewardApp clickRewardApp;
    /**
     * datalist holds only the most recent page from the server, while tempdatalist gathers every
     * page received so far and is the list handed to the adapter.
     */
    List<NotificationRes.Datum> datalist, tempdatalist;

    NotificationAdapter notificationAdapter;
    private static final String TAG = "NotificationActivity  ";
    ConnectionDetector cd;
    /**
     * True while a getNextData request is out, and reported to Paginate through isLoading. Any
     * answer or failure sets it back to false.
     */
    private boolean loading = false;
    private Paginate paginate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binding must run before any of the annotated views below are touched, or those fields
        // are still null.
        ButterKnife.bind(this);
        mContext = this;
        clickRewardApp = (ClickRewardApp) getApplicationContext();
        cd = new ConnectionDetector(mContext);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvToolbarTitle.setText(getString(R.string.notification));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvNotification.setLayoutManager(mLayoutManager);
        rvNotification.setItemAnimator(new DefaultItemAnimator());
        // The Retrofit service has to exist before the first request, since getNotificationData
        // uses apiService directly.
        createRestAdapter();

        getNotificationData(nextPage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button takes the same route as the back key, which closes the
            // screen.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Loads the first page behind a progress dialog; without a connection it only shows a toast
     * and sends no request.
     */
    private void getNotificationData(int pageNo) {
        if (cd.isConnectingToInternet()) {

            CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            // Both lists start empty on each call, so the adapter set below shows only the rows
            // from this answer onward.
            datalist = new ArrayList<>();
            tempdatalist = new ArrayList<>();

            Map<String, String> mapParam = new HashMap<String, String>();
            mapParam.put("store_id", getResources().getString(R.string.store_number));
            // Query values are strings, so the int page is joined with an empty string.
            mapParam.put("page", pageNo + "");

            Log.e(TAG, "getNotificationData: " + mapParam.toString());

            Call<NotificationRes> notificationResCall = apiService.GET_NOTIFICATION_CALL(mapParam);
            notificationResCall.enqueue(new Callback<NotificationRes>() {
                @Override
                public void onResponse(Call<NotificationRes> call, Response<NotificationRes> response) {

                    // The dialog is dismissed first so that every outcome below, including a null
                    // body, closes it.
                    cpd.dismiss();
                    if (response.body() != null) {
                        NotificationRes notificationRes = response.body();
                        // Status is matched without regard to case; a success answer with no
                        // details object leaves both views as they were, since that branch has no
                        // else.
                        if (notificationRes.getStatus().equalsIgnoreCase("success")) {
                            if (notificationRes.getNotificationDetails() != null) {

                                if (notificationRes.getNotificationDetails().getData() != null) {
                                    Log.e(TAG, "onSuccess: " + notificationRes.getNotificationDetails());
                                    if (notificationRes.getNotificationDetails().getData().size() > 0) {
                                        rvNotification.setVisibility(View.VISIBLE);
                                        tvNoNotification.setVisibility(View.GONE);

                                        currentPage = notificationRes.getNotificationDetails().getCurrentPage();
                                        lastPage = notificationRes.getNotificationDetails().getLastPage();

                                        datalist = notificationRes.getNotificationDetails().getData();
                                        tempdatalist.addAll(datalist);

                                        nextPage++;

                                        // Pagination is switched on only when more pages remain:
                                        // currentPage 1 with lastPage 3 installs Paginate, while 3
                                        // of 3 shows the list without it.
                                        if (currentPage == lastPage) {
                                            setDataAdapter(false, tempdatalist);
                                        } else {
                                            setDataAdapter(true, tempdatalist);
                                        }

                                    } else {
                                        rvNotification.setVisibility(View.GONE);
                                        tvNoNotification.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    rvNotification.setVisibility(View.GONE);
                                    tvNoNotification.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            rvNotification.setVisibility(View.GONE);
                            tvNoNotification.setVisibility(View.VISIBLE);
                        }

                    } else {
                        rvNotification.setVisibility(View.GONE);
                        tvNoNotification.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<NotificationRes> call, Throwable t) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    // Any transport or parsing failure shows the generic error toast and swaps the
                    // list for the empty-state text.
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    rvNotification.setVisibility(View.GONE);
                    tvNoNotification.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }
    }

    private void setDataAdapter(boolean paginationFlag, List<NotificationRes.Datum> datumList) {
        // A fresh adapter and, when asked for, a fresh Paginate are built on every call; the
        // threshold of 7 sets how many rows from the end Paginate asks for more, and a loading row
        // from CustomLoadingListItemCreator is shown meanwhile.
        notificationAdapter = new NotificationAdapter(mContext, datumList);
        rvNotification.setAdapter(notificationAdapter);
        if (paginationFlag) {
            paginate = Paginate.with(rvNotification, callbacks)
                    .setLoadingTriggerThreshold(7)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new CustomLoadingListItemCreator(rvNotification)).build();
        }
    }


    /**
     * Fetches a further page while scrolling, with no progress dialog; unlike the first load, an
     * empty or failed answer leaves the rows already shown in place.
     */
    private void getNextData(int pageNo) {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("store_id", getResources().getString(R.string.store_number));
        mapParam.put("page", pageNo + "");

        Log.e(TAG, "getNotificationData: " + mapParam.toString());

        Call<NotificationRes> notificationResCall = apiService.GET_NOTIFICATION_CALL(mapParam);
        notificationResCall.enqueue(new Callback<NotificationRes>() {
            @Override
            public void onResponse(Call<NotificationRes> call, Response<NotificationRes> response) {
                loading = false;
                if (response.body() != null) {
                    NotificationRes notificationRes = response.body();
                    // A non-success status shows the server's own message rather than hiding the
                    // list.
                    if (notificationRes.getStatus().equalsIgnoreCase("success")) {
                        if (notificationRes.getNotificationDetails() != null && notificationRes.getNotificationDetails().getData() != null) {
                            Log.e(TAG, "onSuccess: " + notificationRes.getNotificationDetails());

                            if (notificationRes.getNotificationDetails().getData().size() > 0) {

                                currentPage = notificationRes.getNotificationDetails().getCurrentPage();
                                lastPage = notificationRes.getNotificationDetails().getLastPage();

                                datalist = notificationRes.getNotificationDetails().getData();
                                tempdatalist.addAll(datalist);

                                // An empty page does not advance nextPage.
                                nextPage++;
                                // Rows were appended to tempdatalist, the list handed to the
                                // adapter, so the adapter is told to redraw instead of being
                                // replaced.
                                notificationAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Utils.showErrorToast(mContext, notificationRes.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationRes> call, Throwable t) {
                loading = false;
                Log.e(TAG, "onFailure: " + t.getMessage());
                Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
            }
        });
    }

    private void createRestAdapter() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies; reads and connects each wait up to 60
        // seconds before failing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS);
        client.interceptors().add(interceptor);
        retrofit = new Retrofit.Builder()
                .baseUrl(getApplication().getResources().getString(R.string.notification_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        // The base URL comes from the notification_url string resource, and Gson turns JSON
        // answers into NotificationRes.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Paginate calls onLoadMore near the end of the list only while isLoading and
     * hasLoadedAllItems both return false.
     */
    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            // A server report of a single page blocks any further request; otherwise page nextPage
            // is requested and the flag is raised right after enqueueing, since enqueue returns at
            // once.
            if (lastPage != 1) {
                getNextData(nextPage);
                loading = true;
            }
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public boolean hasLoadedAllItems() {
            // True once the server's current page equals its last page, as after page 3 of 3
            // arrives.
            return currentPage == lastPage;
        }
    };

    private CompositeDisposable disposable = new CompositeDisposable();
}
