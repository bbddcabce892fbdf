package es.renvofen.presentation.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import es.renvofen.R;
import es.renvofen.util.ActivityNavigator;
import es.renvofen.util.LocaleManager;

import java.util.HashMap;
import com.arellomobile.mvp.MvpAppCompatActivity;

/**
 * Base activity that wraps the context for locale, owns a shared progress dialog and offers a
 * bottom sheet for opening coordinates in a navigation app.
 */
public class NavigationAppsActivity extends MvpAppCompatActivity implements ProgressMessageView {
    @Deprecated
    public static final Companion Companion = new Companion(null);

    private static final class Companion {
        private Companion() {
        }

        public Companion(Object marker) {
            this();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        // The locale wrapper has to be applied here, before any resources are read, or strings
        // load in the system language.
        super.attachBaseContext(LocaleManager.INSTANCE.wrapContext(base));
    }

    @Override
    public void showMessage(int i) {
        String string = getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(messageId)");
        ActivityNavigator.showMessage(this, string);
    }

    @Override
    public void showError(int i) {
        String string = getString(i);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(errorMessageId)");
        ActivityNavigator.showMessage(this, string);
    }

    @Override
    public void changeViewEnabledState(View view) {
        ProgressMessageView.ViewEnabledHelper.toggleViewEnabled(this, view);
    }

    @Override
    public void showProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            // Throws if onCreate has not yet built the dialog, so showProgress and hideProgress
            // are only valid after onCreate.
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        progressDialog.hide();
    }

    /**
     * Index 0 and 1 must match the order of the names and icons arrays read by
     * NavigationAppsAdapter; any other index opens nothing but still hides the sheet.
     */
    private void startNavigationApp(int appIndex, double lat, double lng) {
        Intent intent;
        switch (appIndex) {
            case 0: {
                // Coordinates are joined with a comma, e.g. 40.4 and -3.7 give ll=40.4,-3.7.
                String str = "https://waze.com/ul?ll=" + lat + ',' + lng + "&z=10";
                intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                startActivity(intent);
                break;
            }
            case 1: {
                Uri parse = Uri.parse("google.navigation:q=" + lat + ',' + lng);
                intent = new Intent("android.intent.action.VIEW", parse);
                // Pinning the package sends the intent only to that maps app; if it is not
                // installed, startActivity throws ActivityNotFoundException.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
                break;
            }
            default:
                break;
        }

        BottomSheetDialog dialog = this.bottomNavigationAppsDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationAppsDialog");
        }
        dialog.hide();
    }

    /**
     * Static bridge so the local listener class can reach the private method.
     */
    public static final void startNavigationApp(NavigationAppsActivity NavigationAppsActivity, int i, double d, double d2) {
        NavigationAppsActivity.startNavigationApp(i, d, d2);
    }

    /**
     * Builds the recycler only once; later calls return the same instance, and a tap goes to the
     * coordinates of the latest showNavigationApps call.
     */
    private RecyclerView createNavigationAppsRecycler(final double lat, final double lng) {
        if (this.navigationAppsRecycler == null) {
            Context context = this;
            this.navigationAppsRecycler = new RecyclerView(context);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            RecyclerView recyclerView = this.navigationAppsRecycler;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationAppsRecycler");
            }
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = this.navigationAppsRecycler;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationAppsRecycler");
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            recyclerView2.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            RecyclerView recyclerView3 = this.navigationAppsRecycler;
            if (recyclerView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationAppsRecycler");
            }
            // 2 is OVER_SCROLL_NEVER, which removes the overscroll glow inside the sheet.
            recyclerView3.setOverScrollMode(2);
            RecyclerView recyclerView4 = this.navigationAppsRecycler;
            if (recyclerView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationAppsRecycler");
            }

            final class AppSelectedListener extends Lambda implements Function1 {
                AppSelectedListener() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    onAppSelected(((Number) p1).intValue());
                    return Unit.INSTANCE;
                }

                public final void onAppSelected(int appIndex) {
                    NavigationAppsActivity.startNavigationApp(NavigationAppsActivity.this, appIndex, navigationLat, navigationLng);
                }
            }

            recyclerView4.setAdapter(new NavigationAppsAdapter(context, new AppSelectedListener()));
            RecyclerView recyclerView5 = this.navigationAppsRecycler;
            if (recyclerView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationAppsRecycler");
            }
            // Nested scrolling is disabled so the bottom sheet, not the list, handles drag
            // gestures.
            recyclerView5.setNestedScrollingEnabled(false);
            RecyclerView recyclerView6 = this.navigationAppsRecycler;
            if (recyclerView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationAppsRecycler");
            }
            recyclerView6.setHasFixedSize(true);
        }
        RecyclerView recyclerView7 = this.navigationAppsRecycler;
        if (recyclerView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationAppsRecycler");
        }
        return recyclerView7;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before subclasses call showProgress, so it is set up right after
        // super.onCreate.
        setupProgressDialog();
    }

    private void setupProgressDialog() {
        this.progressDialog = new ProgressDialog(this);

        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        progressDialog.setMessage(getString(R.string.all_progress_dialog_message));

        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        // Non-cancelable: Back does not close it, so it stays up until hideProgress or onStop.
        progressDialog2.setCancelable(false);
    }

    protected final void setPendingView(View view) {
        this.pendingView = view;
    }

    @Override
    protected void onStop() {
        super.onStop();

        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        // Dismissing on stop keeps the dialog from leaking its window after the activity leaves
        // the screen.
        progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        View view = this.pendingView;
        if (view != null) {
            // Re-toggles the view that was disabled before leaving, so it is usable again when the
            // user returns; cleared so it happens only once.
            view.setEnabled(!view.isEnabled());
        }

        this.pendingView = null;
    }

    // The dialog and its recycler are built on the first call and reused afterwards
    public final void showNavigationApps(double lat, double lng) {
        this.navigationLat = lat;
        this.navigationLng = lng;
        // Creation is keyed on the recycler; later calls reshow the same sheet for new
        // coordinates.
        if (this.navigationAppsRecycler == null) {
            this.bottomNavigationAppsDialog = new BottomSheetDialog(this);
            BottomSheetDialog dialog = this.bottomNavigationAppsDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationAppsDialog");
            }
            dialog.setContentView(createNavigationAppsRecycler(lat, lng));
        }
        BottomSheetDialog dialog2 = this.bottomNavigationAppsDialog;
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationAppsDialog");
        }
        dialog2.show();
    }

    private HashMap _$_findViewCache;

    private BottomSheetDialog bottomNavigationAppsDialog;

    private RecyclerView navigationAppsRecycler;

    private double navigationLat;

    private double navigationLng;

    private ProgressDialog progressDialog;

    private View pendingView;

    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
