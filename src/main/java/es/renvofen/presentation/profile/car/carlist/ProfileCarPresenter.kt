/*
 * Holds the car list behind the car screen, loading it on creation and sending deletes and enable
 * toggles through the profile interactor. Each request runs in a UI coroutine via CoroutineJob:
 * success updates the list and view, and errors go to handleError along with a block that repeats
 * the same call. The last car can't be deleted, an enabled car can't be deleted, and the last
 * enabled car is never switched off.
 */
package es.renvofen.presentation.profile.car.carlist

import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.profile.CarInfoResponse
import es.renvofen.data.models.registration.CarInfo
import es.renvofen.profile.ProfileInteractor
import es.renvofen.presentation.base.BasePresenter
import es.renvofen.presentation.list.ListView
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class ProfileCarPresenter : BasePresenter<ListView<CarInfoResponse>>() {

    private var cars: MutableList<CarInfoResponse> = ArrayList()

    private val interactor = ProfileInteractor()

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
        loadCars()
    }

    fun deleteCar(position: Int) {
        // Example: with one car only a message shows; with two, deleting an enabled one shows a
        // warning, and only a disabled one is sent for deletion.
        if (cars.size > 1) {
            if (cars[position].isEnabled) {
                view.showError(R.string.warning_deactivate_car)
            } else {
                launch(UI) {
                    CoroutineJob<CarInfoResponse>({ removeCar(it) },
                            { errorAction, action -> handleError(errorAction, action) }
                    ).execute(interactor.deleteCarInfo(cars[position].id)) { deleteCar(position) }
                }
            }
        } else {
            view.showMessage(R.string.edit_profile_can_not_delete_car)
        }
    }

    fun toggleCarEnabled(position: Int) {
        // Example: with two enabled cars, toggling one disables it; when it is the only enabled
        // car it stays enabled, but the update is still sent.
        val wasEnabled = cars[position].isEnabled
        if (!cars[position].isEnabled) {
            cars[position].isEnabled = true
        } else if(hasMultipleEnabledCars()) {
            cars[position].isEnabled = false
        }
        launch(UI) {
            // The request carries the already changed local state, built by toCarInfo, before the
            // server has answered.
            CoroutineJob<CarInfoResponse>({ refreshCarView(it) },
                    { errorAction, action -> handleError(errorAction, action) }
            ).execute(interactor.updateCarInfo(cars[position].id, toCarInfo(position))) {
                // A retry starts again from the state before this toggle, so it sends the same state
                cars[position].isEnabled = wasEnabled
                toggleCarEnabled(position)
            }
        }
    }

    private fun refreshCarView(carInfoResponse: CarInfoResponse) {
        view.updateItemList()
    }
    /**
     * Keeps the last index whose id matches the deleted car, removes that entry and refreshes only
     * that row.
     */
    private fun removeCar(carInfoResponse: CarInfoResponse) {
        var item: Int = 0

        for (i in 0..cars.size - 1) {
            if (cars[i].id == carInfoResponse.id) {
                item = i
            }
        }
        cars.removeAt(item)
        view.updateItemList(item)
    }

    fun loadCars() {
        view.showProgress()
        launch(UI) {
            CoroutineJob<MutableList<CarInfoResponse>>({ setCars(it) },
                    { errorAction, action -> handleError(errorAction, action) }
            ).execute(interactor.fetchCarInfos()) { loadCars() }
        }
    }

    private fun setCars(cars: MutableList<CarInfoResponse>) {
        view.hideProgress()
        // Replaces the list with the fetched one and hands that same instance to the view.
        this.cars = cars
        view.setAdapterItems(cars)
    }

    private fun toCarInfo(position: Int) : CarInfo {
        return CarInfo().apply {
            carModel = cars[position].carModel
            carManufacturer = cars[position].carManufacturer
            year = cars[position].carYear
            licensePlate = cars[position].licensePlate
            isEnabled = cars[position].isEnabled
        }
    }

    private fun hasMultipleEnabledCars(): Boolean {
        return cars.filter { it.isEnabled }.size > 1
    }

}
