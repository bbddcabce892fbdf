/*
 * Represents one parking as a map marker for clustering. It implements ClusterItem so a clusterer
 * can place it by position, and it also carries an id, a price, a currency and a boolean state
 * flag that starts true.
 */
package es.renvofen.data.models.parking;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public final class ParkingMapInfo implements ClusterItem {
    private int parkingId;
    private String pricePerHourEuro = "";
    private double latitude;
    private double longitude;
    /**
     * pricePerHour is a boxed Double starting at 0.0, and its setter, like setCurrency, accepts
     * null. pricePerHourEuro is text, and its setter throws on null. currency defaults to EUR.
     */
    private Double pricePerHour = 0.0D;
    private String currency = "EUR";
    private boolean parkingState = true;

    public final boolean getParkingState() {
        return parkingState;
    }

    public final void setParkingId(int parkingId) {
        this.parkingId = parkingId;
    }

    public final int getParkingId() {
        return this.parkingId;
    }

    public final String getPricePerHourEuro() {
        return pricePerHourEuro;
    }

    public final void setPricePerHour(Double pricePerHour) {
        this.pricePerHour = pricePerHour;
    }

    public final Double getPricePerHour() {
        return pricePerHour;
    }

    public final String getCurrency() {
        return currency;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setParkingState(boolean parkingState) {
        this.parkingState = parkingState;
    }

    public final void setPricePerHourEuro(String pricePerHourEuro) {
        Intrinsics.checkParameterIsNotNull(pricePerHourEuro, "<set-?>");
        this.pricePerHourEuro = pricePerHourEuro;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }
}
