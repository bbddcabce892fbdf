package es.renvofen.presentation.filter

import com.google.gson.Gson
import es.renvofen.App
import es.renvofen.R
import es.renvofen.presentation.base.BasePresenter

/**
 * The filter screen: the filters' names (array filters_array, 14 rows) and their 17 values, numbered
 * as booking/FilteredParking.kt numbers them (row 5 holds the four car sharing companies, values 5
 * to 8). "Use always" saves the values, which every later load of the map reads; "use now" hands
 * them back to the map for one load only.
 */
class FilterPresenter(activity: FilterActivity) : BasePresenter<FilterView>() {

    companion object {
        /** FILTER_TYPE: the map loads the pins once with the values in DISPOSABLE_FILTERS_EXTRA. */
        const val FILTERS_CHANGED = 0
        /** FILTER_TYPE: the map loads the pins with the saved values. */
        const val FILTERS_UNCHANGED = 1
        const val FILTERS_COUNT = 17
    }

    /**
     * The adapter shows this same list, so a flipped value is what a rebound row shows.
     */
    private val filters: MutableList<Boolean>

    private var filterType = FILTERS_UNCHANGED

    /**
     * The saved values, or none set; the activity is only read here, for the names.
     */
    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
        val saved = appPreferences.getFilterSettings()
        // Missing saved entries default to false. For example, if 10 values were saved, indexes 10
        // to 16 are false, and a null save leaves all 17 false.
        filters = MutableList(FILTERS_COUNT) { saved?.getOrNull(it) ?: false }
        view.setViewsInfo(activity.resources.getStringArray(R.array.filters_array), filters)
    }

    /**
     * A switch or checkbox was tapped, so its value flips. The car sharing switch also reports
     * [toggleSection]: it opens or closes the row of companies below it.
     */
    fun onFilterChecked(index: Int, toggleSection: Boolean) {
        // An index outside 0 to 16 throws IndexOutOfBoundsException.
        filters[index] = !filters[index]
        if (toggleSection) view.toggleCheckBoxSection()
    }

    fun useFiltersNow() {
        // This only marks the mode; the screen closes only when applyFilters is called.
        filterType = FILTERS_CHANGED
    }

    /**
     * Saves the values and closes the screen; the map then loads the pins with the saved values.
     */
    fun useFiltersAlways() {
        appPreferences.saveFilterSettings(filters)
        // Resets the mode, which overrides an earlier useFiltersNow.
        filterType = FILTERS_UNCHANGED
        applyFilters()
    }

    fun applyFilters() {
        // Only FILTERS_CHANGED sends the values, as a 17-entry JSON array such as
        // "[true,false,...]"; otherwise the extra is null.
        view.finishActivityWithResult(filterType,
                if (filterType == FILTERS_CHANGED) Gson().toJson(filters) else null)
    }
}
