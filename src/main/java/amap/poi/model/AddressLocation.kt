/*
 * Holds a geocoded position with its address parts and carries it between Android components
 * through a Parcel. writeToParcel writes two doubles and then eleven strings in declared order.
 * The Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order, so the two lists must change together. toString joins the seven address parts and then
 * appends cityCode and the coordinates.
 */
package amap.poi.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep


@Keep
data class AddressLocation(
    val latitude: Double,
        val longitude: Double,
        val coorType: String,
    val country: String,
    val province: String,
    val city: String,
    val district: String,
    val town: String,
    val street: String,
    val addr: String,
    val countryCode: String,
    val cityCode: String,
    val adCode: String
    ) : Parcelable {

    /**
     * Values are read by position, not by name. Each readString()!! throws NullPointerException if
     * the parcel holds a null string at that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    // The spin functions only run empty loops and have no effect.
    fun spin28() {
        for (i in 0 until 28) {
        }
        spin54()
    }

    fun spin96() {
        for (i in 0 until 96) {
        }
        spin46()
    }

    fun spin55() {
        for (i in 0 until 55) {
        }
        spin96()
    }

    fun spin16() {
        for (i in 0 until 16) {
        }
    }

    fun spin54() {
        for (i in 0 until 54) {
        }
    }

    fun spin24() {
        for (i in 0 until 24) {
        }
    }

    fun spin42() {
        for (i in 0 until 42) {
        }
    }

    fun spin46() {
        for (i in 0 until 46) {
        }
    }

    fun spin61() {
        for (i in 0 until 61) {
        }
    }

    override fun toString(): String {
        var stringBuilder = StringBuilder()
        // The parts are joined with no separator, so city "X" and district "Y" with every other
        // part empty give "XY".
        stringBuilder.append(
            listOf(country, province, city, district, town, street, addr).joinToString(
                ""
            )
        )
        // Appends an opening parenthesis, then cityCode, then latitude and longitude separated by
        // a comma, each in Double's default text form.
        stringBuilder.run {
            append('(')
            append(cityCode)
            append("")
            append(latitude)
            append(',')
            append(longitude)
        }
        return stringBuilder.toString()
    }


    /**
     * flags is ignored. The write order here is the contract the Parcel constructor relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(coorType)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(town)
        parcel.writeString(street)
        parcel.writeString(addr)
        parcel.writeString(countryCode)
        parcel.writeString(cityCode)
        parcel.writeString(adCode)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR because Android finds a Parcelable's creator through
     * that field name. newArray returns an array of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<AddressLocation> {
        override fun createFromParcel(parcel: Parcel): AddressLocation {
            return AddressLocation(parcel)
        }

        override fun newArray(size: Int): Array<AddressLocation?> {
            return arrayOfNulls(size)
        }

    }
}
