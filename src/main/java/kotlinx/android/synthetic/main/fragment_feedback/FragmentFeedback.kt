// Stand-in for the kotlin-android-extensions properties of layout fragment_feedback (the compiler
// plugin cannot run here): only the views FeedbackFragment uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_feedback

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import es.renvofen.R

/**
 * view!! throws NullPointerException when read before onCreateView or after onDestroyView.
 */
val Fragment.editTextMessage: EditText get() = view!!.findViewById(R.id.editTextMessage)

val Fragment.buttonSend: Button get() = view!!.findViewById(R.id.buttonSend)
