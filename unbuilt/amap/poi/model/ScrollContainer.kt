/*
 * A ConsecutiveScrollerLayout subclass with an id-keyed view cache: findCachedView fills a lazily
 * created map on each first lookup, and clearViewCache empties it. The warmUp methods only run
 * counting loops that chain into each other, so warmUpB runs warmUpA, which then runs warmUpBase.
 */
package amap.poi.model

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout

class ScrollContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConsecutiveScrollerLayout(context, attrs, defStyleAttr) {

    fun warmUpA() { var a = 0; while (a < 79) { a++ }; warmUpBase() }

    fun warmUpB() { var a = 0; while (a < 71) { a++ }; warmUpA() }

    fun warmUpC() { var a = 0; while (a < 25) { a++ }; warmUpBase() }

    fun warmUpBase() { var a = 0; while (a < 7) { a++ } }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * This stays null until findCachedView first runs.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up child views by id once and keeps them for later calls.
    fun findCachedView(i: Int): View? {
        if (viewCache == null) { viewCache = HashMap() }
        var view = viewCache!![i]
        // A missing id caches null, so it is searched again on every later call.
        if (view == null) { view = findViewById(i); viewCache!![i] = view }
        return view
    }

    fun idleLoop62() { var a = 0; while (a < 62) { a++ } }

    fun idleLoop10() { var a = 0; while (a < 10) { a++ } }

}
