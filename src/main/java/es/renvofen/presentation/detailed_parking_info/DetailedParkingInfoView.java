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
     * loggedIn tells whether a user is logged in; only then is saving the location offered.
     */
    void setParkingInfo(ParkingDetailedInfo parkingDetailedInfo, boolean loggedIn);

    void setToolbarTitle(String title);

    void initFeatures(List<Feature> features);

    /**
     * items are the facility rows (title, feature descriptions, additional information, prices
     * title); descriptionCount is the number of feature descriptions among them, priceCount the
     * number of price descriptions, and currency the parking's currency code.
     */
    void initFacilityInfo(List<String> items, int descriptionCount, int priceCount, String currency);

    void openLink(String link);

    void scrollToMorePrice(int position);

    void startNotRegisteredScreen();

    void showBookButton();
}
