/*
 * Collects a card number, expiry month, expiry year and CCV, and hands them to AddCardPresenter
 * when the add button is clicked. The launch type comes from the "LAUNCH_TYPE" intent extra and
 * defaults to "EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY". It decides the toolbar title, the button label
 * and what the Up arrow does. The AddCardView callbacks either open MainActivity in place of this
 * screen or return RESULT_OK to whoever started it. Companion.launch starts the screen for a
 * result from a fragment with a chosen launch type.
 */
package es.renvofen.presentation.profile.card.add_card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import es.renvofen.R;
import es.renvofen.presentation.base.BaseFragment;
import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.util.ActivityNavigator;

import java.util.HashMap;


public final class AddCardActivity extends NavigationAppsActivity implements AddCardView {

    /**
     * Single static instance through which callers reach launch, since the holder's constructor is
     * private.
     */
    public static final Companion Companion = new Companion();

    /**
     * Public so AddCardPresenterBinder can assign it directly; it stays null until the binder's
     * bind sets it.
     */
    public AddCardPresenter presenter;

    /**
     * Created lazily by findCachedViewById and never cleared in this class; it maps a view id to
     * the view found for it.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Used when the intent carries no LAUNCH_TYPE extra; onCreate may overwrite it and
     * onOptionsItemSelected reads it.
     */
    private String launchType = "EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY";

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // A null result falls through to a fresh lookup, whether the id is new or findViewById
        // found nothing before, so absent ids are looked up again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final AddCardPresenter getPresenter() {
        return presenter;
    }

    /**
     * Called by AddCardPresenterBinder to build the presenter; it reads the launch extra on its
     * own with the same default as onCreate, so presenter and screen agree on the launch type.
     */
    public final AddCardPresenter createPresenter() {
        String launchType;
        if (getIntent().getStringExtra("LAUNCH_TYPE") != null) {
            launchType = getIntent().getStringExtra("LAUNCH_TYPE");
        } else {
            launchType = "EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY";
        }
        return new AddCardPresenter(launchType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        // The toolbar is the action bar, whose Up arrow onOptionsItemSelected handles.
        ActivityNavigator.setupToolbar(this, (Toolbar) findCachedViewById(R.id.toolbar));

        // Only a present extra replaces the default; with none the screen behaves as the welcome
        // flow.
        String launchType = getIntent().getStringExtra("LAUNCH_TYPE");
        if (launchType != null) {
            this.launchType = launchType;
        }

        // Only "NORMAL_LAUNCH" gives the edit-profile title and the add label; any other value,
        // including the default, shows the registration step title formatted with 2 and 2 and an
        // OK label.
        if ("NORMAL_LAUNCH".equals(this.launchType)) {
            ((TextView) findCachedViewById(R.id.textViewToolbarTitle)).setText(getString(R.string.edit_profile_card));
            ((Button) findCachedViewById(R.id.buttonAddCard)).setText(R.string.all_add);
        } else {
            ((Button) findCachedViewById(R.id.buttonAddCard)).setText(R.string.all_ok);
            ((TextView) findCachedViewById(R.id.textViewToolbarTitle))
                    .setText(getString(R.string.registration_step, 2, 2));
        }

        ((Button) findCachedViewById(R.id.buttonAddCard)).setOnClickListener(view -> getPresenter().addCard(
                ((EditText) findCachedViewById(R.id.editTextCardNumber)).getText().toString(),
                ((EditText) findCachedViewById(R.id.editTextMonth)).getText().toString(),
                ((EditText) findCachedViewById(R.id.editTextYear)).getText().toString(),
                ((EditText) findCachedViewById(R.id.editTextCCV)).getText().toString()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True is returned for every item, so no menu item reaches the superclass. On Up,
        // NORMAL_LAUNCH ends the screen with RESULT_OK and the welcome launch just finishes with
        // the result unset; any other launch value does nothing.
        if (item.getItemId() == android.R.id.home) {
            switch (launchType) {
                case "NORMAL_LAUNCH":
                    finishScreen();
                    break;
                case "EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY":
                    finish();
                    break;
            }
        }
        return true;
    }

    /**
     * Opens MainActivity and finishes this one, so Back from the main screen does not return here.
     */
    @Override
    public void startNextScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * RESULT_OK lets the fragment that started this screen for a result tell this exit apart from
     * Back, which leaves the default cancelled result.
     */
    @Override
    public void finishScreen() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Started through the fragment with request code 0 so the result is delivered to that
         * fragment; the launch type travels as the LAUNCH_TYPE extra that onCreate and
         * createPresenter read.
         */
        public final void launch(BaseFragment fragment, String launchType) {
            Intent intent = new Intent(fragment.getActivity(), AddCardActivity.class);
            intent.putExtra("LAUNCH_TYPE", launchType);
            fragment.startActivityForResult(intent, 0);
        }
    }
}
