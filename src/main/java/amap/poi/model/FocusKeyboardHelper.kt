/*
 * Hides the soft keyboard when an attached EditText loses focus, using one shared listener object
 * for every field.
 */
package amap.poi.model

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.config.SecureStrings
import app.binding.ApplicationHolder

object FocusKeyboardHelper {
    private val focusListener: View.OnFocusChangeListener by lazy { HideKeyboardOnFocusLost }

    fun attachFocusListener(editText: EditText) {
        // Replaces any earlier focus-change listener on this EditText.
        editText.setOnFocusChangeListener(focusListener)
    }

    private object HideKeyboardOnFocusLost : View.OnFocusChangeListener {
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            if (view is EditText && !hasFocus) {
                // A lookup result that is not an InputMethodManager casts to null, so the keyboard
                // is left as it is.
                val imm = ApplicationHolder.getApplication().getSystemService(SecureStrings.decrypt("")) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
