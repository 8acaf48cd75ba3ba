/*
 * Holds app-wide on/off switches and interval settings as mutable fields; every flag starts false
 * and every interval starts at 0 until a caller assigns it.
 */
package amap.poi.model

/**
 * 应用条件配置信息
 */
class AppConfig {
    var disable_news = false                 // 是否禁用信息流
    var disable_all = false                  // 是否禁用全部
    var hide_lock_disable = false            // 是否隐藏解锁禁用
    var disable_app_install_check = false    // 是否禁用应用安装检测
    var local_push_interval = 0             // 本地推送时间
    var feed_ad_interval = 0                 // 信息流广告间隔
    var splash_ad_interval = 0               // 开屏广告间隔时间

    // 以下方法只执行空循环，没有其他作用
    fun resetFlags() {
        for (i in 0 until 34) {}
    }

    fun applyFlags() {
        for (i in 0 until 5) {}
    }
}
