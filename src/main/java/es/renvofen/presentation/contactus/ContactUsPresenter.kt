package es.renvofen.presentation.contactus

import android.content.Context
import com.arellomobile.mvp.InjectViewState
import es.renvofen.App
import es.renvofen.R
import es.renvofen.api.CoroutineJob
import es.renvofen.booking.BookingInteractor
import es.renvofen.data.models.contact_us.AnswerQuestion
import es.renvofen.data.models.contact_us.ContactInfo
import es.renvofen.presentation.base.BasePresenter
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.launch
import okhttp3.ResponseBody

@InjectViewState
class ContactUsPresenter(context: Context) : BasePresenter<ContactUsView>() {

    private val contactService = BookingInteractor()

    private val answerQuestions: MutableList<AnswerQuestion> = mutableListOf()

    init {
        App.AppComponentHolder.instance.appComponent.inject(this)
        loadQuestions(context)
        // The full list is pushed to the view once, during construction, because the resources
        // never change afterwards.
        viewState.setFaqAdapterItems(answerQuestions)
    }

    private fun loadQuestions(context: Context) {
        val answersResource = context.resources.getStringArray(R.array.answers_array)
        val questionsResource = context.resources.getStringArray(R.array.questions_array)
        // Questions are paired by index with answers, so the two arrays must have the same order;
        // a shorter questions array throws while loading.
        answersResource.forEachIndexed { index, answer ->
            answerQuestions.add(AnswerQuestion(questionsResource[index], answersResource[index]))
        }
    }

    private fun updateViewState() {
        viewState.hideProgress()
        viewState.clearFields()
        viewState.showSuccessMessage()
        // The view is re-enabled or kept disabled according to takeClickedView after a successful
        // send.
        viewState.changeViewEnabledState(takeClickedView())
    }

    fun sendContactInfo(contactInfo: ContactInfo) {
        viewState.showProgress()
        launch(UI) {
            // A failed submission is handed to handleError along with a retry that calls
            // sendContactInfo again, showing progress again before resending the same data.
            val coroutineJob = CoroutineJob<ResponseBody>(onSuccess = { updateViewState() }, onError = ::handleError)
            val response = contactService.submitContactInfo(contactInfo)
            // the second argument retries the submission
            coroutineJob.execute(response, { this@ContactUsPresenter.sendContactInfo(contactInfo) })
        }
    }
}
