/*
 * Bundles eleven yes/no service flags of a parking. Each is false until its setter is called, and
 * no flag is checked against another.
 */
package es.renvofen.data.models.parking;

/**
 * It is not Serializable, unlike Pricing and WorkingHours. ParkingDetailedInfo holds services as a
 * String-to-Boolean map rather than as this type.
 */
public final class Services {
    private boolean handicaptAdapt;
    private boolean electricChargers;
    /**
     * This flag breaks the get-prefix pattern: it is read with isCreditCardAccepted() and written
     * with setCreditCardAccepted(), so bean-style tools see the property as creditCardAccepted.
     */
    private boolean isCreditCardAccepted;
    private boolean carWash;
    private boolean carSharing;
    private boolean licenseplateRecognition;
    private boolean working24Hours;
    private boolean repairShop;
    private boolean automaticBarriers;
    private boolean parkingForMotorcycles;
    private boolean parkingForBicycles;

    public final boolean getWorking24Hours() {
        return working24Hours;
    }

    public final boolean getRepairShop() {
        return repairShop;
    }

    public final boolean getParkingForBicycles() {
        return parkingForBicycles;
    }

    public final boolean getLicenseplateRecognition() {
        return licenseplateRecognition;
    }

    public final boolean getHandicaptAdapt() {
        return handicaptAdapt;
    }

    public final boolean getElectricChargers() {
        return electricChargers;
    }

    public final boolean getCarWash() {
        return carWash;
    }

    public final boolean getCarSharing() {
        return carSharing;
    }

    public final boolean getParkingForMotorcycles() {
        return parkingForMotorcycles;
    }

    public final boolean getAutomaticBarriers() {
        return automaticBarriers;
    }

    public final void setAutomaticBarriers(boolean automaticBarriers) {
        this.automaticBarriers = automaticBarriers;
    }

    public final void setCreditCardAccepted(boolean isCreditCardAccepted) {
        this.isCreditCardAccepted = isCreditCardAccepted;
    }

    public final void setRepairShop(boolean repairShop) {
        this.repairShop = repairShop;
    }

    public final void setWorking24Hours(boolean working24Hours) {
        this.working24Hours = working24Hours;
    }

    public final void setElectricChargers(boolean electricChargers) {
        this.electricChargers = electricChargers;
    }

    public final void setCarWash(boolean carWash) {
        this.carWash = carWash;
    }

    public final void setCarSharing(boolean carSharing) {
        this.carSharing = carSharing;
    }

    public final void setHandicaptAdapt(boolean handicaptAdapt) {
        this.handicaptAdapt = handicaptAdapt;
    }

    public final void setParkingForBicycles(boolean parkingForBicycles) {
        this.parkingForBicycles = parkingForBicycles;
    }

    public final void setParkingForMotorcycles(boolean parkingForMotorcycles) {
        this.parkingForMotorcycles = parkingForMotorcycles;
    }

    public final boolean isCreditCardAccepted() {
        return isCreditCardAccepted;
    }

    public final void setLicenseplateRecognition(boolean licenseplateRecognition) {
        this.licenseplateRecognition = licenseplateRecognition;
    }
}
