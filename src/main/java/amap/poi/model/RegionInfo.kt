/*
 * Mutable holder for four region strings, each defaulting to empty.
 */
package amap.poi.model

class RegionInfo {
    var province: String = ""

    var district: String = ""

    var citycode: String = ""

    var adcode: String = ""
}
