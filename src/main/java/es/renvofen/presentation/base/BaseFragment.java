package es.renvofen.presentation.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import es.renvofen.R;
import es.renvofen.util.ActivityNavigator;

import java.util.HashMap;
import com.arellomobile.mvp.MvpAppCompatFragment;

/**
 * Base fragment mirroring NavigationAppsActivity: shared progress dialog, messages, view cache and
 * a single String callback.
 */
public class BaseFragment extends MvpAppCompatFragment implements ProgressMessageView {
    /**
     * Starts as a no-op so getCallback never returns null before setCallback is called.
     */
    private Function1<? super String, Unit> stringCallback = (Function1) EmptyCallback.instance;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The dialog is built once the view exists, as it needs the hosting activity's context
        // from getActivity().
        setupProgressDialog();
    }

    @Override
    public void showMessage(int i) {
        Activity activity = getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        ActivityNavigator.showMessage(activity, getString(i));
    }

    @Override
    public void showError(int i) {
        Activity activity = getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        ActivityNavigator.showMessage(activity, getString(i));
    }

    @Override
    public void changeViewEnabledState(View view) {
        ProgressMessageView.ViewEnabledHelper.toggleViewEnabled(this, view);
    }

    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById;
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View t = getView();
            // Without a root view nothing is cached, so a later call can still succeed once the
            // view exists.
            if (t == null) {
                return null;
            }
            view = t.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
            findViewById = view;
        } else {
            findViewById = view;
        }
        return findViewById;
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
        progressDialog.dismiss();
    }

    protected void setupProgressDialog() {
        this.progressDialog = new ProgressDialog(getActivity());

        ProgressDialog progressDialog = this.progressDialog;

        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        progressDialog.setMessage(getString(R.string.all_progress_dialog_message));

        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        progressDialog2.setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy and must not be reused with a new
        // one.
        clearViewCache();
    }


    @Override
    public void onResume() {
        super.onResume();

        View view = this.pendingView;
        if (view != null) {
            // Restores the view disabled before navigating away, once, on resume.
            view.setEnabled(!view.isEnabled());
        }

        this.pendingView = null;
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null)
            this._$_findViewCache.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        // Dismissed here to avoid leaking the dialog window when the fragment stops.
        progressDialog.dismiss();
    }

    protected final Function1<String, Unit> getCallback() {
        return (Function1<String, Unit>) this.stringCallback;
    }

    public final void setCallback(Function1<? super String, Unit> callBack) {
        // Null is rejected with an exception; pass EmptyCallback.instance to clear.
        Intrinsics.checkParameterIsNotNull(callBack, "callBack");
        this.stringCallback = callBack;
    }

    private HashMap _$_findViewCache;
    protected ProgressDialog progressDialog;
    private View pendingView;
}
