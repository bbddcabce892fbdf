/*
 * Welcome screen with two actions: add an item, or skip and log out. Each click changes the tapped
 * view's enabled state and passes the action to the presenter. The presenter decides the next
 * screen and calls openNextScreen through the view state, which starts that activity and finishes
 * this one. The presenter field is filled by WelcomePresenterBinder, and getPresenter throws if it
 * is read before that.
 */
package es.renvofen.presentation.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.R;
import es.renvofen.presentation.base.NavigationAppsActivity;

import java.util.HashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class WelcomeActivity extends NavigationAppsActivity implements WelcomeView {
    /**
     * Left public so WelcomePresenterBinder.PresenterBinding.bindPresenter can assign it. It is
     * null until that runs.
     */
    public WelcomePresenter presenter;
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        setupViews();
    }

    @Override
    public <T extends NavigationAppsActivity> void openNextScreen(KClass<T> className) {
        // JvmClassMappingKt turns the Kotlin class reference into the Java Class that an Intent
        // needs.
        Intent intent = new Intent(this, JvmClassMappingKt.getJavaClass(className));
        startActivity(intent);
        // Finishing drops the welcome screen, so back navigation from the next screen skips it.
        finish();
    }

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Runs after setContentView in onCreate, so each cached lookup searches the welcome layout.
     */
    private void setupViews() {
        TextView title = (TextView) findCachedViewById(R.id.textViewToolbarTitle);
        title.setText(getString(R.string.welcome_title));

        Button add = (Button) findCachedViewById(R.id.buttonAdd);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                // A tapped button is normally enabled, so this turns it off and later taps are
                // ignored. Nothing shown here turns it back on if the presenter opens no screen.
                view.setEnabled(!view.isEnabled());
                getPresenter().onAddClicked();
            }
        });

        ((TextView) findCachedViewById(R.id.textViewSkipAndLogout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                // Same toggle as the add button, applied to the skip-and-logout text view.
                view.setEnabled(!view.isEnabled());
                getPresenter().skipAndOpenMain();
            }
        });

    }

    /**
     * Reads the field that the binder sets; the throwUninitializedPropertyAccessException call runs only when the field is still null.
     */
    public final WelcomePresenter getPresenter() {
        WelcomePresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }
}
