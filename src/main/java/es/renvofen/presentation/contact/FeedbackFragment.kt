/*
 * Shows a feedback form and, when the send button is clicked, checks that the message is not empty
 * before handing it to the injected presenter's send action. The presenter then reports back
 * through the FeedbackView methods below to show the success message, clear the field and hide the
 * keyboard. An empty message only gets the highlighting background and is never sent. The keyboard
 * is also hidden whenever the fragment is paused.
 */
package es.renvofen.presentation.contact

import android.content.Context
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import es.renvofen.R
import es.renvofen.presentation.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_feedback.*
import java.util.Objects
import javax.inject.Inject

class FeedbackFragment : BaseFragment(), FeedbackView {

	@Inject
	lateinit var presenter: FeedbackPresenter

	// Highlights the message field when it is empty; returns whether the message can be sent
	private fun updateMessageBackground(): Boolean {
		// The raw text is checked without trimming, so a message made only of spaces counts as
		// non-empty and is sent.
		if (editTextMessage.text.toString().isNotEmpty()) {
			editTextMessage.background = ResourcesCompat.getDrawable(resources, R.drawable.edit_text_background, null)
			return true
		} else {
			editTextMessage.background = ResourcesCompat.getDrawable(resources, R.drawable.edit_text_highlighting_background, null)
			return false
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			inflater.inflate(R.layout.fragment_feedback, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		callback(activity!!.getString(R.string.all_feedback))
		buttonSend.setOnClickListener {
			if (updateMessageBackground()) {
				// The clicked button is passed to executeAction together with the send lambda, so
				// the presenter receives both the source view and the work to run.
				presenter.executeAction(buttonSend) { presenter.sendMessage(editTextMessage.text.toString()) }
			}
		}

	}

	override fun showSuccessMessage() {
		showMessage(R.string.contact_us_success_send)
	}

	override fun clearFields() {
		// The background is not reset here; it keeps the normal drawable set by the last
		// successful check, because validation only runs on click.
		editTextMessage.setText("")
	}

	override fun hideKeyboard() {
		activity!!.apply {
			val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			// With no view in the activity holding focus there is no keyboard to hide.
			currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS) }
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// Hiding the keyboard on pause keeps it from staying open once the form is no longer in
		// the foreground.
		hideKeyboard()
	}
}
