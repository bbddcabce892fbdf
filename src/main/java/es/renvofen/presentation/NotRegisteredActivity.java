/*
 * Offers a screen with two buttons, one leading to registration and one to login; each tap opens
 * the chosen screen and closes this one. Button lookups go through a small id-to-view map that
 * fills on first use.
 */
package es.renvofen.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

import es.renvofen.R;
import es.renvofen.presentation.login.LoginActivity;
import es.renvofen.presentation.registration.RegistrationActivity;

import java.util.HashMap;
import com.arellomobile.mvp.MvpAppCompatActivity;

public final class NotRegisteredActivity extends MvpAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_not_registered);

        ((Button) findCachedViewById(R.id.buttonRegister)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(NotRegisteredActivity.this, RegistrationActivity.class));
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                // The tapped button was enabled to receive the tap, so flipping its state leaves
                // it disabled and a repeated tap cannot launch the screen again.
                view.setEnabled(!view.isEnabled());
                finish();
            }
        });

        ((Button) findCachedViewById(R.id.buttonLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(NotRegisteredActivity.this, LoginActivity.class));
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                view.setEnabled(!view.isEnabled());
                finish();
            }
        });
    }

    private HashMap viewCache;


    /**
     * Creates the map on the first call and fills it per id; a lookup that returns null is stored
     * as null, so it reads as a miss and is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
