package app.ui.click

import android.view.View
import app.settings.Flags

class ClickCounter : View.OnClickListener {

    var clickCount = 0

    override fun onClick(v: View?) {
        clickCount++
        // Turns the flag on once the view has been clicked more than ten times
        if (clickCount > 10) {
            Flags.DebugFlag.setEnabled(true)
        }
    }
}
