// Stand-in for the kotlin-android-extensions properties of layout activity_detailed_parking_info
// (the compiler plugin cannot run here): only the views DetailedParkingInfoActivity uses.
package kotlinx.android.synthetic.main.activity_detailed_parking_info

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.MapView
import es.renvofen.R

/**
 * Each getter calls findViewById on every read, so nothing is cached. A read before
 * setContentView, or on a screen without this view, gets null, which fails the non-null type.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.textViewToolbarTitle: TextView get() = findViewById(R.id.textViewToolbarTitle)
val Activity.mapView: MapView get() = findViewById(R.id.mapView)
val Activity.textViewPrice: TextView get() = findViewById(R.id.textViewPrice)
val Activity.linearLayoutNavigate: LinearLayout get() = findViewById(R.id.linearLayoutNavigate)
val Activity.textViewWorkingDays: TextView get() = findViewById(R.id.textViewWorkingDays)
val Activity.textViewParkingAddress: TextView get() = findViewById(R.id.textViewParkingAddress)
/**
 * Features and facility info are two separate lists with their own ids.
 */
val Activity.recyclerViewFeatures: RecyclerView get() = findViewById(R.id.recyclerViewFeatures)
val Activity.buttonSaveParkingLocation: Button get() = findViewById(R.id.buttonSaveParkingLocation)
/**
 * Typed as plain View, so callers reach only View members unless they cast.
 */
val Activity.constraintLayoutBook: View get() = findViewById(R.id.constraintLayoutBook)
/**
 * constraintLayoutBook, layoutBook and linearLayoutBookNow use three distinct ids, so each
 * property finds a different view.
 */
val Activity.linearLayoutBookNow: LinearLayout get() = findViewById(R.id.linearLayoutBookNow)
val Activity.layoutBook: View get() = findViewById(R.id.layoutBook)
/**
 * Named after their ids as the layout spells them, so renaming an id means renaming the property
 * as well.
 */
val Activity.more_prices_arrow: ImageView get() = findViewById(R.id.more_prices_arrow)
val Activity.more_prices_text: TextView get() = findViewById(R.id.more_prices_text)
val Activity.recyclerViewFacilityInfo: RecyclerView get() = findViewById(R.id.recyclerViewFacilityInfo)
