/*
 * Shows the logged-in customer's transactions in a RecyclerView, or a no-data message when there
 * are none. onCreateView binds the views and builds an end date one year ahead of today as
 * yyyy-MM-dd. It takes the start date from a string resource and the card number from the stored
 * login reply, then passes them to getTranstionListing. That method wraps them with the stored
 * password in a SetTransactionRes request and, when a connection is found, sends it through the
 * application's ApiRequestHelper behind a progress dialog. The reply arrives after onCreateView
 * has returned, so the callback checks that the bound views still exist before using them.
 */
package com.app.clickreward.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.clickreward.ClickRewardApp;
import com.app.clickreward.R;
import com.app.clickreward.adapter.TransactionAdapter;
import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.model.SetTransactionRes;
import com.app.clickreward.model.TransactionRes;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomTextViewMedium;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;

/**
 * ButterKnife.bind sets its view fields and unbind clears them, and every network reply reaches
 * the screen only through these fields.
 */
public class TransactionFragment extends Fragment {

    private static final String TAG = "TransactionFragment";
    // Bound by TransactionFragment_ViewBinding
    RecyclerView rvTransaction;
    CustomTextViewMedium tvNoTransactionDataFound;
    LinearLayout llTransaction;

    /**
     * The host activity, kept so the callback can build the layout manager, adapter, dialog and
     * toasts.
     */
    Context mContext;
    /**
     * The application object, which supplies the preferences (login reply, password) and the API
     * helper.
     */
    ClickRewardApp clickRewardApp;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls its unbind once for each created view.
     */
    Unbinder unbinder;
    /**
     * Checked before each request; when offline, only a toast is shown.
     */
    ConnectionDetector cd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction, container, false);
        // Must run before any view field is read; it throws if the layout lacks one of the three
        // bound ids.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        clickRewardApp = (ClickRewardApp) getActivity().getApplicationContext();
        cd = new ConnectionDetector(mContext);
        final Calendar c = Calendar.getInstance();
        // One year ahead; a leap day becomes 28 February.
        c.add(Calendar.YEAR, 1);
        // Calendar.MONTH counts from 0, so a month index of 2 becomes "3".
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String year = String.valueOf(c.get(Calendar.YEAR));
        Log.e(TAG, "onCreateView: " + c.get(Calendar.YEAR) + "");
        Log.e(TAG, "onCreateView: " + year + "");
        // Pads each part to two digits so the string matches yyyy-MM-dd: a day of "5" becomes "05"
        // and a month of "3" becomes "03".
        if (day.length() == 1) {
            day = "0" + day;
        }
        if (month.length() == 1) {
            month = "0" + month;
        }
        String dateTo = year + "-" + month + "-" + day;
        // The card number from the cached login reply is later sent as the request's customer id;
        // a null anywhere along this chain throws before any request is made.
        String cardNo = clickRewardApp.getPreferences().getLoggedInUser().getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber();
        // The string resource is passed as dateFrom, and the computed date as dateTo.
        getTranstionListing(mContext.getResources().getString(R.string.company_key), cardNo, getString(R.string.transaction_date_from), dateTo);
        // Returns before the reply arrives; the list is filled later by the callback.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvTransaction and the other bound fields back to null, which is what the check in
        // onSuccess relies on.
        unbinder.unbind();
    }

    /**
     * Builds the request as GetSecureTransactions inside Body inside SetTransactionRes, passing
     * both date strings through unchanged, and sends it only when online; the reply changes the
     * views only through the callback below.
     */
    private void getTranstionListing(String companyKey, String cardNo, String dateFrom, String dateTo) {
        SetTransactionRes setTransactionRes = new SetTransactionRes();
        SetTransactionRes.Body body = new SetTransactionRes.Body();
        SetTransactionRes.GetSecureTransactions getSecureTransactions = new SetTransactionRes.GetSecureTransactions();
        getSecureTransactions.setCompanyKey(companyKey);
        getSecureTransactions.setCustomerId(cardNo);
        getSecureTransactions.setDateFrom(dateFrom);
        getSecureTransactions.setDateTo(dateTo);
        // The password is read from preferences at call time rather than passed in.
        getSecureTransactions.setPassword(clickRewardApp.getPreferences().getPassword());
        body.setGetTransactions(getSecureTransactions);
        setTransactionRes.setBody(body);
        Log.e(TAG, "getTranstionListing: " + dateFrom + " - " + dateTo);
        // When offline there is no request and no dialog, only a toast, and the views keep their
        // layout state.
        if (cd.isConnectingToInternet()) {
            // Each callback dismisses this dialog, so any new callback path must dismiss it too.
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();
            Call transactionResCall = clickRewardApp.getApiRequestHelper().getClient().TRANSACTION_LISTING_RES_CALL(setTransactionRes);
            clickRewardApp.getApiRequestHelper().callRetrofit(transactionResCall, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object response) {
                    // Dismissed before the view check so the dialog closes even when the
                    // fragment's view is already gone.
                    cpd.dismiss();
                    if (rvTransaction == null) {
                        // The view was destroyed while the request ran.
                        return;
                    }
                    // A null reply goes to the else branch, which shows the empty state and an
                    // error toast.
                    TransactionRes transactionRes = (TransactionRes) response;
                    if (transactionRes != null) {
                        Log.e(TAG, "onSuccess: " + transactionRes);
                        // A list with entries fills the recycler; a size of 0 shows the no-data
                        // text instead, with no toast.
                        if (transactionRes.getBody().getGetSecureTransactionsResponse().getGetSecureTransactionsResult().size() != 0) {
                            rvTransaction.setVisibility(View.VISIBLE);
                            tvNoTransactionDataFound.setVisibility(View.GONE);
                            // The layout manager and animator are set on each successful load,
                            // because nothing in this class sets them earlier.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                            rvTransaction.setLayoutManager(mLayoutManager);
                            rvTransaction.setItemAnimator(new DefaultItemAnimator());
                            ArrayList<TransactionRes.CustomerTransaction> transactionListingArrayList = (ArrayList<TransactionRes.CustomerTransaction>) transactionRes.getBody().getGetSecureTransactionsResponse().getGetSecureTransactionsResult();
                            // A new adapter replaces any earlier one, so repeated loads do not
                            // append rows.
                            TransactionAdapter adapter = new TransactionAdapter(mContext, transactionListingArrayList);
                            rvTransaction.setAdapter(adapter);
                        } else {
                            rvTransaction.setVisibility(View.GONE);
                            tvNoTransactionDataFound.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvTransaction.setVisibility(View.GONE);
                        tvNoTransactionDataFound.setVisibility(View.VISIBLE);
                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }
                }

                @Override
                public void onFailure(String errorMessage, Object response) {
                    // Only dismisses the dialog and shows a toast; the views keep their
                    // visibility, so no rvTransaction check is needed here.
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + errorMessage);
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                }
            });

        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }
    }
}
