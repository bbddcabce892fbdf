// Stand-in for the kotlin-android-extensions properties of layout fragment_parking_network (the
// compiler plugin cannot run here): only the views ParkingNetworkFragment uses, looked up in the
// fragment's view. Like the plugin's, mapView is null while the fragment has no view (the fragment
// reads it from onCreate and onDestroy with ?.), so it keeps the platform type that Class.cast gives.
package kotlinx.android.synthetic.main.fragment_parking_network

import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.MapView
import es.renvofen.R

val Fragment.mapView get() = MapView::class.java.cast(view?.findViewById<View>(R.id.mapView))
/**
 * Unlike mapView, these throw NullPointerException when the fragment has no view, so read them
 * only while it has one.
 */
val Fragment.linearLayoutRegistrationTip: LinearLayout get() = view!!.findViewById(R.id.linearLayoutRegistrationTip)
val Fragment.editTextPlaces: EditText get() = view!!.findViewById(R.id.editTextPlaces)
val Fragment.imageViewDeleteWholeText: ImageView get() = view!!.findViewById(R.id.imageViewDeleteWholeText)
val Fragment.buttonSaveParkingLocation: Button get() = view!!.findViewById(R.id.buttonSaveParkingLocation)
val Fragment.linearLayoutFindLocation: LinearLayout get() = view!!.findViewById(R.id.linearLayoutFindLocation)
val Fragment.textViewLogIn: TextView get() = view!!.findViewById(R.id.textViewLogIn)
val Fragment.buttonRegister: Button get() = view!!.findViewById(R.id.buttonRegister)
