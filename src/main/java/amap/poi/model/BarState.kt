/*
 * States of the home bar, held per page in CityInfo's barStateData.
 */
package amap.poi.model

/** The home bar: at the top of the page, or shown over a scrolled page with the weather icon and temperature. */
enum class BarState {
    TOP, BAR_SHOW
}
