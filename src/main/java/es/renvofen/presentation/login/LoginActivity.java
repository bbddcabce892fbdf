/*
 * Login screen: onCreate loads the layout, fills the toolbar and attaches click handlers, after
 * which the login button validates the email and password fields. If both pass, an action that
 * reads the typed text and calls presenter.login is handed with the clicked button to the
 * presenter's executeAction; otherwise the invalid fields are highlighted and a hint message is
 * shown. The forgot-password text opens password recovery, and navigateToMain, driven from the
 * view state, replaces the task with MainActivity. Views are looked up through findCachedView,
 * which memoizes findViewById results per id.
 */
package es.renvofen.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import es.renvofen.R;
import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.presentation.password_recovery.PasswordRecoveryActivity;
import es.renvofen.util.ActivityNavigator;
import es.renvofen.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * An activity of logging in for the user.
 */

public final class LoginActivity extends NavigationAppsActivity implements LoginView {
    /**
     * Set by LoginPresenterBinder; getPresenter throws if read before binding.
     */
    public LoginPresenter presenter;
    /**
     * Maps view id to the found View; created lazily on the first lookup.
     */
    private HashMap viewCache;

    private final boolean validateFields() {
        // Each entry pairs a field key with its EditText for InputValidator.
        List entries = new ArrayList();
        Object value = this.findCachedView(R.id.editTextEmail);
        Intrinsics.checkExpressionValueIsNotNull(value, "editTextEmail");
        entries.add(new Pair("EMAIL", (EditText) value));
        value = this.findCachedView(R.id.editTextPassword);
        Intrinsics.checkExpressionValueIsNotNull(value, "editTextPassword");
        entries.add(new Pair("PASSWORD", (EditText) value));
        Iterator iterator = entries.iterator();

        Pair entry;
        Object field;
        // Every field is reset to the normal background first, so a field corrected since the last
        // attempt loses its highlight.
        while (iterator.hasNext()) {
            entry = (Pair) iterator.next();
            field = entry.getSecond();
            ((View) field).setBackground(
                    this.getResources().getDrawable(R.drawable.edit_text_background));
        }

        List invalidFields = InputValidator.instance.validate(entries, this);
        // An empty list of invalid fields means both passed; otherwise only the failing ones get
        // the highlighting background.
        if (invalidFields.isEmpty()) {
            return true;
        } else {
            this.highlightFields(invalidFields);
            return false;
        }
    }

    /**
     * Gives each failing field the highlighting background; fields not in the list keep the normal
     * one set in validateFields.
     */
    private final void highlightFields(List<? extends EditText> invalidFields) {
        Iterator iterator = invalidFields.iterator();

        while (iterator.hasNext()) {
            EditText editText = (EditText) iterator.next();
            editText.setBackground(
                    this.getResources().getDrawable(R.drawable.edit_text_highlighting_background));
        }

    }

    private final void setupListeners() {
        Button loginButton = (Button) this.findCachedView(R.id.loginButton);
        OnClickListener loginOnClickListener = new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Validation runs on each click before the presenter is reached, so an invalid
                // form never calls login.
                if (LoginActivity.this.validateFields()) {
                    LoginPresenter loginPresenter = LoginActivity.this.getPresenter();
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");

                    // The fields are read only when invoke runs, so login gets the text present at
                    // that moment, not when the action was built.
                    final class LoginAction extends Lambda implements Function0 {
                        LoginAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            this.performLogin();
                            return Unit.INSTANCE;
                        }

                        public final void performLogin() {
                            LoginPresenter loginPresenter = LoginActivity.this.getPresenter();
                            EditText emailField = (EditText) LoginActivity.this.findCachedView(R.id.editTextEmail);
                            Intrinsics.checkExpressionValueIsNotNull(emailField, "editTextEmail");
                            String email = emailField.getText().toString();
                            EditText passwordField = (EditText) LoginActivity.this.findCachedView(R.id.editTextPassword);
                            Intrinsics.checkExpressionValueIsNotNull(passwordField, "editTextPassword");
                            loginPresenter.login(email, passwordField.getText().toString());
                        }
                    }

                    loginPresenter.executeAction(it, new LoginAction());
                } else {
                    // On failure the highlight from validateFields stays and a hint string is
                    // shown as a message.
                    Context context = LoginActivity.this;
                    String message = LoginActivity.this.getResources()
                            .getString(R.string.all_wrong_input_hint);
                    Intrinsics.checkExpressionValueIsNotNull(message, "resources.getString(R.string.all_wrong_input_hint)");
                    ActivityNavigator.showMessage(context, message);
                }
            }
        };
        loginButton.setOnClickListener(loginOnClickListener);
        TextView forgotPasswordText = (TextView) this.findCachedView(R.id.textViewForgotPassword);
        forgotPasswordText.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The clicked view's enabled state is flipped before opening recovery; onResume
                // enables the pending view again when the user comes back.
                LoginActivity.this.setPendingView(it);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                it.setEnabled(!it.isEnabled());
                LoginActivity.this.startActivity(new Intent(LoginActivity.this,
                        PasswordRecoveryActivity.class));
            }
        });
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed to an Integer key. A null result from findViewById is stored too,
        // but get then returns null again, so that id is looked up afresh on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final LoginPresenter getPresenter() {
        LoginPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    @Override
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the current task so MainActivity becomes its root and
        // Back cannot return to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        // Every item is reported as handled, but only the toolbar home item closes the screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, and setupListeners runs last
        // because it looks up the button and text views.
        this.setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        ActivityNavigator.setupToolbar(this, toolbar);
        TextView titleView = (TextView) this.findCachedView(R.id.textViewToolbarTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "textViewToolbarTitle");
        titleView.setText(this.getResources().getText(R.string.all_login));
        this.setupListeners();
    }
}
