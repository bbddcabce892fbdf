/*
 * Builds the app's shared objects: preferences over the application context, a Retrofit
 * ApiService, the auth, booking, profile and parking-location repositories, and a high-accuracy
 * LocationRequest. The factory classes in this package call these methods and reject null results.
 * The only state is the Application stored by the constructor, which providePreferences reads, and
 * each provide method creates a new object on every call.
 */
package es.renvofen.di;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.LocationRequest;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.experimental.CoroutineCallAdapterFactory;

import es.renvofen.api.ApiService;
import es.renvofen.data.auth.AuthRepository;
import es.renvofen.data.auth.AuthRepositoryImpl;
import es.renvofen.data.bookings.BookingRepository;
import es.renvofen.data.bookings.BookingRepositoryImpl;
import es.renvofen.data.locations.ParkingLocationRepository;
import es.renvofen.data.locations.ParkingLocationRepositoryImpl;
import es.renvofen.data.preferences.AppPreferences;
import es.renvofen.data.profile.api.ProfileRepository;
import es.renvofen.data.profile.api.ProfileService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppModule {

    private Application application;

    public AppModule(Application application) {
        // A null Application fails here with a Kotlin null-check exception, so providePreferences
        // can use the field without checking.
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.application = application;
    }

    public AppPreferences providePreferences() {
        final Context applicationContext = application.getApplicationContext();
        // Throws if the application context is null, before AppPreferences receives it.
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "application.applicationContext");
        return new AppPreferences(applicationContext);
    }

    public ApiService provideApi() {
        // HTTP client with logging disabled and 180-second timeouts
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The interceptor is already in the chain, so this level is the single switch that would
        // turn HTTP logging on.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(180, TimeUnit.SECONDS)
                .connectTimeout(180, TimeUnit.SECONDS)
                .build();
        // Gson converts JSON bodies into model classes, and the coroutine call-adapter factory
        // lets ApiService methods be declared with coroutine result types such as Deferred.
        Retrofit retrofit = new Retrofit.Builder()
                // The backend setting: the system property backend.url, by default the real server
                .baseUrl(System.getProperty("backend.url", "https://backend.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                .build();
        // Retrofit builds the implementation from ApiService's declared methods; the check that
        // follows throws if it came back null.
        ApiService api = retrofit.create(ApiService.class);
        Intrinsics.checkExpressionValueIsNotNull(api, "Retrofit.Builder()\n     \u2026).create(Api::class.java)");
        return api;
    }

    /**
     * This method and the repository providers below create a new instance on each call, because
     * the module itself caches nothing.
     */
    public AuthRepository provideAuthRepository() {
        return new AuthRepositoryImpl();
    }

    public BookingRepository provideBookingRepository() {
        return new BookingRepositoryImpl();
    }

    /**
     * Returns the ProfileService, backed by ProfileRepository.
     */
    public ProfileService provideProfileService() {
        return new ProfileRepository();
    }

    public ParkingLocationRepository provideLocationRepository() {
        return new ParkingLocationRepositoryImpl();
    }

    public LocationRequest provideLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are requested every 10000 ms (10 s), while the app accepts them as fast as every
        // 5000 ms (5 s).
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000);
        return locationRequest;
    }
}
