/*
 * Builds a ContactInfo from the typed message and the stored account data, then submits it through
 * BookingInteractor inside a UI coroutine. Progress is shown at the start of sendMessage, and on
 * the success path onSendSuccess hides it again, clears the form, hides the keyboard and shows the
 * success message. Errors go to handleError together with a retry action that resubmits the same
 * ContactInfo.
 */
package es.renvofen.presentation.contact

import es.renvofen.App
import es.renvofen.api.CoroutineJob
import es.renvofen.data.models.contact_us.ContactInfo
import es.renvofen.booking.BookingInteractor
import es.renvofen.presentation.base.BasePresenter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

class FeedbackPresenter : BasePresenter<FeedbackView>() {

	private val repository = BookingInteractor()

	init {
		App.AppComponentHolder.instance.appComponent.inject(this)
	}

	private fun sendContactInfo(contact: ContactInfo) {
		// Running on the UI context lets the success and error callbacks touch the view directly.
		launch(UI) {
			CoroutineJob<ResponseBody>(
					onSuccess = { onSendSuccess() },
					onError = { errorAction, action -> handleError(errorAction, action) }
			).execute(repository.submitContactInfo(contact)) {
				// Retry sends the same contact info again
				sendContactInfo(contact)
			}
		}
	}

	fun sendMessage(message: String) {
		view.showProgress()

		val contactFormModel: ContactInfo
		// A user with a token but no stored user info gets a ContactInfo with name and email left
		// unset.
		if (appPreferences.getAccessToken() != null) {
			contactFormModel = ContactInfo()
			val user = appPreferences.getUserInfo()
			if (user != null) {
				// For example, firstName "Sam" and lastName "Doe" give the name "Sam Doe".
				contactFormModel.name = user.firstName + " " + user.lastName
				contactFormModel.email = user.userEmail
			}
		} else {
			// Without an access token, a fixed tester name and email are sent in place of account
			// data.
			contactFormModel = ContactInfo()
			contactFormModel.name = "Beta tester"
			contactFormModel.email = "tester@mail.example"
		}
		contactFormModel.message = message

		sendContactInfo(contactFormModel)
	}

	fun onSendSuccess() {
		with(view) {
			hideProgress()
			clearFields()
			hideKeyboard()
			changeViewEnabledState(takeClickedView())
			// The success message comes last, after the form has been cleared and the keyboard
			// hidden.
			showSuccessMessage()
		}
	}
}
