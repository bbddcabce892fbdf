/*
 * Adds a payment card. addCard checks the numeric fields, builds a CardInfoRequest, turns it into
 * JSON with Gson and RSA-encrypts that JSON. It then sends only the encrypted string through
 * ProfileInteractor from a UI coroutine. CoroutineJob passes the result to onCardSaved or the
 * failure to handleError. On success the payment method flag is set in preferences, and launchType
 * decides whether the screen closes or moves on.
 */
package es.renvofen.presentation.profile.card.add_card

import com.google.gson.Gson
import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.profile.CardInfoRequest
import es.renvofen.profile.ProfileInteractor
import es.renvofen.presentation.base.BasePresenter
import es.renvofen.util.RsaEncryptor
import es.renvofen.util.ErrorMapper.ErrorAction
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

class AddCardPresenter(private val launchType: String) : BasePresenter<AddCardView>() {

  private val interactor = ProfileInteractor()

  init {
    with(App.AppComponentHolder.instance.appComponent) {
      inject(this@AddCardPresenter)
    }
  }

  private fun onCardSaved(response: ResponseBody) {
    view.hideProgress()
    appPreferences.setPaymentMethodEnabled(true)
    // For example, "NORMAL_LAUNCH" calls finishScreen, and any other launchType string, even one
    // that differs only in case, calls startNextScreen.
    if (launchType == "NORMAL_LAUNCH") view.finishScreen() else view.startNextScreen()
  }

  fun addCard(cardNumber: String, month: String, year: String, ccv: String) {
    // Month, year and ccv go through toInt(), so an empty or non-numeric one is refused here,
    // before any request is made.
    if (listOf(month, year, ccv).any { it.toIntOrNull() == null }) {
      view.showError(R.string.error_card_numbers_are_not_valid)
      return
    }
    view.showProgress()
    val gson = Gson()
    val cardInfoRequest = CardInfoRequest(
        number = cardNumber,
        month = month.toInt(),
        year = year.toInt(),
        ccv = ccv.toInt(),
        isDefault = false
    )
    val cardInfoJson = gson.toJson(cardInfoRequest)
    // The request's JSON form is encrypted and sent as its hash
    val hash = RsaEncryptor.INSTANCE.encrypt(cardInfoJson)
    // The hash is assigned after toJson has run, so the encrypted JSON never holds a hash field.
    cardInfoRequest.hash = hash
    launch(UI) {
      val job = CoroutineJob({ response: ResponseBody -> onCardSaved(response) }, { errorAction: ErrorAction, action: () -> Unit -> handleError(errorAction, action) })
      // The retry action reruns the whole of addCard with the same four arguments, so validation,
      // progress and encryption all happen again.
      job.execute(interactor.addCard(hash)) { addCard(cardNumber, month, year, ccv) }
    }
  }
}
