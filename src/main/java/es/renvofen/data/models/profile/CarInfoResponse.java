/*
 * One car of the user as read from the server. Only the enabled flag can be changed afterwards,
 * through setEnabled; the other fields have getters only.
 */
package es.renvofen.data.models.profile;

/**
 * A car of the user as the server lists it.
 */
public final class CarInfoResponse {
    private String id;
    private boolean isEnabled;
    private String carModel;
    private String carManufacturer;
    /**
     * A String, like CarInfo.year, so no number parsing happens here.
     */
    private String carYear;
    private String licensePlate;

    public final String getId() {
        return id;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public final void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public final String getCarModel() {
        return carModel;
    }

    public final String getCarManufacturer() {
        return carManufacturer;
    }

    public final String getCarYear() {
        return carYear;
    }

    public final String getLicensePlate() {
        return licensePlate;
    }
}
