/*
 * Displays the parking history as a vertical list, or as a stub message over a background image
 * when there is nothing to list. onViewCreated sets the screen title and builds the list. After
 * that, showSavedLocations hands rows to the adapter and showStub swaps the list for the message.
 * Each row's callback passes its coordinates to the host activity's navigation-app chooser.
 */
package es.renvofen.presentation.history

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import es.renvofen.R
import es.renvofen.data.models.locations.ParkingLocation
import es.renvofen.presentation.base.NavigationAppsActivity
import es.renvofen.presentation.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_list.*

class HistoryFragment : BaseFragment(), HistoryView {
    // Set only in setupRecyclerView, so a showSavedLocations call before onViewCreated finds it
    // uninitialized and throws.
    private lateinit var adapter: ParkingHistoryAdapter
    lateinit var presenter: HistoryPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_list, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback(activity!!.resources.getString(R.string.parking_history_title))
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        with(LinearLayoutManager(activity)) {
            this.setInitialPrefetchItemCount(8)
            recyclerView
                .setLayoutManager(this)
            adapter =
                ParkingHistoryAdapter(
                    { lat, lng ->
                        ((activity as NavigationAppsActivity)
                            .showNavigationApps(lat, lng))
                    })
            recyclerView.adapter =
                adapter
        }
    }

    override fun showSavedLocations(savedLocations: MutableList<ParkingLocation>) = with(
        adapter
    ) {
        setItems(savedLocations)
    }

    override fun showStub(stubResId: Int) {
        textViewStub.text =
            getString(stubResId)
        imageViewBackground.visibility =
            View.VISIBLE

        textViewStub.visibility =
            View.VISIBLE

        // The list is hidden rather than emptied, so the adapter keeps any rows it already had.
        recyclerView.visibility =
            View.GONE
    }
}
