/*
 * Shows the logged-in customer's name, balance, loyalty card number and a QR code of that card
 * number, and lets the customer refresh them or request a redeem promo. On view creation it first
 * paints values cached in preferences, then asks the web service for the balance with the store. A
 * successful reply overwrites the views and refreshes the cache, so later offline views show it.
 * The card number sent as the customer id comes from the logged-in user saved in preferences. The
 * matching view-binding class fills the view fields when ButterKnife.bind runs and clears them on
 * unbind.
 */
package com.app.clickreward.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.clickreward.ClickRewardApp;
import com.app.clickreward.R;
import com.app.clickreward.api.ApiRequestHelper;
import com.app.clickreward.model.EnvelopeCustomerBalance;
import com.app.clickreward.model.ResendSignUpPromoRes;
import com.app.clickreward.model.SetBalanceData;
import com.app.clickreward.model.SetResendSignUpPromo;
import com.app.clickreward.utils.ConnectionDetector;
import com.app.clickreward.utils.Utils;
import com.app.clickreward.widget.CustomTextViewRegular;
import com.app.clickreward.widget.materialprogressbar.CustomProgressDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import retrofit2.Call;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    /**
     * Holds the binding created in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;

    Context mContext;
    ClickRewardApp clickRewardApp;
    ConnectionDetector cd;

    /**
     * Card number of the logged-in user, read once in onCreateView and reused by the refresh
     * button.
     */
    String customerId;
    /**
     * The view fields from here down are assigned by HomeFragment_ViewBinding during bind and set
     * back to null on unbind, so they hold views only between onCreateView and onDestroyView.
     */
    CustomTextViewRegular tvName;
    ImageView ivQrImage;
    CustomTextViewRegular tvBalance;
    LinearLayout llTop;
    CustomTextViewRegular tvCardNo;
    ImageView ivRefresh;
    CustomTextViewRegular tvRedeemText;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before setDataFromPreference and the balance request, because both write to the
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        mContext = getActivity();

        // The cast requires the application object to be a ClickRewardApp, which supplies both the
        // preferences and the API client.
        clickRewardApp = (ClickRewardApp) getActivity().getApplicationContext();
        cd = new ConnectionDetector(mContext);
        // Every getter in this chain must return non-null, so a logged-in user has to be stored
        // before this fragment is shown; otherwise this line throws.
        customerId = clickRewardApp.getPreferences().getLoggedInUser().getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber();
        // Cached values go on screen first, so the views are filled while the request below is in
        // flight and stay filled if it fails.
        setDataFromPreference();
        getCustomerBalanceData(mContext.getResources().getString(R.string.company_key), customerId);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches their click listeners.
        unbinder.unbind();
    }


    /**
     * Builds the balance-with-store request from the company key, the card number and the
     * store-number resource, then sends it only if a connection is available.
     */
    private void getCustomerBalanceData(String companyKey, String customerId) {

        SetBalanceData setBalanceData = new SetBalanceData();
        SetBalanceData.GetCustomerBalanceWithStore getCustomerBalanceWithStore = new SetBalanceData.GetCustomerBalanceWithStore();

        getCustomerBalanceWithStore.setCompanyKey(companyKey);
        getCustomerBalanceWithStore.setCustomerId(customerId);
        getCustomerBalanceWithStore.setStoreNumber(mContext.getResources().getString(R.string.store_number));

        SetBalanceData.Body body = new SetBalanceData.Body();
        body.setGetCustomerBalanceWithStore(getCustomerBalanceWithStore);
        setBalanceData.setBody(body);

        // When offline, no request is made: an error toast appears and the cached values are
        // painted again.
        if (cd.isConnectingToInternet()) {

            // Each callback dismisses the dialog first, so it closes whether the call succeeds or
            // fails.
            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();

            Call<EnvelopeCustomerBalance> requestCallback =
                    clickRewardApp.getApiRequestHelper().getClient().ENVELOPE_CALL(setBalanceData);
            clickRewardApp.getApiRequestHelper().callRetrofit(requestCallback, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object result) {
                    // Any exception here, such as a null anywhere in the long getter chains, is
                    // caught and only printed. Views updated before it stay updated, and nothing
                    // later in the block runs.
                    try {
                        cpd.dismiss();
                        EnvelopeCustomerBalance envelopeCustomerBalance = (EnvelopeCustomerBalance) result;
                        if (envelopeCustomerBalance != null) {
                            // If the envelope carries no result, no view or cache entry changes.
                            if (envelopeCustomerBalance.getBody().getGetCustomerBalanceWithStoreResponse().getGetCustomerBalanceWithStoreResult() != null) {

                                tvName.setText(envelopeCustomerBalance.getBody().getGetCustomerBalanceWithStoreResponse().getGetCustomerBalanceWithStoreResult().getFirstName());
                                tvBalance.setText(mContext.getResources().getString(R.string.balance_title) + " "
                                        + mContext.getString(R.string.default_currency) +
                                        envelopeCustomerBalance.getBody().getGetCustomerBalanceWithStoreResponse().getGetCustomerBalanceWithStoreResult().getDollarsAmount());
                                String cardNo = envelopeCustomerBalance.getBody().getGetCustomerBalanceWithStoreResponse().getGetCustomerBalanceWithStoreResult().getCardNumber();
                                tvCardNo.setText(mContext.getResources().getString(R.string.loyality_title) +" "+ cardNo
                                );

                                try {
                                    // Encodes the card number as a 350 by 350 QR image. A
                                    // WriterException keeps the previous image, while a null
                                    // return from textToImage clears it.
                                    Bitmap bitmap = textToImage(cardNo, 350, 350);
                                    ivQrImage.setImageBitmap(bitmap);
                                } catch (WriterException e) {
                                    Log.e(TAG, "onSuccess: WriterException" + e.getMessage());

                                }

                                String displayMessage = envelopeCustomerBalance.getBody().getGetCustomerBalanceWithStoreResponse().getGetCustomerBalanceWithStoreResult().getDisplayMessage();

                                Log.e(TAG, "onSuccess: displayMessage "+ displayMessage );

                                // The redeem text is shown only when the display message contains
                                // the display_message string resource. A null message throws here,
                                // which also skips the cache writes below.
                                if (displayMessage.contains(getString(R.string.display_message))) {
                                    tvRedeemText.setVisibility(View.VISIBLE);
                                    tvRedeemText.setText(getString(R.string.redeem_msg));
                                } else {
                                    tvRedeemText.setVisibility(View.INVISIBLE);
                                }

                                // Caching these four values lets setDataFromPreference restore the
                                // screen later, including when a refresh is tried offline.
                                clickRewardApp.getPreferences().setCustomerName(envelopeCustomerBalance.getBody().getGetCustomerBalanceWithStoreResponse().getGetCustomerBalanceWithStoreResult().getFirstName());
                                clickRewardApp.getPreferences().setBalance(envelopeCustomerBalance.getBody().getGetCustomerBalanceWithStoreResponse().getGetCustomerBalanceWithStoreResult().getDollarsAmount());
                                clickRewardApp.getPreferences().setLoyaltyCardNo(cardNo);
                                clickRewardApp.getPreferences().setDisplayMeesage(displayMessage);

                            }

                            Log.e(TAG, "onSuccess: " + envelopeCustomerBalance);
                        } else {
                            Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMessage, Object errorResult) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + errorMessage);
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                }

            });
        } else {
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
            setDataFromPreference();

        }

    }

    /**
     * Paints each view only from a non-null cached value, so a missing entry leaves that view as
     * it was. With no cached display message, the redeem text's visibility is left unchanged.
     */
    private void setDataFromPreference() {

        if (clickRewardApp.getPreferences().getCustomerName() != null) {
            tvName.setText(clickRewardApp.getPreferences().getCustomerName());
        }

        if (clickRewardApp.getPreferences().getBalance() != null)
            tvBalance.setText(mContext.getResources().getString(R.string.balance_title) + " " + mContext.getString(R.string.default_currency) + clickRewardApp.getPreferences().getBalance());

        if (clickRewardApp.getPreferences().getLoyaltyCardNo() != null) {
            tvCardNo.setText(mContext.getResources().getString(R.string.loyality_title) + " " + clickRewardApp.getPreferences().getLoyaltyCardNo());

            try {
                Bitmap bitmap = textToImage(clickRewardApp.getPreferences().getLoyaltyCardNo(), 350, 350);
                ivQrImage.setImageBitmap(bitmap);
            } catch (WriterException e) {
                Log.e(TAG, "onSuccess: WriterException" + e.getMessage());
            }
        }

        Log.e(TAG, "setDataFromPreference:   displayMessage "+clickRewardApp.getPreferences().getDisplayMeesage() );

        if (clickRewardApp.getPreferences().getDisplayMeesage() != null) {
            if (clickRewardApp.getPreferences().getDisplayMeesage().contains(getString(R.string.display_message))) {
                tvRedeemText.setVisibility(View.VISIBLE);
                tvRedeemText.setText(getString(R.string.redeem_msg));
            } else {
                tvRedeemText.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Encodes text as a QR code with ZXing and turns the module matrix into a black-on-white
     * bitmap. Returns null when the encoder rejects the input with IllegalArgumentException, for
     * example for an empty string.
     */
    private Bitmap textToImage(String text, int width, int height) throws WriterException, NullPointerException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    width, height, null
            );

        } catch (IllegalArgumentException e) {

            return null;
        }

        // The matrix size is read back here instead of being assumed from the requested width and
        // height.
        int bitMatrixWidth = bitMatrix.getWidth();

        int bitMatrixHeight = bitMatrix.getHeight();

        // Pixels are stored row by row, so row y starts at y times the matrix width. In a 350-wide
        // matrix, the pixel at x 10, y 2 is index 710.
        int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

        for (int y = 0; y < bitMatrixHeight; y++) {
            int offset = y * bitMatrixWidth;

            for (int x = 0; x < bitMatrixWidth; x++) {

                // A set module becomes opaque black and an unset one opaque white.
                pixels[offset + x] = bitMatrix.get(x, y) ?
                        Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444);

        bitmap.setPixels(pixels, 0, width, 0, 0, bitMatrixWidth, bitMatrixHeight);
        return bitmap;
    }

    /**
     * Reuses the card number captured in onCreateView instead of rereading preferences.
     */
    public void onIvRefreshClicked() {
        getCustomerBalanceData(mContext.getResources().getString(R.string.company_key), customerId);

    }

    /**
     * Sends the resend-signup-promo request for the logged-in card number. A non-null reply only
     * shows a success toast and leaves the screen unchanged.
     */
    public void onTvReedemTextViewClicked() {

        // This local shadows the field and rereads the card number from the stored logged-in user,
        // with the same non-null requirements as onCreateView.
        String customerId = clickRewardApp.getPreferences().getLoggedInUser().getBody().getGetSecureCustomerBalanceResponse().getGetSecureCustomerBalanceResult().getCardNumber();

        SetResendSignUpPromo setResendSignUpPromo = new SetResendSignUpPromo();
        SetResendSignUpPromo.Body body = new SetResendSignUpPromo.Body();
        SetResendSignUpPromo.ResendSignupPromo resendSignupPromo = new SetResendSignUpPromo.ResendSignupPromo();

        resendSignupPromo.setCustomerId(customerId);
        resendSignupPromo.setCompanyKey(mContext.getResources().getString(R.string.company_key));
        body.setResendSignupPromo(resendSignupPromo);
        setResendSignUpPromo.setBody(body);

        if (cd.isConnectingToInternet()) {

            final CustomProgressDialog cpd = new CustomProgressDialog(mContext);
            cpd.show();

            Call<ResendSignUpPromoRes> requestCallback =
                    clickRewardApp.getApiRequestHelper().getClient().RESEND_SIGN_UP_PROMO_RES_CALL(setResendSignUpPromo);
            clickRewardApp.getApiRequestHelper().callRetrofit(requestCallback, new ApiRequestHelper.OnRequestComplete() {
                @Override
                public void onSuccess(Object result) {

                    cpd.dismiss();
                    ResendSignUpPromoRes resendSignUpPromoRes = (ResendSignUpPromoRes) result;
                    if (resendSignUpPromoRes != null) {

                        Log.e(TAG, "onSuccess: " + resendSignUpPromoRes);

                        Utils.showSuccessToast(mContext, mContext.getString(R.string.redeem_success_msg));

                    } else {

                        Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                    }

                }

                @Override
                public void onFailure(String errorMessage, Object errorResult) {
                    cpd.dismiss();
                    Log.e(TAG, "onFailure: " + errorMessage);
                    Utils.showErrorToast(mContext, Utils.UNPROPER_RESPONSE);
                }

            });
        } else {
            // When offline, nothing is sent and the screen is not repainted.
            Utils.showErrorToast(mContext, mContext.getResources().getString(R.string.no_internet_connection));
        }

    }
}
