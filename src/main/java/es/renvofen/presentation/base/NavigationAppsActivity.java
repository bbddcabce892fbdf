/*
 * Base activity that applies the locale from LocaleManager to its context, reports messages and
 * errors, shows a modal progress dialog, and offers a bottom sheet for picking a navigation app
 * for given coordinates. showNavigationApps stores the coordinates in fields, builds the sheet and
 * its list on first use, and shows it; a tap in the list runs startNavigationApp with the stored
 * coordinates, which launches the chosen app and hides the sheet. The progress dialog is created
 * in onCreate, so showProgress and hideProgress depend on that having run. pendingView lets a
 * subclass mark a view whose enabled state is flipped on the next onResume.
 */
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

public class NavigationAppsActivity extends MvpAppCompatActivity implements ProgressMessageView {
    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterIsNotNull(base, "base");
        // Wrapping happens here, before onCreate, so resources loaded by the activity come from
        // the context that LocaleManager returns.
        super.attachBaseContext(LocaleManager.INSTANCE.wrapContext(base));
    }

    @Override
    public void showMessage(int messageId) {
        String string = getString(messageId);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(messageId)");
        ActivityNavigator.showMessage(this, string);
    }

    @Override
    public void showError(int errorMessageId) {
        String string = getString(errorMessageId);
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
        // hide keeps the dialog attached for reuse on the next showProgress; onStop calls dismiss
        // instead.
        progressDialog.hide();
    }

    private void startNavigationApp(int appIndex, double lat, double lng) {
        Intent intent;
        // appIndex is the row position from NavigationAppsAdapter, so the order of the names array
        // decides the app: 0 opens a web link, 1 opens turn-by-turn navigation, and any other
        // index launches nothing but still hides the sheet.
        switch (appIndex) {
            case 0: {
                // Example: lat 40.4 and lng -3.7 give a link ending in ll=40.4,-3.7&z=10.
                String str = "https://waze.com/ul?ll=" + lat + ',' + lng + "&z=10";
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
                startActivity(intent);
                break;
            }
            case 1: {
                Uri parse = Uri.parse("google.navigation:q=" + lat + ',' + lng);
                intent = new Intent(Intent.ACTION_VIEW, parse);
                // Restricting the intent to this package sends it only to the Google Maps app; if
                // no installed app matches, startActivity throws ActivityNotFoundException.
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
     * Builds the recycler only once; later calls return the same instance, and a tap goes to the
     * coordinates of the latest showNavigationApps call.
     */
    private RecyclerView createNavigationAppsRecycler(final double lat, final double lng) {
        if (this.navigationAppsRecycler == null) {
            RecyclerView recyclerView = new RecyclerView(this);
            this.navigationAppsRecycler = recyclerView;

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // No overscroll glow inside the sheet.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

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
                    startNavigationApp(appIndex, navigationLat, navigationLng);
                }
            }

            recyclerView.setAdapter(new NavigationAppsAdapter(this, new AppSelectedListener()));
            // Nested scrolling is off and the size fixed, as the list sits alone in the sheet and
            // its item count never changes.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
        }
        return this.navigationAppsRecycler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, so showProgress and hideProgress work from onCreate onward.
        setupProgressDialog();
    }

    private void setupProgressDialog() {
        this.progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.all_progress_dialog_message));
        progressDialog.setCancelable(false);
    }

    /**
     * The stored view gets its enabled state flipped in the next onResume; a subclass can disable
     * a button, store it here, and have it enabled again on return.
     */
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
        // Dismissing on stop keeps a visible dialog from outliving the screen once the activity
        // leaves the foreground.
        progressDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();

        View view = this.pendingView;
        if (view != null) {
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
            // The lat and lng passed here are not read by the list; the tap listener uses the
            // fields set just above.
            bottomNavigationAppsDialog.setContentView(createNavigationAppsRecycler(lat, lng));
        }
        BottomSheetDialog dialog = this.bottomNavigationAppsDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationAppsDialog");
        }
        dialog.show();
    }

    private HashMap<Integer, View> findViewCache;

    private BottomSheetDialog bottomNavigationAppsDialog;

    private RecyclerView navigationAppsRecycler;

    private double navigationLat;

    private double navigationLng;

    private ProgressDialog progressDialog;

    private View pendingView;

    public View findCachedView(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap<>();
        }
        View view = this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            // Unlike the fragment version, this searches the whole activity window and has no
            // missing-root case; a null result is stored but searched again on the next call.
            view = findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
