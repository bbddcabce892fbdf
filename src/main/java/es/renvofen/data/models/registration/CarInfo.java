/*
 * Mutable bean whose text fields start as null and whose enabled flag starts as false until set.
 * Unlike CarInfoResponse, every field has a setter, and the year field is named year rather than
 * carYear.
 */
package es.renvofen.data.models.registration;

/**
 * A car as the user enters it, sent to add or update a car.
 */
public final class CarInfo {
    private String carManufacturer;
    private String carModel;
    /**
     * Kept as text, with no format or range check here.
     */
    private String year;
    private String licensePlate;
    /**
     * False unless setEnabled(true) is called, so a new car is sent as disabled by default.
     */
    private boolean isEnabled;

    public final String getCarManufacturer() {
        return carManufacturer;
    }

    public final void setCarManufacturer(String carManufacturer) {
        this.carManufacturer = carManufacturer;
    }

    public final String getCarModel() {
        return carModel;
    }

    public final void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public final String getYear() {
        return year;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    public final String getLicensePlate() {
        return licensePlate;
    }

    public final void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }

    public final void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }
}
