package com.app.clickreward.api;

import com.app.clickreward.ClickRewardApp;
import com.app.clickreward.R;
import com.app.clickreward.model.Fault;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Builds the SOAP client once (Retrofit on base_url, Simple XML bodies, full body logging) and
 * runs its calls, reporting each outcome to an OnRequestComplete on the main thread.
 */
public class ApiRequestHelper {

    private static ApiRequestHelper instance;
    private ApiService apiService;

    /**
     * What a call ends with. onSuccess gets the parsed body of a successful response. onFailure
     * gets the server's error text (a SOAP Fault's faultstring, else the HTTP status line) or the
     * network error; failureResult is null, as no error body is parsed into the call's type.
     */
    public interface OnRequestComplete {
        void onSuccess(Object result);

        void onFailure(String errorMessage, Object failureResult);
    }

    private ApiRequestHelper(ClickRewardApp app) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        // Non-strict, so elements a model does not map are skipped instead of failing the parse.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(app.getResources().getString(R.string.base_url))
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .client(client)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public static synchronized ApiRequestHelper init(ClickRewardApp app) {
        if (instance == null) {
            instance = new ApiRequestHelper(app);
        }
        return instance;
    }

    public ApiService getClient() {
        return apiService;
    }

    @SuppressWarnings("unchecked")
    public void callRetrofit(Call call, final OnRequestComplete onRequestComplete) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    onRequestComplete.onSuccess(response.body());
                } else {
                    onRequestComplete.onFailure(errorText(response), null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                onRequestComplete.onFailure(String.valueOf(t.getMessage()), null);
            }
        });
    }

    /**
     * The faultstring of a SOAP Fault in the error body, else "HTTP <code> <message>".
     */
    private static String errorText(Response response) {
        String text = "HTTP " + response.code() + " " + response.message();
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return text;
        }
        try {
            FaultEnvelope envelope = new Persister().read(FaultEnvelope.class, errorBody.string(), false);
            if (envelope.body != null && envelope.body.fault != null
                    && envelope.body.fault.getFaultstring() != null) {
                return envelope.body.fault.getFaultstring();
            }
        } catch (Exception e) {
            // Not a SOAP Fault: keep the status line.
        }
        return text;
    }

    @Root(name = "Envelope", strict = false)
    static class FaultEnvelope {
        @Element(name = "Body", required = false)
        FaultBody body;
    }

    @Root(strict = false)
    static class FaultBody {
        @Element(name = "Fault", required = false)
        Fault fault;
    }
}
