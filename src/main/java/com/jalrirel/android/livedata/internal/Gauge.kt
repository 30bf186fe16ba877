/*
 * Holds one gauge setting: a mode-one PID, how the gauge is drawn, and the unit it shows values
 * in. The gauge can be sent through Android Parcels and converted to JSON with Moshi.
 * writeToParcel writes the PID name, then the display type name, then the unit, and Creator reads
 * them back in that same order. The companion extensions build the title and subtitle text for a
 * gauge from these three fields.
 */
package com.jalrirel.android.livedata.internal

import android.os.Parcel
import android.os.Parcelable
import com.jalrirel.android.utils.MeasurementUnit
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gauge(
    val pid: ModeOnePid,
    val displayType: DisplayType,
    val unit: MeasurementUnit,
) : Parcelable {
    enum class DisplayType {
        RADIAL, CHART, TEXT;

        /**
         * Gives each constant its user-facing label, which toGaugeDisplaySubtitle uses.
         */
        fun displayName(): String {
            return when (this) {
                RADIAL -> "Dial"
                CHART -> "Chart"
                TEXT -> "Text"
            }
        }
    }

    override fun describeContents() = 0
    /**
     * The enums are stored by name. Parcels are read in sequence, so this write order must match
     * the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pid.name)
        writeString(displayType.name)
        writeParcelable(unit, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gauge> = Creator()

        /**
         * A Unitless gauge shows only pidName. Any other unit is added in parentheses after a
         * space, as in "<pidName> (<unit displayName>)".
         */
        internal fun Gauge.toGaugeDisplayName(): String {
            val unitDisplay = if (unit is MeasurementUnit.Unitless) "" else " (${unit.displayName})"
            return "${pid.pidName}$unitDisplay"
        }

        internal fun Gauge.toGaugeDisplaySubtitle(): String {
            // A Unitless RADIAL gauge gives "Dial". A CHART gauge with a unit gives "(<unit
            // displayName>) as Chart".
            val unitDisplay = if (unit is MeasurementUnit.Unitless) "" else "(${unit.displayName}) as "
            return "$unitDisplay${displayType.displayName()}"
        }
    }

    class Creator : Parcelable.Creator<Gauge> {
        /**
         * valueOf throws if a stored name matches no constant. Each !! throws if the parcel held
         * null for that field.
         */
        override fun createFromParcel(source: Parcel): Gauge = Gauge(
            ModeOnePid.valueOf(source.readString()!!),
            DisplayType.valueOf(source.readString()!!),
            source.readParcelable<MeasurementUnit>(Gauge::class.java.classLoader)!!,
        )

        override fun newArray(size: Int): Array<Gauge?> {
            return arrayOfNulls<Gauge>(size)
        }
    }
}
