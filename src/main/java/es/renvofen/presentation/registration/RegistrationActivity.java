/*
 * Runs the registration form screen. onCreate sets the layout and wires the toolbar, the password
 * hint icon and the submit button. On submit, validateForm resets the field backgrounds, checks
 * the four profile fields with InputValidator and compares password with confirmation,
 * highlighting the fields that fail. Only when that passes is a RegisterAction handed to the
 * presenter, and that action reads the form through collectProfileInfo. Every view lookup goes
 * through findCachedView, which keeps views by id in viewCache. The presenter field is filled by
 * RegistrationPresenterBinder, and startEndRegistrationScreen replaces this screen with the
 * end-of-registration screen.
 */
package es.renvofen.presentation.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import es.renvofen.R;
import es.renvofen.util.ActivityNavigator;
import es.renvofen.util.InputValidator;
import es.renvofen.data.models.registration.UserProfileInfo;
import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.presentation.registration.end.EndRegistrationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegistrationActivity extends NavigationAppsActivity implements RegistrationView {
    /**
     * Assigned directly by RegistrationPresenterBinder.bind, which is why it is public; read it
     * through getPresenter, which throws while it is still null.
     */
    public RegistrationPresenter presenter;
    /**
     * Created lazily by findCachedView and maps resource ids, boxed to Integer keys, to the views
     * found for them.
     */
    private HashMap viewCache;

    /**
     * Sets the highlighting background on each given field; validateForm resets the normal
     * background first, so only the fields passed here stay marked.
     */
    private final void highlightFields(List<? extends EditText> fields) {
        Iterator iterator = fields.iterator();

        while (iterator.hasNext()) {
            EditText view = (EditText) iterator.next();
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_highlighting_background));
        }

    }

    /**
     * Static entry point the submit listener uses to run validateForm on the given activity.
     */
    public static final boolean isFormValid(RegistrationActivity activity) {
        return activity.validateForm();
    }

    /**
     * Static entry point RegisterAction uses to read the form through collectProfileInfo.
     */
    public static final UserProfileInfo getProfileInfo(RegistrationActivity activity) {
        return activity.collectProfileInfo();
    }

    /**
     * Builds a new UserProfileInfo from the current text of the name, last name, email and
     * password fields; the confirmation field is not copied, and an empty field gives an empty
     * string.
     */
    private final UserProfileInfo collectProfileInfo() {
        UserProfileInfo profileInfo = new UserProfileInfo();
        EditText field = (EditText) this.findCachedView(R.id.editTextName);
        Intrinsics.checkExpressionValueIsNotNull(field, "editTextName");
        profileInfo.setFirstName(field.getText().toString());
        field = (EditText) this.findCachedView(R.id.editTextLastName);
        Intrinsics.checkExpressionValueIsNotNull(field, "editTextLastName");
        profileInfo.setLastName(field.getText().toString());
        field = (EditText) this.findCachedView(R.id.editTextEmail);
        Intrinsics.checkExpressionValueIsNotNull(field, "editTextEmail");
        profileInfo.setEmail(field.getText().toString());
        field = (EditText) this.findCachedView(R.id.editTextPassword);
        Intrinsics.checkExpressionValueIsNotNull(field, "editTextPassword");
        profileInfo.setPassword(field.getText().toString());
        return profileInfo;
    }

    /**
     * Returns true only when the validator reports no invalid field and the password equals its
     * confirmation. Example: every field is valid, but the password is abc1 and the confirmation
     * is abc2. The mismatch branch highlights the confirmation, the validator returns an empty
     * list and passwordEquals stays false. The method returns false with only the confirmation
     * marked.
     */
    private final boolean validateForm() {
        // Each entry pairs a rule name with its field; the same list is reset below and then
        // passed to the validator.
        List fields = new ArrayList();
        Pair rule = new Pair("NOT_EMPTY", (EditText) this.findCachedView(R.id.editTextName));
        fields.add(rule);
        rule = new Pair("NOT_EMPTY", (EditText) this.findCachedView(R.id.editTextLastName));
        fields.add(rule);
        rule = new Pair("EMAIL", (EditText) this.findCachedView(R.id.editTextEmail));
        fields.add(rule);
        rule = new Pair("PASSWORD", (EditText) this.findCachedView(R.id.editTextPassword));
        fields.add(rule);
        Iterator iterator = fields.iterator();

        // Reset every validated field to the normal background
        while (iterator.hasNext()) {
            Pair fieldRule = (Pair) iterator.next();
            EditText it = (EditText) fieldRule.getSecond();
            it.setBackground(ContextCompat.getDrawable(this, R.drawable.edit_text_background));
        }

        // The confirmation field is not in the rule list, so it gets its own reset here before the
        // checks below may highlight it.
        EditText editText = (EditText) this.findCachedView(R.id.editTextConfirmPassword);
        Intrinsics.checkExpressionValueIsNotNull(editText, "editTextConfirmPassword");
        Context context = this;
        editText.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_background));
        editText = (EditText) this.findCachedView(R.id.editTextPassword);
        Intrinsics.checkExpressionValueIsNotNull(editText, "editTextPassword");
        String password = editText.getText().toString();
        EditText confirmPasswordText = (EditText) this.findCachedView(R.id.editTextConfirmPassword);
        Intrinsics.checkExpressionValueIsNotNull(confirmPasswordText, "editTextConfirmPassword");
        int confirmationEmpty;
        // Highlight the confirmation when it differs from the password or is left empty
        if (Intrinsics.areEqual(password, confirmPasswordText.getText().toString())) {
            editText = (EditText) this.findCachedView(R.id.editTextConfirmPassword);
            Intrinsics.checkExpressionValueIsNotNull(editText, "editTextConfirmPassword");
            Editable confirmation = editText.getText();
            Intrinsics.checkExpressionValueIsNotNull(confirmation, "editTextConfirmPassword.text");
            // Equal texts with an empty confirmation mean both fields are empty, and the
            // confirmation is still highlighted.
            if (confirmation.length() == 0) {
                confirmationEmpty = 1;
            } else {
                confirmationEmpty = 0;
            }

            if (confirmationEmpty != 0) {
                editText = (EditText) this.findCachedView(R.id.editTextConfirmPassword);
                Intrinsics.checkExpressionValueIsNotNull(editText, "editTextConfirmPassword");
                editText.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_highlighting_background));
            }
        } else {
            editText = (EditText) this.findCachedView(R.id.editTextConfirmPassword);
            Intrinsics.checkExpressionValueIsNotNull(editText, "editTextConfirmPassword");
            editText.setBackground(ContextCompat.getDrawable(context, R.drawable.edit_text_highlighting_background));
        }

        // validate receives the rule list and this activity; the list it returns is what
        // highlightFields marks on failure.
        InputValidator validator = InputValidator.instance;
        boolean passwordEquals = false;
        List invalidFields = validator.validate(fields, this);
        // The password comparison runs only when the validator found nothing, so passwordEquals
        // ends up standing for overall success.
        if (invalidFields.isEmpty()) {
            EditText passwordText = (EditText) this.findCachedView(R.id.editTextPassword);
            Intrinsics.checkExpressionValueIsNotNull(passwordText, "editTextPassword");
            String passwordValue = passwordText.getText().toString();
            EditText confirmationText = (EditText) this.findCachedView(R.id.editTextConfirmPassword);
            Intrinsics.checkExpressionValueIsNotNull(confirmationText, "editTextConfirmPassword");
            if (Intrinsics.areEqual(passwordValue, confirmationText.getText().toString())) {
                passwordEquals = true;
            }
        }

        if (passwordEquals) {
            return true;
        } else {
            // When only the passwords differ this list is empty, and the confirmation highlight
            // set above is the only mark left.
            this.highlightFields(invalidFields);
            return false;
        }
    }

    /**
     * Looks a view up once and then serves it from viewCache. A null result is stored too, but get
     * returns null for it, so that id is searched again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Throws an uninitialized-property exception if called before the binder has assigned
     * presenter.
     */
    public final RegistrationPresenter getPresenter() {
        RegistrationPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public void startEndRegistrationScreen() {
        this.startActivity(new Intent(this, EndRegistrationActivity.class));
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the first findCachedView call, because any lookup made
        // earlier would find no view.
        this.setContentView(R.layout.activity_registration);
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        ActivityNavigator.setupToolbar(this, toolbar);
        TextView textView = (TextView) this.findCachedView(R.id.textViewToolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewToolbarTitle");
        textView.setText(this.getText(R.string.registration_registration));
        textView = (TextView) this.findCachedView(R.id.textViewPrivacyPolicyAndTerms);
        Intrinsics.checkExpressionValueIsNotNull(textView, "textViewPrivacyPolicyAndTerms");
        // LinkMovementMethod makes the links inside the privacy policy text clickable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((ImageView) this.findCachedView(R.id.imageViewPasswordHint)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = RegistrationActivity.this;
                // Tapping the hint icon shows the password hint text through ActivityNavigator.
                String message = RegistrationActivity.this.getResources().getString(R.string.all_password_hint);
                Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.string.all_password_hint)");
                ActivityNavigator.showMessage(context, message);
            }
        });
        ((Button) this.findCachedView(R.id.buttonAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // On invalid input a generic wrong-input message is shown instead; validateForm
                // has already highlighted the offending fields.
                if (RegistrationActivity.isFormValid(RegistrationActivity.this)) {
                    RegistrationPresenter presenter = RegistrationActivity.this.getPresenter();
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");

                    // Sends the profile entered in the form to the presenter
                    final class RegisterAction extends Lambda implements Function0 {
                        /**
                         * Arity 0 matches Function0, so invoke takes no arguments.
                         */
                        RegisterAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            register();
                            return Unit.INSTANCE;
                        }

                        public final void register() {
                            // The form is read only when the action runs, so the profile holds the
                            // field values at that moment, not at tap time.
                            RegistrationActivity.this.getPresenter().onUserInfoEntered(RegistrationActivity.getProfileInfo(RegistrationActivity.this));
                        }
                    }

                    // The presenter receives the tapped button along with the action; registration
                    // starts only once invoke is called.
                    presenter.executeAction(it, new RegisterAction());
                } else {
                    Context context = RegistrationActivity.this;
                    String message = RegistrationActivity.this.getResources().getString(R.string.all_wrong_input_hint);
                    Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.string.all_wrong_input_hint)");
                    ActivityNavigator.showMessage(context, message);
                }

            }
        });
    }
}
