// Stand-in: com.google.android.gms.location.places.ui.PlaceAutocomplete of play-services-places
// (not served). It cannot show Google's search screen: build(activity) gives an Intent that a test
// (or a person trying the app) answers with resultIntent(place) as the activity result, and
// getPlace reads the place back from that result.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {

    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_OVERLAY = 2;

    /** Action of the Intent that build(activity) returns. */
    public static final String ACTION = "standin.places.AUTOCOMPLETE";
    public static final String EXTRA_MODE = "standin.places.MODE";

    private static final String EXTRA_ID = "standin.places.ID";
    private static final String EXTRA_NAME = "standin.places.NAME";
    private static final String EXTRA_ADDRESS = "standin.places.ADDRESS";
    private static final String EXTRA_LATITUDE = "standin.places.LATITUDE";
    private static final String EXTRA_LONGITUDE = "standin.places.LONGITUDE";

    private PlaceAutocomplete() {
    }

    public static class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        /**
         * Ignores the activity, names no screen and declares no exceptions, unlike the library,
         * whose build throws when Play services are missing or need repair.
         */
        public Intent build(Activity activity) {
            return new Intent(ACTION).putExtra(EXTRA_MODE, mode);
        }
    }

    /** The place carried by a result Intent made with resultIntent, or null when it has none. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) return null;
        return place(intent.getStringExtra(EXTRA_ID),
                intent.getCharSequenceExtra(EXTRA_NAME),
                intent.getCharSequenceExtra(EXTRA_ADDRESS),
                new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0)));
    }

    /** The result Intent (to hand back with RESULT_OK) that tells the app this place was chosen. */
    public static Intent resultIntent(Place place) {
        return new Intent()
                .putExtra(EXTRA_ID, place.getId())
                .putExtra(EXTRA_NAME, place.getName())
                .putExtra(EXTRA_ADDRESS, place.getAddress())
                .putExtra(EXTRA_LATITUDE, place.getLatLng().latitude)
                .putExtra(EXTRA_LONGITUDE, place.getLatLng().longitude);
    }

    /** A place with these values. */
    public static Place place(final String id, final CharSequence name, final CharSequence address,
            final LatLng latLng) {
        return new Place() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public CharSequence getName() {
                return name;
            }

            @Override
            public CharSequence getAddress() {
                return address;
            }

            @Override
            public LatLng getLatLng() {
                return latLng;
            }

            @Override
            public String toString() {
                return "Place{" + name + ", " + latLng + "}";
            }
        };
    }
}
