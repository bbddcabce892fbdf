/*
 * Defines the history screen's view contract, which adds to progress and message display a list of
 * saved parking locations or a stub chosen by resource id.
 */
package es.renvofen.presentation.history;

import es.renvofen.data.models.locations.ParkingLocation;
import es.renvofen.presentation.base.ProgressMessageView;

import java.util.List;

public interface HistoryView extends ProgressMessageView {

    void showSavedLocations(List<ParkingLocation> locations);

    void showStub(int resourceId);
}
