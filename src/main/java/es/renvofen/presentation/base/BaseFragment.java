/*
 * Serves as a base for fragments that show progress, messages and errors through
 * ProgressMessageView. A modal progress dialog is built after the view is created and must exist
 * before showProgress or hideProgress is called, otherwise they throw; onStop dismisses it. Views
 * are found through an id cache that is emptied in onDestroyView, so a recreated view is not
 * served stale entries. A string callback defaults to the shared no-op EmptyCallback and can be
 * replaced through setCallback.
 */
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

public class BaseFragment extends MvpAppCompatFragment implements ProgressMessageView {
    /**
     * Starts as the shared no-op instance, and setCallback rejects null, so getCallback always has
     * a function to return.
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
    public void showMessage(int messageId) {
        Activity activity = getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        // showMessage and showError both resolve the string resource and show it the same way
        // through ActivityNavigator; they differ only in name.
        ActivityNavigator.showMessage(activity, getString(messageId));
    }

    @Override
    public void showError(int errorMessageId) {
        Activity activity = getActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
        ActivityNavigator.showMessage(activity, getString(errorMessageId));
    }

    @Override
    public void changeViewEnabledState(View view) {
        ProgressMessageView.ViewEnabledHelper.toggleViewEnabled(this, view);
    }

    public View findCachedView(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap<>();
        }
        View view = this.findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // When the fragment has no view, as before onCreateView or after onDestroyView, null
            // is returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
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
        progressDialog.setMessage(getString(R.string.all_progress_dialog_message));
        // Not cancelable, so the user cannot close the dialog by back press or outside touch; only
        // hideProgress or onStop closes it.
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }


    @Override
    public void onResume() {
        super.onResume();

        View view = this.pendingView;
        if (view != null) {
            // A view stored in pendingView has its enabled state flipped when the screen resumes,
            // then the slot is cleared so the flip happens once.
            view.setEnabled(!view.isEnabled());
        }

        this.pendingView = null;
    }

    public void clearViewCache() {
        if (this.findViewCache != null)
            this.findViewCache.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        }
        progressDialog.dismiss();
    }

    protected final Function1<String, Unit> getCallback() {
        return (Function1<String, Unit>) this.stringCallback;
    }

    public final void setCallback(Function1<? super String, Unit> callBack) {
        Intrinsics.checkParameterIsNotNull(callBack, "callBack");
        this.stringCallback = callBack;
    }

    private HashMap<Integer, View> findViewCache;
    protected ProgressDialog progressDialog;
    private View pendingView;
}
