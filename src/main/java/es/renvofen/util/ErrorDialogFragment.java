/*
 * A confirmation dialog whose title and message come from string resource ids stored in its
 * argument bundle. OK opens the system settings screen for this app. The Cancel button and any
 * cancel of the dialog both run an optional callback. FACTORY.newInstance is how instances are
 * built: it keeps the callback in a plain field and puts both ids into the arguments.
 */
package es.renvofen.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ErrorDialogFragment extends DialogFragment {
    /**
     * Build instances through FACTORY.newInstance so that both resource ids are present in the
     * arguments.
     */
    public static final Factory FACTORY = new Factory();
    /**
     * Held only in memory, never in the argument bundle; null means dismissing the dialog runs
     * nothing.
     */
    private Function0<Unit> onErrorAction;
    private HashMap cachedViews;

    /**
     * Static accessor used by the Factory and by the Cancel listener to read the callback field.
     */
    public static final Function0 getOnErrorAction(ErrorDialogFragment fragment) {
        return fragment.onErrorAction;
    }

    public static final void setOnErrorAction(ErrorDialogFragment fragment, Function0 action) {
        fragment.onErrorAction = action;
    }

    public void clearViews() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing key makes getInt return 0, so both ids must be set through the Factory before
        // the dialog is created.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt("ru.rgs.presentation.dialog.TITLE_ID"))
                .setMessage(getArguments().getInt("ru.rgs.presentation.dialog.MESSAGE_ID"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Open this app's system settings screen
                        Intent intent = new Intent();
                        // With a package URI, this action opens the settings page of that one
                        // installed app.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        FragmentActivity activity = getActivity();
                        // Builds a URI of the form package:<this app's package name>, taken from
                        // the hosting activity.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        getActivity().startActivity(intent);
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // A box re-created by the system has lost its action and just closes.
                        Function0<Unit> showErrorAction = getOnErrorAction(ErrorDialogFragment.this);
                        // The Cancel button dismisses rather than cancels the dialog, so onCancel
                        // does not fire here and the callback is run directly.
                        if (showErrorAction != null) {
                            showErrorAction.invoke();
                        }
                    }
                }).create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Fires on back press or an outside touch; the callback runs here as it does from the
        // Cancel button, but the OK button never triggers it.
        super.onCancel(dialog);
        Function0<Unit> showErrorAction = this.onErrorAction;
        if (showErrorAction != null) {
            showErrorAction.invoke();
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public final ErrorDialogFragment newInstance(int titleId, int messageId, Function0<Unit> showErrorAction) {
            ErrorDialogFragment fragment = new ErrorDialogFragment();
            // The callback is set on the field before the arguments, and it is not carried over if
            // the fragment is restored from saved state.
            ErrorDialogFragment.setOnErrorAction(fragment, showErrorAction);
            Bundle bundle = new Bundle();
            bundle.putInt("ru.rgs.presentation.dialog.TITLE_ID", titleId);
            bundle.putInt("ru.rgs.presentation.dialog.MESSAGE_ID", messageId);
            // Arguments are kept across re-creation, so title and message survive even when the
            // callback does not.
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
