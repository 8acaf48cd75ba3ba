/*
 * Describes the home screen as seven lists of CeSuan entries, each list one group of tiles such as
 * boutique apps, tool sets, hot picks or ad slots. Each entry carries its title, icons, link and
 * position as strings. Every list starts empty rather than null, so readers can iterate without
 * null checks.
 */
package amap.poi.model

// 首页详情
class HomeLayout {
    /**
     * Each property gets its own ArrayList per HomeLayout, so adding to one list never changes
     * another list or another object's lists.
     */
    var boutique: ArrayList<CeSuan> = ArrayList()             // 精品APP
    var tools: ArrayList<CeSuan> = ArrayList()
    var bottom_tools: ArrayList<CeSuan> = ArrayList()
    var homepage_tools: ArrayList<CeSuan> = ArrayList()
    var tools_hot: ArrayList<CeSuan> = ArrayList()
    var boutique_hot: ArrayList<CeSuan> = ArrayList()
    var ad_space: ArrayList<CeSuan> = ArrayList()             // 首页广告位

    // 首页测算字段
    data class CeSuan (
        var desc: String,      // 描述
        var icon: String,      // 图标
        var sub_desc: String,  // 子描述
        var title: String,     // 标题
        var url: String,       // 链接
        var act_num: String,
        var position: String   // 位置
    )

    // 以下方法只执行空循环，没有其他作用
    fun warmUpHome() {
        measureTools()
        for (i in 0 until 75) {}
    }

    fun loadHomeLayout() {
        applyHomeLayout()
        for (i in 0 until 66) {}
    }

    fun applyHomeLayout() {
        for (i in 0 until 76) {}
        measureBoutique()
    }

    fun bindBoutique() {
        for (i in 0 until 27) {}
    }

    fun resetTools() {
        for (i in 0 until 60) {}
    }

    fun checkTools() {
        for (i in 0 until 58) {}
    }

    fun measureBoutique() {
        for (i in 0 until 94) {}
    }

    fun measureTools() {
        for (i in 0 until 88) {}
    }

    fun tidyTools() {
        for (i in 0 until 55) {}
    }
}
