/*
 * Base activity that hosts a MapView in its layout and shows a booking point on it. setContentView
 * finds the MapView, starts it and requests the map asynchronously. onMapReady stores the
 * GoogleMap, turns off zooming, scrolling and the toolbar, then calls onMapPrepared in the
 * subclass. showMarker draws a pin and moves the camera once the map exists, while moveToLocation
 * hands the coordinates to navigation apps. The MapView follows the activity through onResume,
 * onPause and onDestroy.
 */
package es.renvofen.presentation.map;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import es.renvofen.R;
import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.util.LocaleManager;

import java.util.HashMap;

public abstract class MapActivity extends NavigationAppsActivity implements OnMapReadyCallback, BookingMapView {

    private MapView mapView;

    private GoogleMap googleMap;

    private final String mapsPackageName = "com.google.android.apps.maps";

    /**
     * Id-to-view cache for findCachedView, created on first use; the keys are boxed Integer ids.
     */
    private HashMap viewCache;

    // Looks a view up once and keeps it by id for later calls
    @Override
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        // A null lookup result is stored too, but get then returns null again, so a missing id is
        // looked up again on every call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    protected abstract void onMapPrepared();

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkParameterIsNotNull(googleMap, "googleMap");
        this.googleMap = googleMap;
        // Zoom and scroll gestures and the map toolbar are turned off, so the user cannot pan or
        // zoom the map; the camera is moved by showMarker instead.
        UiSettings uiSettings = googleMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "uiSettings");
        uiSettings.setZoomGesturesEnabled(false);
        uiSettings = googleMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "uiSettings");
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings = googleMap.getUiSettings();
        Intrinsics.checkExpressionValueIsNotNull(uiSettings, "uiSettings");
        uiSettings.setMapToolbarEnabled(false);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Subclasses are called only after the map exists, so they may touch the map from there.
        this.onMapPrepared();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        // The base context is wrapped by LocaleManager before the activity uses it, so resources
        // resolve through the wrapped context.
        super.attachBaseContext(LocaleManager.INSTANCE.wrapContext(base));
    }

    @Override
    public void showMarker(double latitude, double longitude) {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng latLng = new LatLng(latitude, longitude);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin));
        markerOptions.position(latLng);
        // Before onMapReady runs the field is still null: the marker is then left to onMapReady,
        // which shows it through onMapPrepared.
        GoogleMap map = this.googleMap;
        if(map == null) {
            return;
        }

        map.addMarker(markerOptions);
        map = this.googleMap;
        if(map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
        }

        // The camera animates to the same LatLng as the marker and keeps the current zoom.
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void moveToLocation(double latitude, double longitude) {
        // No camera move happens here; the coordinates go to showNavigationApps from
        // NavigationAppsActivity.
        this.showNavigationApps(latitude, longitude);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if(item.getItemId() == android.R.id.home) {
            this.finish();
        }

        // true is returned for every item, so all menu selections count as handled, not only home.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MapView mapView = this.mapView;
        // mapView is set only in setContentView, so a subclass must call setContentView with a
        // layout that holds R.id.mapView before onResume runs, or this throws.
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
        }
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Paused with the activity, as onResume resumes it.
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        View view = findViewById(R.id.mapView);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.mapView)");
        this.mapView = (MapView)view;
        MapView mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
        }
        // onCreate gets a null bundle, so no saved map state is restored after the activity is
        // recreated.
        mapView.onCreate(null);
        mapView = this.mapView;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapView");
        }
        // getMapAsync calls onMapReady on this activity once the map is ready, and that is where
        // googleMap is first set.
        mapView.getMapAsync(this);
    }
}
