/*
 * Declares the Retrofit calls the app makes: ten XML operations that each post a typed body to the
 * same web-service path and get back a typed response envelope, plus one notification call driven
 * by query parameters. Callers take a Call from the client and hand it to the request helper,
 * which runs it and reports through success and failure callbacks, as HomeFragment does. The
 * converter on the Retrofit instance, not this interface, turns bodies into XML and responses into
 * model objects.
 */
package com.app.clickreward.api;

import com.app.clickreward.model.ChangePasswordRes;
import com.app.clickreward.model.EnvelopeCustomerBalance;
import com.app.clickreward.model.GetCustomerDetails;
import com.app.clickreward.model.LoginUserRes;
import com.app.clickreward.model.NotificationRes;
import com.app.clickreward.model.PostCustomerRes;
import com.app.clickreward.model.ResendSignUpPromoRes;
import com.app.clickreward.model.ResetPasswordRes;
import com.app.clickreward.model.SecureCustomerDataRes;
import com.app.clickreward.model.SetBalanceData;
import com.app.clickreward.model.SetChangePassword;
import com.app.clickreward.model.SetCustomer;
import com.app.clickreward.model.SetLoginUser;
import com.app.clickreward.model.SetOnLineStores;
import com.app.clickreward.model.SetPostCustomer;
import com.app.clickreward.model.SetResendSignUpPromo;
import com.app.clickreward.model.SetResetPassword;
import com.app.clickreward.model.SetSecureCustomerData;
import com.app.clickreward.model.SetTransactionRes;
import com.app.clickreward.model.StoreListingRes;
import com.app.clickreward.model.TransactionRes;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every method returns an unexecuted Call, so nothing goes over the network until the caller
 * enqueues or executes it, and a Call can run only once.
 */
public interface ApiService {


    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. This call, the next three and the customer-details call send only the content
     * type and charset headers, with no SOAPAction.
     */
    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<LoginUserRes> LOGIN_USER_RES_CALL(@Body SetLoginUser login);

    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<PostCustomerRes> POST_CUSTOMER_RES_CALL(@Body SetPostCustomer registration);


    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<ResendSignUpPromoRes> RESEND_SIGN_UP_PROMO_RES_CALL(@Body SetResendSignUpPromo signUpPromo);

    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<ResetPasswordRes> RESET_PASSWORD_RES_CALL(@Body SetResetPassword resetPassword);

    /**
     * Operations from here on, except customer details, name the remote method in a SOAPAction
     * header alongside the XML body.
     */
    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8",
            "SOAPAction: http://pos.example/FrequentDiner/ChangePassword"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<ChangePasswordRes> CHANGE_PASSWORD_RES_CALL(@Body SetChangePassword changePassword);


    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<GetCustomerDetails> GET_CUSTOMER_DETAILS_CALL(@Body SetCustomer setCustomer);

    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8",
            "SOAPAction: http://pos.example/FrequentDiner/GetOnlineStores"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<StoreListingRes> STORE_LISTING_RES_CALL(@Body SetOnLineStores balanceData);

    /**
     * HomeFragment uses this call to load the name, balance, card number and display message shown
     * on its screen.
     */
    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8",
            "SOAPAction: http://pos.example/FrequentDiner/GetCustomerBalanceWithStore"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<EnvelopeCustomerBalance> ENVELOPE_CALL(@Body SetBalanceData balanceData);

    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8",
            "SOAPAction: http://pos.example/FrequentDiner/GetSecureCustomer"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<SecureCustomerDataRes> GET_SECURE_CUSTOMER_CALL(@Body SetSecureCustomerData balanceData);

    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8",
            "SOAPAction: http://pos.example/FrequentDiner/GetSecureTransactions"})
    @POST("/EZDiner_WebService241Up/EZDiner.asmx")
    Call<TransactionRes> TRANSACTION_LISTING_RES_CALL(@Body SetTransactionRes transactionRes);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path. Each map
     * entry becomes one query-string pair, and no XML body is sent.
     */
    @POST("get_notification_details")
    Call<NotificationRes> GET_NOTIFICATION_CALL(@QueryMap Map<String, String> params);
}
