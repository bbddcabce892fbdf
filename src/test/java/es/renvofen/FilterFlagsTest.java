/*
 * Checks that each of the 17 map filters narrows the pins returned by the server to exactly the
 * parkings whose details list the matching service. All pins are loaded once with every flag off,
 * and each pin's services are fetched once. Then, for each filter alone, the expected ids are
 * worked out from those services and compared with the ids the filtered request returns.
 */
package es.renvofen;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import es.renvofen.booking.BookingInteractor;
import es.renvofen.booking.FilteredParkingKt;
import es.renvofen.data.models.parking.ParkingMapInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Each of the map's 17 filters reaches its own query parameter of the pins request. */
public class FilterFlagsTest extends AppTestCase {
    /** The service each filter of the filter screen stands for, in the order of its values. */
    private static final String[] SERVICE_OF_FILTER = {"promoPrice", "isCreditCardAccepted", "handicaptAdapt",
            "electricChargers", "carSharing", "car2Go", "respiro", "blueMove", "wible", "parkingForMotorcycles",
            "parkingForBicycles", "carWash", "repairShop", "parkingDisuasorios", "valetParking", "working24Hours",
            "bookable"};

    /**
     * Spreads the flags in order over the 17 positional arguments, so the array must hold at least
     * 17 entries.
     */
    private static List<ParkingMapInfo> pins(BookingInteractor interactor, boolean[] f) {
        return await(FilteredParkingKt.loadFilteredParking(interactor, f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7],
                f[8], f[9], f[10], f[11], f[12], f[13], f[14], f[15], f[16]));
    }

    @Test
    public void eachFilterKeepsTheParkingsWithItsService() {
        BookingInteractor interactor = new BookingInteractor();
        // All flags false gives the unfiltered list that the expectations are built from.
        List<ParkingMapInfo> all = pins(interactor, new boolean[17]);
        List<Map<String, Boolean>> services = new ArrayList<>();
        for (ParkingMapInfo pin : all) {
            services.add(await(interactor.loadParkingDetails(pin.getParkingId())).getServices());
        }
        for (int filter = 0; filter < SERVICE_OF_FILTER.length; filter++) {
            boolean[] flags = new boolean[17];
            flags[filter] = true;
            // TreeSets ignore order and duplicates, so the comparison depends only on which ids
            // appear.
            TreeSet<Integer> expected = new TreeSet<>();
            for (int i = 0; i < all.size(); i++) {
                // A service missing from the map gives null, and unboxing it throws
                // NullPointerException.
                if (services.get(i).get(SERVICE_OF_FILTER[filter])) expected.add(all.get(i).getParkingId());
            }
            TreeSet<Integer> found = new TreeSet<>();
            for (ParkingMapInfo pin : pins(interactor, flags)) found.add(pin.getParkingId());
            // A filter whose service every parking has would pass the equality check even if the
            // filter were ignored, so that case fails the test.
            assertFalse(SERVICE_OF_FILTER[filter] + " filters nothing", expected.size() == all.size());
            assertEquals(SERVICE_OF_FILTER[filter], expected, found);
        }
    }
}
