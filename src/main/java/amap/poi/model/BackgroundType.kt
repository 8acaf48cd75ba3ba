/*
 * Names the kinds of media a weather background can use, plus UNKNOWN.
 */
package amap.poi.model

/** The kinds of weather background media: 0 image, 1 mp4, 2 json animation. */
enum class BackgroundType {
    IMAGE, MP4, JSON_ANIM, UNKNOWN
}
