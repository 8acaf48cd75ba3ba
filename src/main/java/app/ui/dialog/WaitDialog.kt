/*
 * Shows only a default ProgressBar in the base dialog style. Touching outside does not dismiss it,
 * though the back key still can.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import com.blessing.calendar.R

/** A small progress dialog shown while a request runs. */
class WaitDialog(context: Context) : Dialog(context, R.style.BaseDialogStyle) {
    init {
        setContentView(ProgressBar(context))
        setCanceledOnTouchOutside(false)
    }
}
