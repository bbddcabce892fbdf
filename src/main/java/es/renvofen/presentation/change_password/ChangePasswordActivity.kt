/*
 * Screen where the user types the current password and a new password twice. A click on confirm
 * validates the input locally before anything is sent. If the input passes, the click is handed to
 * the presenter with the clicked view and a block that builds the request. The presenter then
 * calls back clearFields and showOnSuccessMessage through ChangePasswordView.
 */
package es.renvofen.presentation.change_password

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import es.renvofen.R
import es.renvofen.R.id.buttonConfirm
import es.renvofen.R.id.editTextActualPassword
import es.renvofen.R.id.editTextConfirmPassword
import es.renvofen.R.id.editTextNewPassword
import es.renvofen.R.id.linearLayoutContainer
import es.renvofen.R.id.textViewToolbarTitle
import es.renvofen.R.id.toolbar
import es.renvofen.data.models.profile.ChangePasswordRequest
import es.renvofen.presentation.base.NavigationAppsActivity
import es.renvofen.util.ActivityNavigator
import es.renvofen.util.InputValidator

class ChangePasswordActivity : NavigationAppsActivity(), ChangePasswordView {

    lateinit var presenter: ChangePasswordPresenter

    override fun showOnSuccessMessage() {

        ActivityNavigator.showMessage(this, getString(R.string.change_password_you_successfully_changed_password))
    }

    /**
     * Gives each failed field the highlighting drawable; validateInputs restores the normal
     * drawable at the start of the next check.
     */
    private fun highlightErrorFields(errorsFields: List<EditText>) {

        errorsFields.forEach { it.background = resources.getDrawable(R.drawable.edit_text_highlighting_background) }
    }

    /**
     * Only the current and new passwords are sent; the confirmation field is used only in
     * validateInputs.
     */
    private fun createChangePasswordRequest(): ChangePasswordRequest {

        val actualPassword = findViewById<EditText>(editTextActualPassword).text.toString()

        val newPassword = findViewById<EditText>(editTextNewPassword).text.toString()

        return ChangePasswordRequest().apply {
            currentPassword = actualPassword
            this.newPassword = newPassword
        }

    }

    /**
     * Returns true only when InputValidator reports no failing fields and the new and confirmation
     * texts are equal.
     */
    private fun validateInputs(): Boolean {

        val fieldsToValidate = mutableListOf<Pair<String, EditText>>()

        fieldsToValidate.add(Pair("PASSWORD", findViewById(editTextActualPassword)))
        // Both fields are checked under the same "PASSWORD" key; the confirmation field is not in
        // this list.
        fieldsToValidate.add(Pair("PASSWORD", findViewById(editTextNewPassword)))

        // Resets every listed field to the normal background so that highlights from an earlier
        // attempt disappear.
        fieldsToValidate.forEach {
            it.second.background = resources.getDrawable(R.drawable.edit_text_background)
        }

        val errorsFields = InputValidator.instance.validate(fieldsToValidate, this)

        return if (errorsFields.isEmpty() && findViewById<EditText>(editTextNewPassword).text.toString() == findViewById<EditText>(editTextConfirmPassword).text.toString()) {

            true
        } else {

            // When only the confirmation differs, errorsFields is empty, so false is returned
            // without any field being highlighted.
            highlightErrorFields(errorsFields)
            false
        }
    }

    override fun clearFields() {

        // Collects the container's focusable children in forward order, and only the EditText ones
        // among them are emptied.
        val editTexts = findViewById<LinearLayout>(linearLayoutContainer).getFocusables(View.FOCUS_FORWARD)

        for (i in 0 until editTexts.size) {

            if (editTexts[i] is EditText) {

                (editTexts[i] as EditText).setText("")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_password)

        findViewById<TextView>(textViewToolbarTitle).text = getString(R.string.change_password_change_password)

        ActivityNavigator.setupToolbar(this, findViewById<Toolbar>(toolbar))

        // it is the clicked button. It goes to executeAction together with the request block, and
        // the presenter later re-enables it through takeClickedView.
        findViewById<Button>(buttonConfirm).setOnClickListener {

            if (validateInputs()) {

                presenter.executeAction(it) {

                    presenter.changePassword(createChangePasswordRequest())
                }

            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Closes the screen on the toolbar's home item; every item, handled or not, returns true.
        if (item.itemId == android.R.id.home) {

            finish()
        }

        return true
    }
}
