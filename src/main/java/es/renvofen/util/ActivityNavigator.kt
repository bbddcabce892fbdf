package es.renvofen.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Base64
import android.widget.Toast
import com.google.gson.Gson
import es.renvofen.data.models.booking.BookingTransferModel
import es.renvofen.data.models.login.UserInfoToSave
import kotlin.reflect.KClass

/**
 * Small helpers the screens share: toolbar, messages, dates, the user from the id token and
 * starting a screen with a booking.
 */
object ActivityNavigator {

    /**
     * The toolbar becomes the action bar; its own text view shows the title, and Up goes back.
     */
    @JvmStatic
    fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar) {
        activity.setSupportActionBar(toolbar)
        // The built-in title is hidden so it does not show alongside the toolbar's own title view.
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    @JvmStatic
    fun showMessage(context: Context?, message: String) {
        // A null context, as from a detached fragment, shows nothing and raises no error.
        if (context == null) return
        AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    @JvmStatic
    fun showToast(activity: Activity?, message: String) {
        // A null activity shows nothing.
        if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun formatDate(seconds: Int): String = TimeUtils.formatDate(seconds)

    @JvmStatic
    fun formatTime(seconds: Int): String = TimeUtils.formatTime(seconds)

    /**
     * Reads the claims of the id token (a JWT: header, claims and signature, in Base64url).
     */
    @JvmStatic
    fun tokenToUserInfo(idToken: String): UserInfoToSave {
        // A token with no "." throws IndexOutOfBoundsException; bad Base64 in the claims part
        // throws IllegalArgumentException.
        val claims = String(Base64.decode(idToken.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        return Gson().fromJson(claims, UserInfoToSave::class.java)
    }

    /**
     * Starts the screen with the booking under the extra BOOKING_TRANSFER_MODEL.
     */
    @JvmStatic
    fun <T : Activity> startWithModel(screen: KClass<T>, activity: Activity?, model: BookingTransferModel) {
        // With a null activity nothing is started.
        activity?.startActivity(Intent(activity, screen.java).putExtra("BOOKING_TRANSFER_MODEL", model))
    }
}
