/*
 * Plain mutable holder of national epidemic figures: each metric comes as a base value plus a
 * matching _relative field, all Long and starting at 0, filled in by whoever builds the object.
 */
package amap.poi.model

/**
 * 全国疫情实时数据
 */
class CovidStats {
    /**
     * A fresh instance reports 0 for every metric, so callers cannot tell an unset field from a
     * real zero; Long keeps large cumulative counts clear of Int overflow.
     */
    var asymptomatic: Long = 0
    var asymptomatic_relative: Long = 0
    var cur_confirm: Long = 0
    var cur_confirm_relative: Long = 0
    var confirmed: Long = 0
    var confirmed_relative: Long = 0
    var cured: Long = 0
    var cured_relative: Long = 0
    var died: Long = 0
    var died_relative: Long = 0
    var icu: Long = 0
    var icu_relative: Long = 0
    var overseas_input: Long = 0
    var overseas_input_relative: Long = 0
    var relative_time: Long = 0
    var unconfirmed: Long = 0
    var unconfirmed_relative: Long = 0

    // 以下方法只执行空循环，没有其他作用
    fun refreshStats() {
        validateStats()
        for (i in 0 until 22) {}
    }

    fun updateStats() {
        validateStats()
        for (i in 0 until 75) {}
    }

    fun syncStats() {
        computeStats()
        for (i in 0 until 50) {}
    }

    fun validateStats() {
        for (i in 0 until 53) {}
    }

    fun computeStats() {
        for (i in 0 until 67) {}
    }

    fun checkRelative() {
        for (i in 0 until 54) {}
    }

    fun normalizeStats() {
        for (i in 0 until 54) {}
    }
}
