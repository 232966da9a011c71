package com.lorvinix.http;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sy277.app.config.URL;
import com.sy277.app.network.IApiService;
import com.sy277.app.network.domain.HostHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's api and hands repositories its service.
 */
public class HttpHelper {
    /**
     * Created eagerly when the class loads; there is one instance per process.
     */
    private static final HttpHelper INSTANCE = new HttpHelper();

    /**
     * Volatile because getApiService reads it without the lock that build holds.
     */
    private volatile IApiService apiService;

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    /**
     * This only builds the service ahead of the first request.
     */
    public void init(Application app) {
        build();
    }

    /**
     * The api service; built here if init has not run yet.
     */
    public IApiService getApiService() {
        if (apiService == null) {
            build();
        }
        return apiService;
    }

    private synchronized void build() {
        // Checked again under the lock, so two threads racing through getApiService build the
        // service only once.
        if (apiService != null) return;
        // Connecting may take up to 30 s; each read or write may take up to 60 s.
        OkHttpClient client = new OkHttpClient.Builder()
                .dns(new HttpDns())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new CurrentHostInterceptor())
                .build();
        // Numbers in untyped data keep their text, so ids and times survive the repositories'
        // JSON round trip unchanged.
        Gson gson = new GsonBuilder()
                .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                .create();
        apiService = new Retrofit.Builder()
                .baseUrl(URL.getHttpUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(IApiService.class);
    }

    /**
     * Sends each call to the api URL in force now: domain polling, or the sy277.api.url setting,
     * may change URL.REQUEST_URL after the client was built.
     */
    private static class CurrentHostInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String override = HostHelper.apiUrlOverride();
            // A non-null override replaces URL.REQUEST_URL for this call and every later one.
            if (override != null) URL.REQUEST_URL = override;
            // Null when the URL does not parse; the request then goes out unchanged.
            HttpUrl current = HttpUrl.parse(URL.getHttpUrl());
            if (current != null && !sameEndpoint(request.url(), current)) {
                // The scheme, host, port and path all come from the current URL; only the
                // request's query is kept.
                HttpUrl url = current.newBuilder().encodedQuery(request.url().encodedQuery()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }

        private static boolean sameEndpoint(HttpUrl a, HttpUrl b) {
            return a.scheme().equals(b.scheme()) && a.host().equals(b.host()) && a.port() == b.port()
                    && a.encodedPath().equals(b.encodedPath());
        }
    }
}
