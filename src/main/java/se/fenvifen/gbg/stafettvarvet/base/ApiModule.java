/*
 * Dagger module that builds the network stack, each piece a single instance per component: an
 * OkHttpClient with timeouts and body logging, a Retrofit on top of it using Gson and RxJava 2
 * adapters, and the ApiService proxy that Retrofit creates. The @Named("api") qualifier links the
 * client to the Retrofit and the Retrofit to the service, so Dagger wires exactly these instances
 * together.
 */
package se.fenvifen.gbg.stafettvarvet.base;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import se.fenvifen.gbg.stafettvarvet.BuildConfig;

import timber.log.Timber;

/**
 * ApiModule
 * <p>
 * Provides the API configuration.
 */
@dagger.Module
class ApiModule {

    /**
     * Retrofit rejects a base URL without the trailing slash, and the relative paths in ApiService
     * resolve against it. The system property "stafettvarvet.api.url" points it elsewhere.
     */
    private static final String API_URL = BuildConfig.API_URL;

    /**
     * Used for both the connect and the read timeout, so a stalled request fails after 60 seconds.
     */
    private static final long CLIENT_TIMEOUT_IN_SECONDS = 60L;

    @Provides
    @Singleton
    @Named("api")
    OkHttpClient provideHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(CLIENT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(CLIENT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(getLoggingInterceptor())
                .build();
    }

    @Provides
    @Singleton
    @Named("api")
    Retrofit provideRetrofit(@Named("api") OkHttpClient httpClient) {
        // The RxJava 2 adapter lets ApiService methods return Observable, and Gson turns JSON
        // bodies into the response classes.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("stafettvarvet.api.url", API_URL))
                .client(httpClient)
                .build();
    }

    @Provides
    @Singleton
    ApiService provideService(@Named("api") Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    private Interceptor getLoggingInterceptor() {
        HttpLoggingInterceptor.Logger logger = new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                Timber.tag("StafettVarvetApi").d(message);
            }
        };
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        // BODY level sends request and response lines, headers and bodies to Timber at debug level
        // under the StafettVarvetApi tag.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
}
