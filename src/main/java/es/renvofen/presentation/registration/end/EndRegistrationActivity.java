/*
 * Shows the registration-complete screen: it sets the toolbar title and, when the start button is
 * tapped, opens the login screen and closes itself. Views are found through a small per-activity
 * cache keyed by view id.
 */
package es.renvofen.presentation.registration.end;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.R;
import es.renvofen.presentation.login.LoginActivity;

import java.util.HashMap;

public final class EndRegistrationActivity extends AppCompatActivity {
    /**
     * Created on the first lookup and kept for the activity's lifetime. It maps view ids to the
     * views found in the current layout.
     */
    private HashMap viewCache;

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A stored null cannot be told apart from a missing entry, so an id with no view behind it
        // is searched for again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the lookups below, because they search this layout.
        setContentView(R.layout.activity_registration_complete);

        TextView title = (TextView) findCachedViewById(R.id.textViewToolbarTitle);
        // Throws with the view's name in the message if the layout has no title view, before
        // setText would fail.
        Intrinsics.checkExpressionValueIsNotNull(title, "textViewToolbarTitle");
        title.setText(getResources().getText(R.string.registration_registration_complete));

        Button startUsingButton = (Button) findCachedViewById(R.id.buttonStartUsing);
        startUsingButton.setOnClickListener((View v) -> {
            Intent intent = new Intent(EndRegistrationActivity.this, LoginActivity.class);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from login does not
            // return here.
            EndRegistrationActivity.this.finish();
        });
    }
}
