// Stand-in for the kotlin-android-extensions properties of layout fragment_list (the compiler
// plugin cannot run here): only the views HistoryFragment uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_list

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import es.renvofen.R

/**
 * Looked up again on each read; view!! throws when the fragment has no view.
 */
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById(R.id.recyclerView)

val Fragment.textViewStub: TextView get() = view!!.findViewById(R.id.textViewStub)

val Fragment.imageViewBackground: ImageView get() = view!!.findViewById(R.id.imageViewBackground)
