/*
 * Draws parking pins for the clustering library. A single item reuses the icon and alpha from its
 * own MarkerOptions, while a group of two or more becomes a count pin whose label is a resource
 * template chosen by size band. Count pins are drawn from a CountMarkerView into a bitmap and
 * cached in markers. The constructor makes the renderer the cluster click listener and the cluster
 * manager the map's camera-idle listener, so clusters are regrouped when the camera stops and a
 * tapped cluster zooms to fit its items.
 */
package es.renvofen.presentation.main.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import es.renvofen.R;
import es.renvofen.presentation.customview.CountMarkerView;

import java.util.HashMap;
import java.util.Map;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Custom {@link DefaultClusterRenderer} that shows clusters of {@link ParkingMarkerItem}
 * as pins with a count label.
 *
 * @see ParkingMarkerItem
 */
public final class ParkingClusterRenderer
        extends DefaultClusterRenderer<ParkingMarkerItem>
        implements ClusterManager.OnClusterClickListener<ParkingMarkerItem> {

    public static final Companion Companion = new Companion();

    /**
     * Templates are read once from resources. setClusterText reads indexes 0 to 8, so the array
     * needs nine entries whenever a cluster has between 100 and 100000 items.
     */
    private final String[] clusterTemplates;
    /**
     * Icon cache filled by onBeforeClusterRendered. A key is either an exact item count, for
     * counts outside every band, or the negative band key from getRangeKey.
     */
    private final Map<Integer, BitmapDescriptor> markers;
    private Activity activity;
    private GoogleMap map;

    public ParkingClusterRenderer(Activity activity,
            GoogleMap map,
            ClusterManager<ParkingMarkerItem> clusterManager) {

        super(activity, map, clusterManager);
        this.activity = activity;
        this.map = map;
        clusterTemplates = this.activity.getResources()
                .getStringArray(R.array.clusters_count_templates);
        markers = new HashMap<>();
        // Taps on a cluster go to this renderer's onClusterClick.
        clusterManager.setOnClusterClickListener(this);
        // ClusterManager is a camera-idle listener, so clusters are regrouped each time the camera
        // stops moving. This replaces any camera-idle listener set on the map earlier.
        this.map.setOnCameraIdleListener(clusterManager);
    }

    private BitmapDescriptor createClusterIcon(CountMarkerView markerView) {
        markerView.setDrawingCacheEnabled(true);

        // Measuring with UNSPECIFIED lets the view take its natural size. Without measure and
        // layout the view keeps a zero size and its drawing cache has nothing to hold.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0,
                markerView.getMeasuredWidth(), markerView.getMeasuredHeight());

        markerView.buildDrawingCache(true);

        return BitmapDescriptorFactory.fromBitmap(
                Bitmap.createBitmap(markerView.getDrawingCache()));
    }

    private void setClusterText(TextView clusterTextView, int clusterSize) {
        // Picks the template of the first band that contains the count. For example, 250 falls in
        // SECOND_RANGE and shows clusterTemplates[1], while 42 matches no band and shows "42".
        clusterTextView.setText(
                ClusterRange.FIRST_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[0]
                        : ClusterRange.SECOND_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[1]
                        : ClusterRange.THIRD_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[2]
                        : ClusterRange.FOURTH_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[3]
                        : ClusterRange.FIFTH_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[4]
                        : ClusterRange.SIXTH_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[5]
                        : ClusterRange.SEVENTH_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[6]
                        : ClusterRange.EIGHT_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[7]
                        : ClusterRange.NINTH_RANGE.getRange().contains(clusterSize)
                        ? clusterTemplates[8]
                        : String.valueOf(clusterSize));
    }

    /**
     * Returns a negative cache key shared by all sizes of the same range,
     * or 0 if the size falls into no range.
     */
    private int getRangeKey(int clusterSize) {
        // The bands are tested in order and do not overlap, so at most one matches.
        ClusterRange clusterRange = (ClusterRange.FIRST_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.FIRST_RANGE
                : (ClusterRange.SECOND_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.SECOND_RANGE
                : (ClusterRange.THIRD_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.THIRD_RANGE
                : (ClusterRange.FOURTH_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.FOURTH_RANGE
                : (ClusterRange.FIFTH_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.FIFTH_RANGE
                : (ClusterRange.SIXTH_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.SIXTH_RANGE
                : (ClusterRange.SEVENTH_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.SEVENTH_RANGE
                : (ClusterRange.EIGHT_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.EIGHT_RANGE
                : (ClusterRange.NINTH_RANGE.getRange().contains(clusterSize))
                ? ClusterRange.NINTH_RANGE
                : null;

        // Dividing the band's first value by -100 gives -1 for FIRST_RANGE (100), -2 for
        // SECOND_RANGE (200) and so on. NINTH_RANGE starts at 999, and 999 / -100 truncates to -9.
        // Negative keys cannot clash with positive item counts.
        return (clusterRange != null) ? (clusterRange.getRange().getFirst() / -100) : 0;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<ParkingMarkerItem> cluster) {
        // Any group of two or more items is drawn as one count pin; a lone item keeps its own pin.
        return cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(ParkingMarkerItem item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        // The icon comes from the options built for this item, not from the renderer's default.
        markerOptions.icon(item.getMarkerOptions().getIcon());
        // Parkings that are not active keep the half transparency of their pin.
        markerOptions.alpha(item.getMarkerOptions().getAlpha());
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<ParkingMarkerItem> cluster, MarkerOptions markerOptions) {
        // Reuses a cached icon when one is stored under this exact item count.
        if (markers.keySet().contains(cluster.getItems().size())) {
            if (markerOptions != null) {
                markerOptions.icon(markers.get(cluster.getItems().size()));
            }
        } else {
            // On a cache miss the icon is built from a new CountMarkerView, and the band key
            // decides where it is stored.
            int rangeKey = getRangeKey(cluster.getItems().size());
            CountMarkerView markerView = new CountMarkerView(activity);
            setClusterText(markerView.getCountTextView(), cluster.getItems().size());
            BitmapDescriptor bitmapDescriptor = createClusterIcon(markerView);
            if (markerOptions != null) {
                markerOptions.icon(bitmapDescriptor);
            }
            // A zero key means the count is below 100 or above 100000, so the icon is stored under
            // the count itself. Otherwise it is stored under the band key; for example, 250 items
            // store under -2.
            if (rangeKey == 0) {
                markers.put(cluster.getItems().size(), bitmapDescriptor);
            } else {
                markers.put(rangeKey, bitmapDescriptor);
            }
        }
    }

    @Override
    public boolean onClusterClick(Cluster<ParkingMarkerItem> cluster) {
        // The bounds grow to cover the position of every item in the cluster.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        if (cluster != null) {
            for (ParkingMarkerItem item : cluster.getItems()) {
                boundsBuilder.include(item.getPosition());
            }
        }
        LatLngBounds bounds = boundsBuilder.build();
        try {
            // Pads the fitted bounds by 100 pixels. animateCamera with a bounds update can throw
            // before the map has been laid out, so a failure is printed and the tap still counts
            // as handled.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returning true marks the cluster click as handled.
        return true;
    }

    private enum ClusterRange {
        /**
         * until(a, b) excludes b, so FIRST_RANGE is 100 to 199. EIGHT_RANGE stops at 998, and
         * NINTH_RANGE, built with IntRange, includes both 999 and 100000.
         */
        FIRST_RANGE(RangesKt.until(100, 200)),
        SECOND_RANGE(RangesKt.until(200, 300)),
        THIRD_RANGE(RangesKt.until(300, 400)),
        FOURTH_RANGE(RangesKt.until(400, 500)),
        FIFTH_RANGE(RangesKt.until(500, 600)),
        SIXTH_RANGE(RangesKt.until(600, 700)),
        SEVENTH_RANGE(RangesKt.until(700, 800)),
        EIGHT_RANGE(RangesKt.until(800, 999)),
        NINTH_RANGE(new IntRange(999, 100000));

        private final IntRange range;

        ClusterRange(IntRange range) {
            this.range = range;
        }

        public IntRange getRange() {
            return range;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
