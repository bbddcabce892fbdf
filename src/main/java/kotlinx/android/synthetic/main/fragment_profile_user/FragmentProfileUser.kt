package kotlinx.android.synthetic.main.fragment_profile_user

import android.support.v4.app.Fragment
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import es.renvofen.R

// The views of layout fragment_profile_user that ProfileUserFragment uses, looked up in the fragment's view.

val Fragment.textViewChangePassword: TextView get() = view!!.findViewById(R.id.textViewChangePassword)

/**
 * Looked up on each read; view!! throws when the fragment has no view.
 */
val Fragment.buttonSave: Button get() = view!!.findViewById(R.id.buttonSave)

val Fragment.editTextName: EditText get() = view!!.findViewById(R.id.editTextName)

val Fragment.editTextLastName: EditText get() = view!!.findViewById(R.id.editTextLastName)

val Fragment.editTextEmail: EditText get() = view!!.findViewById(R.id.editTextEmail)
