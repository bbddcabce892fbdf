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

/**
 * Row adapter for the parking history list; reuses the map adapter's binding and adds name,
 * address, creation time and a route button per row.
 */
public final class ParkingHistoryAdapter extends ParkingMapAdapter {

    private final Function2<Double, Double, Unit> openRouteClick;
    private final String googleMapsPackage;

    /**
     * The callback receives latitude then longitude when a row's navigate area is tapped.
     */
    public ParkingHistoryAdapter(Function2<? super Double, ? super Double, Unit> onOpenRouteClick) {
        super();
        this.openRouteClick = (Function2<Double, Double, Unit>) onOpenRouteClick;
        this.googleMapsPackage = "com.google.android.apps.maps";
    }

    public MapViewHolder createHistoryViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_parking_history, viewGroup, false);
        return new HistoryViewHolder(inflate);
    }

    /**
     * Returns the first geocoder match's address lines joined with no separator, or an empty
     * string when there is no match or the lookup throws IOException.
     */
    private final String reverseGeocode(double d2, double d3, Context context) {
        List fromLocation;
        StringBuilder stringBuilder;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String toString = "";
        try {
            // Asks for at most one result; the call blocks on the calling thread.
            fromLocation = geocoder.getFromLocation(d2, d3, 1);
            if (fromLocation != null && !fromLocation.isEmpty()) {
                Address address = (Address) fromLocation.get(0);
                stringBuilder = new StringBuilder();
                int maxAddressLineIndex = address.getMaxAddressLineIndex();
                // A negative max index means the address has no lines, so nothing is appended and
                // the result stays empty.
                if (0 <= maxAddressLineIndex) {
                    int i2 = 0;
                    // Walks indices 0 through maxAddressLineIndex inclusive; with a max index of 2
                    // it appends lines 0, 1 and 2.
                    while (true) {
                        stringBuilder.append(address.getAddressLine(i2));
                        stringBuilder.append("");
                        if (i2 != maxAddressLineIndex) {
                            i2++;
                        } else {
                            break;
                        }
                    }
                }
                String stringBuilder2 = stringBuilder.toString();
                toString = stringBuilder2;
            }
        } catch (IOException e) {
            return "";
        }
        return toString;
    }

    @Override
    public void onBindViewHolder(MapViewHolder mapViewHolder, int i) {
        // The base binding runs first so the fields set here override whatever it set on the
        // shared views.
        super.onBindViewHolder(mapViewHolder, i);
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) mapViewHolder;
        ParkingLocation parkingLocation = (ParkingLocation) getItems().get(i);
        TextView textView = historyViewHolder.getAddressView();
        // This text is overwritten below in both address branches, so it only shows when neither
        // branch sets a value.
        textView.setText(((ParkingLocation) getItems().get(i)).getParkingAddress());
        // A null name hides the name view; a recycled row must get visibility set in both branches
        // or it keeps the previous row's state.
        if (((ParkingLocation) getItems().get(i)).getParkingName() == null) {
            textView = historyViewHolder.getParkingNameView();
            textView.setVisibility(8);
        } else {
            textView = historyViewHolder.getParkingNameView();
            textView.setVisibility(0);
            TextView textView2 = historyViewHolder.getParkingNameView();
            textView2.setText(((ParkingLocation) getItems().get(i)).getParkingName());
        }
        // Only rows without a stored address fall back to reverse geocoding from the coordinates.
        if (((ParkingLocation) getItems().get(i)).getParkingAddress() == null) {
            double latitude = ((ParkingLocation) getItems().get(i)).getLatitude();
            double longitude = ((ParkingLocation) getItems().get(i)).getLongitude();
            View view = historyViewHolder.itemView;
            Context context = view.getContext();
            // An empty geocoder result hides the address view instead of showing a blank line.
            if (reverseGeocode(latitude, longitude, context).length() == 0) {
                textView = historyViewHolder.getAddressView();
                textView.setVisibility(8);
            } else {
                textView = historyViewHolder.getAddressView();
                textView.setVisibility(0);
                TextView textView3 = historyViewHolder.getAddressView();
                double latitude2 = ((ParkingLocation) getItems().get(i)).getLatitude();
                double longitude2 = ((ParkingLocation) getItems().get(i)).getLongitude();
                View view2 = historyViewHolder.itemView;
                Context context2 = view2.getContext();
                // The geocoder is queried a second time for the text, so the shown value comes
                // from a separate lookup than the emptiness check.
                textView3.setText(reverseGeocode(latitude2, longitude2, context2));
            }
        } else {
            // A stored address skips geocoding; the view is shown again, as a recycled row may have
            // hidden it.
            textView = historyViewHolder.getAddressView();
            textView.setVisibility(0);
            textView.setText(((ParkingLocation) getItems().get(i)).getParkingAddress());
        }
        TextView textView4 = historyViewHolder.getCreatingTimeView();
        View view3 = historyViewHolder.itemView;
        // The template receives the formatted date first and the formatted time second, both taken
        // from the same timestamp.
        String string = view3.getContext().getString(R.string.parking_history_created_time_template, new Object[]{ActivityNavigator.formatDate(((ParkingLocation) getItems().get(i)).getTime()), ActivityNavigator.formatTime(((ParkingLocation) getItems().get(i)).getTime())});
        textView4.setText(string);
        ConstraintLayout linearLayoutNavigate = historyViewHolder.getNavigateLayout();
        // Hands the location's coordinates to the route callback
        linearLayoutNavigate.setOnClickListener(v -> openRouteClick.invoke(((ParkingLocation) getItems().get(i)).getLatitude(), ((ParkingLocation) getItems().get(i)).getLongitude()));
    }

    /**
     * Every view type gets a history holder, so the casts in the bind method always hold for rows
     * created here.
     */
    @Override
    public MapViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHistoryViewHolder(viewGroup, i);
    }

    /**
     * Looks up the row's child views once at creation so binding does not search the hierarchy
     * again.
     */
    public final class HistoryViewHolder extends MapViewHolder {

        private final TextView addressView;
        private final TextView parkingNameView;
        private final TextView creatingTimeView;
        private final ConstraintLayout navigateLayout;

        public HistoryViewHolder(View view) {
            super(view);
            this.addressView = (TextView) view.findViewById(R.id.textViewAddress);
            this.parkingNameView = (TextView) view.findViewById(R.id.textViewParkingName);
            this.creatingTimeView = (TextView) view.findViewById(R.id.textViewCreatingTime);
            this.navigateLayout = (ConstraintLayout) view.findViewById(R.id.linearLayoutNavigate);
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
