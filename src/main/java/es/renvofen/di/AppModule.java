package es.renvofen.di;

import android.app.Application;
import android.content.Context;

import b.d.b.f;
import b.d.b.h;

import com.google.android.gms.location.LocationRequest;

import e.m;

import es.renvofen.api.Api;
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

import okhttp3.u;
import okhttp3.x;

/**
 * Module that builds the app-wide objects; each provider method builds a fresh instance on every
 * call, and any caching is up to the caller.
 */
public final class AppModule {

    public static final Companion Companion = new Companion(null);

    private Application application;

    public AppModule(Application application) {
        // Rejects a null application here so later providers can dereference it without a check.
        h.b(application, "application");
        this.application = application;
    }

    public AppPreferences providePreferences() {
        // Uses the application context, not the application itself, so preferences outlive any
        // single screen.
        final Context applicationContext = application.getApplicationContext();
        h.a((Object) applicationContext, "application.applicationContext");
        return new AppPreferences(applicationContext);
    }

    /**
     * Builds a new HTTP client and Retrofit instance on every call, so callers wanting one shared
     * client must hold the result.
     */
    public Api provideApi() {
        // HTTP client with logging disabled and 180-second timeouts
        okhttp3.a.a_2 interceptor = new okhttp3.a.a_2();
        // Logging level NONE keeps request and response bodies out of the log while the
        // interceptor stays in the chain.
        interceptor.a(okhttp3.a.a_2.a_3.NONE);
        // Both timeouts are 180 seconds, so a stalled request can block for up to three minutes
        // before failing.
        x client = new x.a_2()
                .a((u) interceptor)
                .b(180, TimeUnit.SECONDS)
                .a(180, TimeUnit.SECONDS)
                .a();
        m retrofit = new m.a_2()
                .a("https://backend.example/")
                .a(client)
                .a((e.d_2.a_2) e.a.a.a_2.a())
                .a((e.c_2.a_2) com.c.a.a.a.b_2.a_2.a(com.c.a.a.a.b_2.a, null, null, 3, null))
                .a();
        // The result is checked for null because the factory treats a null Api as an error.
        Object api = retrofit.a(Api.class);
        h.a(api, "Retrofit.Builder()\n     \u2026).create(Api::class.java)");
        return (Api) api;
    }

    public AuthRepository provideAuthRepository() {
        return new AuthRepositoryImpl();
    }

    public BookingRepository provideParkingRepository() {
        return new BookingRepositoryImpl();
    }

    /**
     * The method name and return type differ; it returns a ProfileService backed by
     * ProfileRepository.
     */
    public ProfileService provideReservationRepository() {
        return new ProfileRepository();
    }

    public ParkingLocationRepository provideLocationRepository() {
        return new ParkingLocationRepositoryImpl();
    }

    /**
     * Asks for high-accuracy fixes every 10000 ms (10 s), accepting updates as often as every 5000
     * ms (5 s).
     */
    public LocationRequest provideLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.a(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.a(10000L);
        locationRequest.b(5000);
        return locationRequest;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(f defaultConstructorMarker) {
            this();
        }
    }
}
