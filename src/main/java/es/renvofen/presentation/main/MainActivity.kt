/*
 * Hosts the app's screens as fragments in one container and switches between them from the options
 * menu. Each fragment it shows gets titleCallback, so that fragment can put its title in the
 * toolbar; after a re-creation the restored fragment gets the callback again. setLoginState
 * records whether a user is logged in, shows the user's name and rebuilds the menu so that log in
 * and log out swap. logOut returns to the guest state and the map.
 */
package es.renvofen.presentation.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import es.renvofen.R
import es.renvofen.data.models.login.UserInfoToSave
import es.renvofen.presentation.base.BaseFragment
import es.renvofen.presentation.base.NavigationAppsActivity
import es.renvofen.presentation.bookings.BookingsFragment
import es.renvofen.presentation.contact.FeedbackFragment
import es.renvofen.presentation.contactus.ContactUsFragment
import es.renvofen.presentation.history.HistoryFragment
import es.renvofen.presentation.login.LoginActivity
import es.renvofen.presentation.main.map.ParkingNetworkFragment
import es.renvofen.presentation.profile.ProfileFragment
import es.renvofen.presentation.settings.SettingsFragment
import es.renvofen.presentation.welcome.WelcomeActivity
import es.renvofen.util.ActivityNavigator

/**
 * The main screen: hosts the app's screens, chosen from the toolbar menu, and shows who is logged
 * in.
 */
class MainActivity : NavigationAppsActivity(), MainView {

    /**
     * A JvmField so it can be set directly from outside; while it is null, the log-out item does
     * nothing.
     */
    @JvmField
    var presenter: MainPresenter? = null

    /**
     * Only setLoginState changes it, and that method then invalidates the menu so
     * onPrepareOptionsMenu shows log in or log out to match.
     */
    private var loggedIn = false

    private val titleCallback = { title: String -> (findCachedView(R.id.textViewToolbarTitle) as TextView).text = title }

    fun providePresenter() = MainPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ActivityNavigator.setupToolbar(this, findCachedView(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // On a fresh start a first screen is added; after re-creation the fragment manager has
        // already restored the old fragment, which only needs the title callback again.
        if (savedInstanceState == null) {
            // The extra picks the settings screen; without it the map opens.
            showScreen(if (intent.getBooleanExtra("OPEN_SETTINGS_EXTRA", false)) SettingsFragment() else ParkingNetworkFragment())
        } else {
            (supportFragmentManager.findFragmentById(R.id.frameLayoutMainContainer) as? BaseFragment)?.setCallback(titleCallback)
        }
    }

    /**
     * The screen takes the place of the current one and reports its title to the toolbar.
     */
    private fun showScreen(fragment: BaseFragment) {
        fragment.setCallback(titleCallback)
        // commit runs later on the main thread, so the new fragment is not yet in the container
        // right after this call.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayoutMainContainer, fragment as Fragment).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menuItemLogIn).isVisible = !loggedIn
        menu.findItem(R.id.menuItemLogOut).isVisible = loggedIn
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItemMap -> showScreen(ParkingNetworkFragment())
            R.id.menuItemBookings -> showScreen(BookingsFragment())
            R.id.menuItemHistory -> showScreen(HistoryFragment())
            R.id.menuItemProfile -> showScreen(ProfileFragment())
            R.id.menuItemSettings -> showScreen(SettingsFragment())
            R.id.menuItemContactUs -> showScreen(ContactUsFragment())
            R.id.menuItemFeedback -> showScreen(FeedbackFragment())
            R.id.menuItemLogIn -> startActivity(Intent(this, LoginActivity::class.java))
            R.id.menuItemLogOut -> presenter?.logOut()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun setUserName(userName: String) {
        (findCachedView(R.id.textViewUserName) as TextView).text = userName
    }

    override fun setLoginState(userInfo: UserInfoToSave?) {
        loggedIn = userInfo != null
        // With no user the name is empty; otherwise the template gets the first name and then the
        // last name.
        setUserName(if (userInfo == null) "" else getString(R.string.main_user_name_template, userInfo.firstName, userInfo.lastName))
        invalidateOptionsMenu()
    }

    override fun logOut() {
        setLoginState(null)
        // After logging out, the map takes the place of whatever screen was open.
        showScreen(ParkingNetworkFragment())
    }

    override fun openWelcomeScreen() {
        startActivity(Intent(this, WelcomeActivity::class.java))
    }
}
