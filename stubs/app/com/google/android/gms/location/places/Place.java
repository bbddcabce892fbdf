// Stand-in: com.google.android.gms.location.places.Place of play-services-places (not served),
// with only what the app reads of a chosen place. Make one with PlaceAutocomplete.place(...).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    String getId();

    CharSequence getName();

    CharSequence getAddress();

    LatLng getLatLng();
}
