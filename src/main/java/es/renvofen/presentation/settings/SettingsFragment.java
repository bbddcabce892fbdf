/*
 * Settings screen that shows the app version and lets the user pick the interface language. The
 * presenter calls setLocaleSelection with the stored language, which moves the spinner. The
 * spinner's listener then saves a new choice through LocaleManager and restarts MainActivity with
 * a cleared task, so the whole app is recreated in that language. Views are looked up through a
 * per-fragment cache that is cleared when the view is destroyed.
 */
package es.renvofen.presentation.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import es.renvofen.R;
import es.renvofen.presentation.base.BaseFragment;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.util.LocaleManager;

import java.util.HashMap;

public final class SettingsFragment extends BaseFragment implements SettingsMvpView {

    public SettingsPresenter presenter;

    // The first selection event of the language spinner is skipped.
    private boolean ignoreSpinnerEvent = true;

    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the settings title to the callback supplied by BaseFragment.
        getCallback().invoke(getString(R.string.all_settings));

        TextView textViewVersion = (TextView) findCachedView(R.id.textViewVersion);
        textViewVersion.setText(getString(R.string.settings_version, "1.1.2"));

        Spinner spinnerLanguage = (Spinner) findCachedView(R.id.spinnerLanguage);

        spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each position maps to a language code: 0 to "en", 1 to "es" and 2 to "uk", while
                // other positions do nothing. For example, when the spinner first reports its
                // selection, the case only clears ignoreSpinnerEvent. A later pick of position 1
                // then stores "es" and restarts.
                switch (position) {
                    case 0:
                        if (ignoreSpinnerEvent) ignoreSpinnerEvent = false;
                        else {
                            LocaleManager.INSTANCE.applyLanguage(getActivity(), "en");
                            restartMainActivity();
                        }
                        break;
                    case 1:
                        if (ignoreSpinnerEvent) ignoreSpinnerEvent = false;
                        else {
                            LocaleManager.INSTANCE.applyLanguage(getActivity(), "es");
                            restartMainActivity();
                        }
                        break;
                    case 2:
                        if (ignoreSpinnerEvent) ignoreSpinnerEvent = false;
                        else {
                            // Stored as "uk", the language of the values-uk resources, which
                            // setLocaleSelection also maps to position 2.
                            LocaleManager.INSTANCE.applyLanguage(getActivity(), "uk");
                            restartMainActivity();
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private final void restartMainActivity() {
        Intent intent = new Intent(this.getActivity(), MainActivity.class);
        intent.putExtra("OPEN_SETTINGS_EXTRA", true);
        // NEW_TASK with CLEAR_TASK ends the current activities, including this fragment's host,
        // and starts MainActivity at the root of a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void setLocaleSelection(String locale) {
        // locale must be non-null, since a switch on a null String throws NullPointerException. An
        // unrecognised code leaves the spinner as it is.
        switch (locale) {
            case "en":
                ((Spinner) findCachedView(R.id.spinnerLanguage)).setSelection(0);
                break;
            case "es":
                ((Spinner) findCachedView(R.id.spinnerLanguage)).setSelection(1);
                break;
            case "uk":
            case "ukr":
                ((Spinner) findCachedView(R.id.spinnerLanguage)).setSelection(2);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so clearing them makes the next lookup
        // search the new view.
        clearViewCache();
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);

        if (view == null) {
            View rootView = this.getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }
}
