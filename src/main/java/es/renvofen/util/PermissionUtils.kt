package es.renvofen.util

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import es.renvofen.presentation.base.BaseFragment

/**
 * Runtime permissions of the map: asks for them and sorts the user's answer.
 */
object PermissionUtils {

    private const val REQUEST_LOCATION_PERMISSION = 1

    /**
     * Runs [granted] at once when the permissions are already given, else asks the user for them.
     */
    fun requestLocationPermission(fragment: BaseFragment, granted: () -> Unit, permissions: Array<String>) {
        // With no context, as when the fragment is not attached, neither granted runs nor is a
        // request made.
        val context = fragment.context ?: return
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            granted()
        } else {
            // The answer comes to the fragment's onRequestPermissionsResult with request code 1,
            // which handleResult checks.
            fragment.requestPermissions(permissions, REQUEST_LOCATION_PERMISSION)
        }
    }

    /**
     * The user's answer: all given, refused with a reason that can still be shown, or refused.
     */
    fun handleResult(activity: Activity?, permissions: Array<String>, requestCode: Int, grantResults: IntArray,
                     granted: () -> Unit, rationale: () -> Unit, denied: () -> Unit) {
        // Answers to other requests are ignored, and none of the callbacks run.
        if (requestCode != REQUEST_LOCATION_PERMISSION) return
        when {
            // An empty result means the request was cancelled; without isNotEmpty, all() on an
            // empty array is true and would count as granted.
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> granted()
            // Checked before denied, so a refusal that can still be explained goes to rationale.
            activity != null && permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> rationale()
            else -> denied()
        }
    }
}
