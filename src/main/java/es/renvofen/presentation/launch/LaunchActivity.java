package es.renvofen.presentation.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import es.renvofen.presentation.base.NavigationAppsActivity;

import java.util.HashMap;

/**
* General activity for launching the application with destination screen input from {@link LaunchPresenter}.
*/

public final class LaunchActivity extends NavigationAppsActivity implements LaunchView {
    /**
     * Bound by LaunchPresenterBinder when the MVP delegate attaches; read only through the view
     * state, never directly here.
     */
    public LaunchPresenter presenter;
    private HashMap viewCache;

    @Override
    public <T extends NavigationAppsActivity> void openNextScreen(KClass<T> className) {
        Intrinsics.checkParameterIsNotNull(className, "className");
        // Converts the Kotlin class reference to a Java class so a plain explicit Intent can be
        // built for the chosen screen.
        startActivity(new Intent(this, JvmClassMappingKt.getJavaClass(className)));
        // The launcher only routes, so it leaves the back stack once the next screen opens.
        finish();
    }

    @Override
    public View findCachedView(int id) {
        // Lazily created so activities that never look up views pay nothing for the cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null entry is looked up again on every call, so ids absent from the layout are never
        // cached.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout: LaunchPresenter picks the next screen when it is created, and its
        // openNextScreen command reaches this activity when the view attaches in onStart.
    }
}
