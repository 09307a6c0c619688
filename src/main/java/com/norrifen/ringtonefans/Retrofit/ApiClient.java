package com.norrifen.ringtonefans.Retrofit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app, rooted at the WordPress REST API that ApiInterface's paths hang
 * from. Its callbacks run on the main thread, so they may touch views.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.example/wp-json/wp/v2/";
    /**
     * A system property naming another server, e.g. "http://127.0.0.1:8080/". When it is set,
     * every call to BASE_URL's host, the absolute search URL included, goes there instead.
     */
    public static final String SERVER_PROPERTY = "ringtonefans.server";
    private static final String HOST = HttpUrl.get(BASE_URL).host();

    private static Retrofit retrofit;

    public static Retrofit getApiClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit finds the main thread by itself only on Dalvik, so it is named here.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }

    private static Request redirect(Request request) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || !request.url().host().equals(HOST)) {
            return request;
        }
        HttpUrl to = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        return request.newBuilder().url(url).build();
    }
}
