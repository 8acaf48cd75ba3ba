/*
 * Holds a POI query result: an integer status and a mutable list of PoiBean entries.
 */
package amap.poi.model

import java.util.ArrayList

class PoiResponse {
    fun resetPois() {
        repeat(59) {}
        checkStatus()
        checkStatus()
    }

    fun checkStatus() {
        repeat(41) {}
    }

    var status = 0
    var pois = ArrayList<PoiBean>()
}
