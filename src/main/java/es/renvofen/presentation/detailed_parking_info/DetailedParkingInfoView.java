package es.renvofen.presentation.detailed_parking_info;

import es.renvofen.data.models.booking.BookingTransferModel;
import es.renvofen.data.models.parking.Feature;
import es.renvofen.data.models.parking.ParkingDetailedInfo;
import es.renvofen.presentation.map.BookingMapView;

import java.util.List;

/**
 * Contract between the parking detail presenter and its screen, on top of the map-related calls
 * from BookingMapView.
 */
public interface DetailedParkingInfoView extends BookingMapView {
    void startBookingScreen(BookingTransferModel bookingTransferModel);

    /**
     * emptyParking is passed through unchanged, so the screen can render a parking with no data
     * differently.
     */
    void setParkingInfo(ParkingDetailedInfo parkingDetailedInfo, boolean emptyParking);

    void setToolbarTitle(String title);

    void initFeatures(List<Feature> features);

    /**
     * period and additionalTime are plain ints whose unit is set by the caller and the screen, not
     * here.
     */
    void initFacilityInfo(List<String> restrictions, int period, int additionalTime, String additionalRestrictions);

    void openLink(String link);

    void scrollToMorePrice(int position);

    void startNotRegisteredScreen();

    void showBookButton();
}
