/*
 * Shows the current user's profile form, checks it and hands the entered values to
 * ProfileUserPresenter for saving. onViewCreated wires the change-password link and the save
 * button, and reports the toolbar title through callback. A save click checks all three fields
 * first. Only a fully valid form reaches presenter.executeAction with the clicked view and an
 * action that sends the collected items. The presenter then calls back into setUserInfo,
 * changeUserNameInNavigationBar and showSuccessMessage.
 */
package es.renvofen.presentation.profile.mvp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import es.renvofen.R
import es.renvofen.data.models.login.UserInfoToSave
import es.renvofen.data.models.profile.UserInfoItem
import es.renvofen.presentation.base.BaseFragment
import es.renvofen.presentation.change_password.ChangePasswordActivity
import es.renvofen.presentation.main.MainActivity
import es.renvofen.util.ActivityNavigator
import es.renvofen.util.InputValidator
import kotlinx.android.synthetic.main.fragment_profile_user.*

class ProfileUserFragment : BaseFragment(), ProfileView {

    // Set by ProfilePresenterBinder when Moxy creates the presenter.
    lateinit var presenter: ProfileUserPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textViewChangePassword.setOnClickListener {
            startActivity(Intent(activity, ChangePasswordActivity::class.java))
        }

        val toolbarTitle = getString(R.string.edit_profile_user_toolbar_title)
        callback.invoke(toolbarTitle)

        buttonSave.setOnClickListener {
            // An invalid form only highlights its bad fields and sends nothing, so nothing waits
            // for a reply.
            if (validateForm())
                presenter.executeAction(it) {
                    presenter.updateUserInfo(collectUserInfo())
                }
        }
    }

    private fun validateForm(): Boolean {
        val editTextsToValidate = arrayListOf<Pair<String, EditText>>()

        editTextsToValidate.add(Pair("NOT_EMPTY", editTextName))

        editTextsToValidate.add(Pair("NOT_EMPTY", editTextLastName))

        editTextsToValidate.add(Pair("EMAIL", editTextEmail))

        // Every field gets its normal background back first, so a field fixed since the last
        // attempt loses its highlight.
        editTextsToValidate.forEach {
            it.second.background = context!!.getDrawable(R.drawable.edit_text_background)
        }

        val incorrectEditTexts = InputValidator.instance.validate(editTextsToValidate, activity!!)

        // The code treats an empty result from validate as a valid form. Any field in the list is
        // highlighted.
        if (incorrectEditTexts.isEmpty()) {
            return true
        } else {
            highlightInvalidFields(incorrectEditTexts)
            return false
        }


    }

    private fun highlightInvalidFields(incorrectEditTexts: List<EditText>) {
        incorrectEditTexts.forEach {
            it.background = context!!.getDrawable(R.drawable.edit_text_highlighting_background)
        }
    }

    // Keep this order (name, last name, email): ProfileUserPresenter.saveUserInfo reads the items
    // by index 0, 1 and 2.
    private fun collectUserInfo(): List<UserInfoItem> {
        val values = arrayListOf<UserInfoItem>()

        values.add(UserInfoItem(editTextName.text.toString(), "FirstName"))

        values.add(UserInfoItem(editTextLastName.text.toString(), "lastname"))

        values.add(UserInfoItem(editTextEmail.text.toString(), "email"))

        return values
    }

    override fun setUserInfo(userInfoToSave: UserInfoToSave) {
        editTextName.setText(userInfoToSave.firstName)
        editTextLastName.setText(userInfoToSave.lastName)
        editTextEmail.setText(userInfoToSave.userEmail)
    }

    // The cast works only while the fragment is hosted by MainActivity. Any other host throws
    // ClassCastException.
    override fun changeUserNameInNavigationBar(firstName: String, lastName: String) {
        (activity as MainActivity).setUserName(getString(R.string.main_user_name_template, firstName, lastName))
    }

    override fun showSuccessMessage() {
        ActivityNavigator.showToast(activity, getString(R.string.edit_profile_you_successfully_changed_your_profile_info))
    }
}
