/*
 * An information dialog, marked deprecated, whose title, message, logo and OK button are set
 * through chainable setters. Each setter wraps a view lookup and a setup lambda in a ViewAction
 * and passes it to BaseDialog's addAction. The lookup is passed as a lambda, so findViewById is
 * not called when the setter runs. The dialog's views come from the layout that onCreate sets.
 */
package amap.poi.model

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.dialog.BaseDialog
import app.dialog.ViewAction

/**
 * 信息弹窗
 */
@Deprecated("使用TipsDialogControl")
class TipsDialog : BaseDialog {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, themeResId: Int) : super(context, themeResId)

    /**
     * The default click handler dismisses the dialog. Returning this lets calls chain, for example
     * setMessage(...).setButton(...).
     */
    fun setButton(resid: Int, onClilck: (View) -> Unit = { dismiss() }): TipsDialog {
        addAction(ViewAction({ findViewById<TextView>(R.id.view_Ok) }, {
            it.setText(resid)
            it.setOnClickListener(onClilck)
        }))
        return this
    }

    fun setButton(msg: CharSequence, onClilck: (View) -> Unit = { dismiss() }): TipsDialog {
        addAction(ViewAction({ findViewById<TextView>(R.id.view_Ok) }, {
            it.text = msg
            it.setOnClickListener(onClilck)
        }))
        return this
    }

    fun setLogo(resid: Int): TipsDialog {
        addAction(ViewAction({ findViewById<ImageView>(R.id.view_Logo) }, {
            it.setImageResource(resid)
        }))
        return this
    }

    fun setMessage(resid: Int): TipsDialog {
        addAction(ViewAction({ findViewById<TextView>(R.id.view_Message) }, {
            it.setText(resid)
        }))
        return this
    }

    fun setMessage(msg: CharSequence): TipsDialog {
        addAction(ViewAction({ findViewById<TextView>(R.id.view_Message) }, {
            it.text = msg
        }))
        return this
    }

    /**
     * The ids that the queued lookups use are expected to exist in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bcl_iaasg)
    }

    /**
     * The title is passed to the Dialog's own setTitle and also queued for the view_Title text
     * view. As overrides that return Unit, these setters cannot be chained.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        addAction(ViewAction({ findViewById<TextView>(R.id.view_Title) }, {
            it.text = title
        }))
    }

    override fun setTitle(resid: Int) {
        super.setTitle(resid)
        addAction(ViewAction({ findViewById<TextView>(R.id.view_Title) }, {
            it.setText(resid)
        }))
    }

    /**
     * 空转循环，无实际作用
     */
    fun spinSixThenFortyFour() {
        for (i in 0 until 6) {
        }
        spinFortyFour()
    }

    fun spinFortyFour() {
        for (i in 0 until 44) {
        }
    }

    fun spinTwentySeven() {
        for (i in 0 until 27) {
        }
    }

    fun spinNineteen() {
        for (i in 0 until 19) {
        }
    }

}
