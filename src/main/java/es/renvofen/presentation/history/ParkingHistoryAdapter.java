/*
 * Shows saved parking locations as history rows, extending the map adapter with an address, an
 * optional parking name, a creation time and a navigate button. onCreateViewHolder inflates
 * item_parking_history into a HistoryViewHolder. After the base class binds, onBindViewHolder
 * fills that holder's views. When a location has no stored address, the coordinates are
 * reverse-geocoded synchronously during binding, and the address view is hidden if that yields
 * nothing. Tapping navigate passes the item's latitude and longitude to the callback given at
 * construction.
 */
package es.renvofen.presentation.history;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import es.renvofen.R;
import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.presentation.map.ParkingMapAdapter;
import es.renvofen.util.ActivityNavigator;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class ParkingHistoryAdapter extends ParkingMapAdapter {

    private final Function2<Double, Double, Unit> openRouteClick;
    private final String googleMapsPackage;

    public ParkingHistoryAdapter(Function2<? super Double, ? super Double, Unit> onOpenRouteClick) {
        super();
        // The cast narrows the wildcard type; a callback that accepts a supertype of Double still
        // accepts the Double coordinates passed at click time.
        this.openRouteClick = (Function2<Double, Double, Unit>) onOpenRouteClick;
        this.googleMapsPackage = "com.google.android.apps.maps";
    }

    public MapViewHolder createHistoryViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_parking_history, viewGroup, false);
        return new HistoryViewHolder(inflate);
    }

    /**
     * Asks Geocoder for at most one result and joins its address lines from 0 through
     * getMaxAddressLineIndex with no separator, so lines "A" and "B" become "AB". It returns ""
     * when the lookup throws IOException, when it returns null or an empty list, or when the
     * address has no lines.
     */
    private final String reverseGeocode(double latitude, double longitude, Context context) {
        List<Address> addresses;
        StringBuilder stringBuilder;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String addressText = "";
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                stringBuilder = new StringBuilder();
                int maxAddressLineIndex = address.getMaxAddressLineIndex();
                // getMaxAddressLineIndex is -1 when there are no lines; the builder then stays
                // empty and "" is returned.
                if (0 <= maxAddressLineIndex) {
                    int lineIndex = 0;
                    while (true) {
                        stringBuilder.append(address.getAddressLine(lineIndex));
                        if (lineIndex != maxAddressLineIndex) {
                            lineIndex++;
                        } else {
                            break;
                        }
                    }
                }
                addressText = stringBuilder.toString();
            }
        } catch (IOException e) {
            return "";
        }
        return addressText;
    }

    @Override
    public void onBindViewHolder(MapViewHolder mapViewHolder, int i) {
        super.onBindViewHolder(mapViewHolder, i);
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) mapViewHolder;
        ParkingLocation parkingLocation = getItems().get(i);
        TextView textView = historyViewHolder.getAddressView();
        // The stored address, possibly null, is set first; every branch below sets the text or
        // visibility again.
        textView.setText(parkingLocation.getParkingAddress());
        // Visibility is set in both branches because a recycled row may carry the previous item's
        // hidden or shown state.
        if (parkingLocation.getParkingName() == null) {
            textView = historyViewHolder.getParkingNameView();
            textView.setVisibility(View.GONE);
        } else {
            textView = historyViewHolder.getParkingNameView();
            textView.setVisibility(View.VISIBLE);
            textView.setText(parkingLocation.getParkingName());
        }
        if (parkingLocation.getParkingAddress() == null) {
            double latitude = parkingLocation.getLatitude();
            double longitude = parkingLocation.getLongitude();
            Context context = historyViewHolder.itemView.getContext();
            // An empty lookup hides the address line. Otherwise the lookup is performed a second
            // time to get the text that is set.
            if (reverseGeocode(latitude, longitude, context).length() == 0) {
                textView = historyViewHolder.getAddressView();
                textView.setVisibility(View.GONE);
            } else {
                textView = historyViewHolder.getAddressView();
                textView.setVisibility(View.VISIBLE);
                textView.setText(reverseGeocode(latitude, longitude, context));
            }
        } else {
            // A stored address skips geocoding; the view is shown again, as a recycled row may have
            // hidden it.
            textView = historyViewHolder.getAddressView();
            textView.setVisibility(View.VISIBLE);
            textView.setText(parkingLocation.getParkingAddress());
        }
        TextView creatingTimeView = historyViewHolder.getCreatingTimeView();
        // Fills the template with the date and the time formatted from the same timestamp.
        String string = historyViewHolder.itemView.getContext().getString(R.string.parking_history_created_time_template, new Object[]{ActivityNavigator.formatDate(parkingLocation.getTime()), ActivityNavigator.formatTime(parkingLocation.getTime())});
        creatingTimeView.setText(string);
        // The listener uses the position captured at bind time and reads getItems() when clicked,
        // so it sends the coordinates of whatever item is at that index at click time.
        ConstraintLayout linearLayoutNavigate = historyViewHolder.getNavigateLayout();
        // Hands the location's coordinates to the route callback
        linearLayoutNavigate.setOnClickListener(v -> openRouteClick.invoke(getItems().get(i).getLatitude(), getItems().get(i).getLongitude()));
    }

    /**
     * viewType is ignored and every row is a HistoryViewHolder, which the cast in onBindViewHolder
     * relies on.
     */
    @Override
    public MapViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHistoryViewHolder(viewGroup, viewType);
    }

    /**
     * Looks up the row's four views once at construction so that binding does not search the view
     * tree again.
     */
    public final class HistoryViewHolder extends MapViewHolder {

        private final TextView addressView;
        private final TextView parkingNameView;
        private final TextView creatingTimeView;
        private final ConstraintLayout navigateLayout;

        public HistoryViewHolder(View view) {
            super(view);
            // Each id has to exist in the inflated layout, otherwise findViewById yields null and
            // binding fails when it uses that view.
            this.addressView = view.findViewById(R.id.textViewAddress);
            this.parkingNameView = view.findViewById(R.id.textViewParkingName);
            this.creatingTimeView = view.findViewById(R.id.textViewCreatingTime);
            this.navigateLayout = view.findViewById(R.id.linearLayoutNavigate);
        }

        public final TextView getAddressView() {
            return this.addressView;
        }

        public final TextView getParkingNameView() {
            return this.parkingNameView;
        }

        public final TextView getCreatingTimeView() {
            return this.creatingTimeView;
        }

        public final ConstraintLayout getNavigateLayout() {
            return this.navigateLayout;
        }
    }
}
