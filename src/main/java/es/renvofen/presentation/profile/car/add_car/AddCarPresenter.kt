/*
 * Sends a car's details through ProfileInteractor from a UI coroutine and, on success, updates the
 * view and sets the car-enabled preference. The launchType passed at construction then picks
 * whether the screen finishes with a result or opens the next screen.
 */
package es.renvofen.presentation.profile.car.add_car

import es.renvofen.App
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.profile.CarInfoResponse
import es.renvofen.data.models.registration.CarInfo
import es.renvofen.profile.ProfileInteractor
import es.renvofen.presentation.base.BasePresenter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch

class AddCarPresenter(private val launchType: String) : BasePresenter<AddCarView>() {

    private val interactor = ProfileInteractor()

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
    }

    /**
     * Progress is shown before the coroutine starts, and the lambda given to execute calls addCar
     * again with the same carInfo.
     */
    fun addCar(carInfo: CarInfo) {
        view.showProgress()
        launch(UI) {
            val job = CoroutineJob(::onCarInfoReceived, ::handleError)
            val response = interactor.addCarInfo(carInfo)
            job.execute(response) { addCar(carInfo) }
        }
    }

    private fun onCarInfoReceived(response: CarInfoResponse) {
        view.hideProgress()
        view.changeViewEnabledState(takeClickedView())
        appPreferences.setCarEnabled(true)
        // Any launchType other than exactly NORMAL_LAUNCH, including a different letter case,
        // opens the next screen.
        if (launchType == "NORMAL_LAUNCH") view.finishWithResult() else view.openNextScreen()
    }
}
