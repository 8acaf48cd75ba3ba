/*
 * Carries a city's identity, address text, coordinates and two flags, and writes them to and reads
 * them from a Parcel in one fixed order. The address constructor uses the adcode as the id, so a
 * located city equals any other city with that same adcode.
 */
package amap.poi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A city the app shows: the located (GPS) one, made from an address or still empty, or a searched one, which its
 * maker marks as not GPS-local. Two cities are the same city when their ids are.
 */
class City() : Parcelable {
    var id: String = ""
    var name: String = ""
    var detail: String = ""
    var adcode: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isGpsLocal: Boolean = true
    var isFixed: Boolean = false

    /** A located city: named by its district (else its city), detailed by the whole address. */
    constructor(address: AddressLocation) : this() {
        adcode = address.adCode
        id = address.adCode
        name = address.district.ifEmpty { address.city }
        // Drops empty parts and removes repeats, so a province and city that share a name appear
        // once: "Beijing", "Beijing", "Chaoyang" gives "Beijing Chaoyang".
        detail = listOf(address.province, address.city, address.district).filter { it.isNotEmpty() }.distinct()
            .joinToString(" ")
        latitude = address.latitude
        longitude = address.longitude
    }

    val isShowGpsIco: Boolean
        get() = isGpsLocal

    /** The location name sent with weather requests. */
    val requestName: String
        get() = name

    val homeWeatherTitle: String
        get() = name

    val cityManagerList_CityTitle: String
        get() = name

    /** The line a search result shows. */
    val searchInfo: CharSequence
        get() = if (detail.isEmpty()) name else detail

    /**
     * Only ids are compared, so AppContainer's contains and remove match cities whose other fields
     * differ. hashCode follows the same id to keep hash collections consistent.
     */
    override fun equals(other: Any?): Boolean = other is City && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "$name($adcode)"

    constructor(parcel: Parcel) : this() {
        // Reads the fields in exactly the order writeToParcel writes them, so a change to one must
        // be made to the other as well.
        id = parcel.readString()!!
        name = parcel.readString()!!
        detail = parcel.readString()!!
        adcode = parcel.readString()!!
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        isGpsLocal = parcel.readInt() == 1
        isFixed = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(detail)
        parcel.writeString(adcode)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (isGpsLocal) 1 else 0)
        parcel.writeInt(if (isFixed) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City = City(parcel)

        override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
    }
}
