/*
 * Collects a car's manufacturer, model, year and licence plate, checks them with InputValidator,
 * and hands a filled CarInfo to AddCarPresenter when Add is tapped. The LAUNCH_TYPE intent extra,
 * read in onCreate and again by createPresenter, chooses the toolbar title, whether the new car is
 * marked enabled, and how the up button closes the screen. The presenter is not built here
 * directly: AddCarPresenterBinder calls createPresenter and writes the result into the presenter
 * field. The presenter answers through the AddCarView methods finishWithResult and openNextScreen.
 * Companion.start opens the screen from a fragment for a result.
 */
package es.renvofen.presentation.profile.car.add_car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import es.renvofen.R;
import es.renvofen.data.models.registration.CarInfo;
import es.renvofen.presentation.base.BaseFragment;
import es.renvofen.presentation.base.NavigationAppsActivity;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.util.ActivityNavigator;
import es.renvofen.util.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AddCarActivity extends NavigationAppsActivity implements AddCarView {
    /**
     * Maps a view id to its View; it is created on first use by findCachedView.
     */
    private HashMap viewCache;
    public static final Companion Companion = new Companion();
    /**
     * Used when the intent has no LAUNCH_TYPE extra; onCreate replaces it with the extra when
     * present, so it is never null.
     */
    private String launchType = "EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY";
    /**
     * Public so AddCarPresenterBinder can assign it; it is null until the binder has run, so
     * getPresenter is only usable after that.
     */
    public AddCarPresenter presenter;

    public final AddCarPresenter getPresenter() {
        return this.presenter;
    }

    // Looks up views by id once and keeps them for later calls
    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is boxed as the map key; if findViewById returns null, that null is stored,
        // and the next call finds null again and repeats the lookup.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Reads the extra directly instead of using the launchType field, with the same fallback as
     * that field's initial value: an extra of NORMAL_LAUNCH gives a presenter built with
     * NORMAL_LAUNCH, and no extra gives EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY.
     */
    public final AddCarPresenter createPresenter() {
        AddCarPresenter newPresenter;
        if (this.getIntent().getStringExtra("LAUNCH_TYPE") != null) {
            newPresenter = new AddCarPresenter(this.getIntent().getStringExtra("LAUNCH_TYPE"));
        } else {
            newPresenter = new AddCarPresenter("EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY");
        }

        return newPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_car);
        String launchTypeExtra = this.getIntent().getStringExtra("LAUNCH_TYPE");
        if (launchTypeExtra != null) {
            this.launchType = launchTypeExtra;
        }

        TextView toolbarTitle;
        int titleRes;
        // Every launch type other than NORMAL_LAUNCH, including the default, gets the welcome
        // title.
        if ("NORMAL_LAUNCH".equals(this.launchType)) {
            toolbarTitle = (TextView) this.findCachedView(R.id.textViewToolbarTitle);
            titleRes = R.string.edit_profile_cars;
        } else {
            toolbarTitle = (TextView) this.findCachedView(R.id.textViewToolbarTitle);
            titleRes = R.string.registration_welcome_message;
        }

        toolbarTitle.setText(this.getString(titleRes));
        Toolbar toolbar = (Toolbar) this.findCachedView(R.id.toolbar);
        ActivityNavigator.setupToolbar(this, toolbar);
        // Runs after setContentView, since the button must already be in the layout for
        // findCachedView to find it.
        this.setupAddButton();
    }

    private final void setupAddButton() {
        ((Button) this.findCachedView(R.id.buttonAdd)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // If any field fails, validateFields has already highlighted it and the presenter
                // is not called.
                if (AddCarActivity.this.validateFields()) {
                    AddCarActivity.this.getPresenter().executeAction(it, new Function0() {
                        @Override
                        public Object invoke() {
                            // The CarInfo is built only when this callback runs, so it holds the
                            // field text at that moment; whether and when executeAction invokes it
                            // is decided by the presenter.
                            AddCarActivity.this.getPresenter().addCar(AddCarActivity.this.buildCarInfo());
                            // Function0 must return a value, and Unit.INSTANCE is the value for no
                            // result.
                            return Unit.INSTANCE;
                        }
                    });
                }

            }
        });
    }

    /**
     * Copies the four fields as raw strings, so a year such as "2015" stays text and is not parsed
     * here. Only the welcome launch type calls setEnabled(true); for NORMAL_LAUNCH, setEnabled is
     * not called at all.
     */
    private final CarInfo buildCarInfo() {
        CarInfo carInfo = new CarInfo();
        EditText editText = (EditText) this.findCachedView(R.id.editTextCarManufacturer);
        carInfo.setCarManufacturer(editText.getText().toString());
        editText = (EditText) this.findCachedView(R.id.editTextCarModel);
        carInfo.setCarModel(editText.getText().toString());
        editText = (EditText) this.findCachedView(R.id.editTextYear);
        carInfo.setYear(editText.getText().toString());
        editText = (EditText) this.findCachedView(R.id.editTextLicencePlate);
        carInfo.setLicensePlate(editText.getText().toString());
        if ("EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY".equals(this.launchType)) {
            carInfo.setEnabled(true);
        }

        return carInfo;
    }

    /**
     * Pairs each field with a rule name that InputValidator interprets: manufacturer and model get
     * NOT_EMPTY, year gets YEAR and plate gets NUMBER. Returns true only when validate reports no
     * failed fields; otherwise those fields are highlighted and false is returned.
     */
    private final boolean validateFields() {
        List views = new ArrayList();
        EditText editText = (EditText) this.findCachedView(R.id.editTextCarManufacturer);
        views.add(new Pair("NOT_EMPTY", editText));
        editText = (EditText) this.findCachedView(R.id.editTextCarModel);
        views.add(new Pair("NOT_EMPTY", editText));
        editText = (EditText) this.findCachedView(R.id.editTextYear);
        views.add(new Pair("YEAR", editText));
        editText = (EditText) this.findCachedView(R.id.editTextLicencePlate);
        views.add(new Pair("NUMBER", editText));

        // Reset every field to the normal background before validating again
        for (Pair field : (List<Pair>) views) {
            ((EditText) field.getSecond()).setBackground(this.getResources().getDrawable(R.drawable.edit_text_background));
        }

        // The returned list holds the EditTexts that failed. Because every background was reset
        // just before, a field corrected since the last attempt loses its highlight.
        List<EditText> invalidFields = InputValidator.instance.validate(views, this);
        if (invalidFields.isEmpty()) {
            return true;
        } else {
            this.highlightInvalidFields(invalidFields);
            return false;
        }
    }

    private final void highlightInvalidFields(List<? extends EditText> fields) {
        for (EditText field : fields) {
            field.setBackground(this.getResources().getDrawable(R.drawable.edit_text_highlighting_background));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled, but true is returned for every item, so no
        // other handler sees the selection.
        if (item.getItemId() == android.R.id.home) {
            // A launch type matching neither case leaves the screen open when home is pressed.
            switch (this.launchType) {
            case "EXTRA_LAUNCH_FROM_WELCOME_ACTIVITY":
                // The welcome path closes without setting a result, while the normal path reports
                // RESULT_OK through finishWithResult.
                this.finish();
                break;
            case "NORMAL_LAUNCH":
                this.finishWithResult();
                break;
            }
        }

        return true;
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK lets the caller that used startActivityForResult see a completed edit.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void openNextScreen() {
        // MainActivity is started and this screen is finished, so going back from MainActivity
        // does not return here.
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * Starts this screen from a fragment for its result, as Companion.start does; Kotlin callers
     * cannot reach the Companion of a Java class.
     */
    public static void launch(BaseFragment fragment, String launchType) {
        Companion.start(fragment, launchType);
    }

    /**
     * Holds the launcher; its constructor is private, so the static Companion field is the only
     * instance.
     */
    public static final class Companion {
        public final void start(BaseFragment fragment, String launchType) {
            Intent intent = new Intent(fragment.getActivity(), AddCarActivity.class);
            intent.putExtra("LAUNCH_TYPE", launchType);
            // The fragment's onActivityResult receives request code 0 when this screen finishes;
            // the launch type travels as the LAUNCH_TYPE extra read by onCreate and
            // createPresenter.
            fragment.startActivityForResult(intent, 0);
        }

        private Companion() {
        }
    }
}
