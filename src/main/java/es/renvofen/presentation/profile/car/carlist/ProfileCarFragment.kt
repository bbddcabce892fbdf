/*
 * Shows the user's cars as a list and forwards row actions to ProfileCarPresenter, which answers
 * through the ListView methods below. The add button opens AddCarActivity, and an OK result makes
 * the presenter fetch the list again. The adapter is lateinit and only created in onViewCreated,
 * so a presenter call to setAdapterItems or updateItemList before that point throws.
 */
package es.renvofen.presentation.profile.car.carlist

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import es.renvofen.R
import es.renvofen.data.models.profile.CarInfoResponse
import es.renvofen.presentation.list.BaseListFragment
import es.renvofen.presentation.list.ListView
import es.renvofen.presentation.profile.car.add_car.AddCarActivity

class ProfileCarFragment : BaseListFragment(), ListView<CarInfoResponse> {

    /**
     * Must be assigned from outside before any row action or activity result arrives, since
     * nothing here sets it.
     */
    lateinit var presenter: ProfileCarPresenter

    private lateinit var adapter : CarsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_profile_car, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val buttonAdd = view.findViewById<Button>(R.id.buttonAddNewCar)
        buttonAdd.setOnClickListener {
            AddCarActivity.launch(this, "NORMAL_LAUNCH")
        }

        callback(getString(R.string.edit_profile_car_toolbar_title))

        // Both callbacks pass a row position that the presenter uses as an index into its own
        // list, so rows must stay in the presenter's order: the first deletes, the second flips
        // enabled.
        adapter = CarsAdapter({ position ->
            presenter.deleteCar(position)
        }, {position ->
            presenter.toggleCarEnabled(position)
        })

        val recyclerview = view.findViewById<RecyclerView>(R.id.recyclerView)

        setupRecyclerView(adapter, recyclerview)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A car was added: the list is loaded again.
     */
    override fun onActivityResultOk() {
        presenter.loadCars()
    }

    override fun onEditCarsRequested() {
        adapter.toggleMode()
    }

    override fun updateItemList(position: Int) {
        adapter.updateItemAt(position)
    }

    override fun updateItemList() {
        adapter.updateList()
    }

    override fun setAdapterItems(items: MutableList<CarInfoResponse>) {
        adapter.setCars(items)
    }

}
