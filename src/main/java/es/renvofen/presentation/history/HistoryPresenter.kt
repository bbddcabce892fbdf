/*
 * Decides what the history screen shows. With a stored login it lists the user's saved parking
 * locations, loaded asynchronously; without one it shows an unauthorized stub. The constructor
 * makes that choice at once, so the view must be usable as soon as the presenter is built.
 */
package es.renvofen.presentation.history

import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.locations.ParkingLocation
import es.renvofen.data.preferences.AppPreferences
import es.renvofen.location.LocationInteractor
import es.renvofen.presentation.base.BasePresenter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import javax.inject.Inject

class HistoryPresenter : BasePresenter<HistoryView>() {
    @Inject
    lateinit var preferencesRepository: AppPreferences

    private val repository: LocationInteractor = LocationInteractor()

    private var locations = mutableListOf<ParkingLocation>()

    init {
        App.AppComponentHolder.instance.getAppComponent().inject(this)
        if(isAuthorized()){
            view.showSavedLocations(locations)

            loadLocations()
        }else{
            view.showStub(R.string.stub_parking_history_unauthorized)
        }
    }

    private fun showLocations(results: MutableList<ParkingLocation>) {
        if (results.isEmpty()) {
            view.showStub(R.string.stub_parking_history_empty)
        } else {
            // The view receives this same list object, so the in-place reverse below also reorders
            // what it shows: a fetched [A, B, C] is shown as [C, B, A].
            locations = results
            locations.reverse()
            view.showSavedLocations(results)
        }

        // Runs on both branches, so the progress shown by loadLocations is cleared even for an
        // empty result.
        view.hideProgress()
    }

    private fun loadLocations() {
        view.showProgress()

        async(UI) {
            return@async CoroutineJob<MutableList<ParkingLocation>>(
                onSuccess = { showLocations(it) },
                onError = ::handleError
            ).execute(repository.fetchParkingLocations()) {
                // Whenever CoroutineJob invokes this block, the whole load restarts and shows
                // progress again.
                loadLocations()
            }
        }
    }

    private fun isAuthorized(): Boolean {
        return preferencesRepository.getLoginResponse() != null
    }

}
