/*
 * Defines the closed set of measurement units as singleton objects, each of which gives a short
 * display symbol, the units it can be translated to, and its own Parcelable plumbing. Units come
 * in two-member groups (distance, temperature, pressure, rotational speed, torque, speed), and
 * every unit in a group returns that whole group, itself included, as its translation targets.
 * Units outside those groups return an empty list. AdapterFactory registers every object under a
 * string key with GenericTypeAdapterFactory, so the set of subtypes and the key map must be
 * changed together. Parcel round-trips write one int and read it back, always yielding the
 * existing singleton.
 */
package com.jalrirel.android.utils

import android.os.Parcel
import android.os.Parcelable
import com.jalrirel.android.serialization.GenericTypeAdapterFactory

/**
 * Declaring Parcelable on the sealed base lets any MeasurementUnit be put in a Parcel, but the
 * base has no CREATOR. Android finds the CREATOR on the concrete object's class when reading, so
 * each object must supply its own.
 */
sealed class MeasurementUnit(): Parcelable {

    /**
     * Every object returns this from toString, so string templates and logs print the symbol (for
     * example "km/h") rather than the object name.
     */
    abstract val displayName: String

    /**
     * Holds either one of the two-member group lists below, with the receiver among its entries,
     * or an empty list for units that have no counterpart.
     */
    abstract val canTranslateTo: List<MeasurementUnit>

    /**
     * These are getters rather than stored properties, so each access builds a new list. A stored
     * initializer would run inside each object's own construction, before that object's singleton
     * reference is assigned, and could capture it as null. Deferring to access time avoids that.
     */
    val distanceUnits: List<MeasurementUnit>
        get() = listOf(Miles, Kilometers)

    val temperatureUnits: List<MeasurementUnit>
        get() = listOf(Fahrenheit, Celsius)

    /**
     * Only kPa and psi are paired here; Pascals is not in this list and translates to nothing.
     */
    val pressureUnits: List<MeasurementUnit>
        get() = listOf(KiloPascal, PressurePerSquareInch)

    val rotationalSpeedUnits: List<MeasurementUnit>
        get() = listOf(RotationsPerMinute, RadiansPerSecond)

    val torqueUnits: List<MeasurementUnit>
        get() = listOf(NewtonMeters, FootPounds)

    val speedUnits: List<MeasurementUnit>
        get() = listOf(MilesPerHour, KilometersPerHour)

    /**
     * Passes the base class and a key-to-subclass map to GenericTypeAdapterFactory. There are 23
     * keys and 23 objects, one key each. The key strings are used exactly as written, including
     * "milli_apms", so renaming a key changes the text the factory matches, and an object left out
     * of this map has no key here.
     */
    class AdapterFactory : GenericTypeAdapterFactory<MeasurementUnit>(
        MeasurementUnit::class.java, subtypes = mapOf(
            "miles" to Miles::class.java,
            "kilometers" to Kilometers::class.java,
            "miles_per_hour" to MilesPerHour::class.java,
            "kilometers_per_hour" to KilometersPerHour::class.java,
            "fahrenheit" to Fahrenheit::class.java,
            "celsius" to Celsius::class.java,
            "kilo_pascal" to KiloPascal::class.java,
            "psi" to PressurePerSquareInch::class.java,
            "rpm" to RotationsPerMinute::class.java,
            "radians_per_second" to RadiansPerSecond::class.java,
            "newton_meters" to NewtonMeters::class.java,
            "foot_pounds" to FootPounds::class.java,
            "seconds" to Seconds::class.java,
            "minutes" to Minutes::class.java,
            "percent" to Percent::class.java,
            "unitless" to Unitless::class.java,
            "volts" to Volts::class.java,
            "milli_apms" to MilliAmperes::class.java,
            "degrees_before_tdc" to DegreesBeforeTDC::class.java,
            "grams_per_second" to GramsPerSecond::class.java,
            "pascals" to Pascals::class.java,
            "degrees" to Degrees::class.java,
            "liters_per_hour" to LitersPerHour::class.java
        )
    )

    /**
     * Each unit below follows the same pattern as this one: a symbol, a translation list, and a
     * stateless Parcelable round trip that returns the singleton.
     */
    data object Miles: MeasurementUnit(), Parcelable {
        // Resolves to [Miles, Kilometers]. Callers wanting only other units must filter out the
        // receiver themselves.
        override val canTranslateTo: List<MeasurementUnit>
            get() = distanceUnits

        override val displayName: String
            get() = "mi"

        // Overrides the name-based toString that a data object would otherwise generate.
        override fun toString(): String = displayName

        // Zero means the parcel holds no special objects such as file descriptors.
        override fun describeContents(): Int = 0

        // The object has no state, so it writes one int whose value is never checked on read. What
        // matters is that createFromParcel reads exactly one int, keeping later fields in an
        // enclosing parcel aligned.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        // @JvmField on a property inside an object makes it a static field, which is how the
        // Android Parcelable lookup finds CREATOR by reflection.
        @JvmField
        val CREATOR = object : Parcelable.Creator<Miles> {
            // Reads and discards the int written by writeToParcel, then returns the existing
            // singleton instead of building a new instance, so equality and identity checks still
            // hold after unparceling. Dropping the readInt would leave that int unread and shift
            // every later read.
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Miles }

            // Returns a null-filled array of the requested size, as the Creator contract requires
            // for typed arrays.
            override fun newArray(size: Int) = arrayOfNulls<Miles>(size)
        }
    }

    /**
     * Returns the same distanceUnits list as Miles, so the pairing is symmetric: each distance
     * unit lists both distance units.
     */
    data object Kilometers: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = distanceUnits

        override fun describeContents(): Int = 0

        override val displayName: String
            get() = "km"

        override fun toString(): String = displayName

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Kilometers> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Kilometers }

            override fun newArray(size: Int) = arrayOfNulls<Kilometers>(size)
        }
    }

    /**
     * Declares canTranslateTo after CREATOR. Declaration order inside the object body does not
     * affect the override, so it still resolves to speedUnits, giving [MilesPerHour,
     * KilometersPerHour].
     */
    data object MilesPerHour: MeasurementUnit(), Parcelable {
        override val displayName: String
            get() = "mph"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MilesPerHour> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { MilesPerHour }

            override fun newArray(size: Int) = arrayOfNulls<MilesPerHour>(size)
        }

        override val canTranslateTo: List<MeasurementUnit>
            get() = speedUnits
    }

    /**
     * Shares speedUnits with MilesPerHour; the serialization key is "kilometers_per_hour".
     */
    data object KilometersPerHour: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = speedUnits

        override val displayName: String
            get() = "km/h"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<KilometersPerHour> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { KilometersPerHour }

            override fun newArray(size: Int) = arrayOfNulls<KilometersPerHour>(size)
        }
    }

    /**
     * Pairs with Celsius through temperatureUnits. Only the list of targets lives here; no
     * conversion arithmetic is defined in this class.
     */
    data object Fahrenheit : MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = temperatureUnits

        override val displayName: String
            get() = "F"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Fahrenheit> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Fahrenheit }

            override fun newArray(size: Int) = arrayOfNulls<Fahrenheit>(size)
        }
    }

    /**
     * Resolves to [Fahrenheit, Celsius], the same list Fahrenheit returns.
     */
    data object Celsius: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = temperatureUnits

        override val displayName: String
            get() = "C"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Celsius> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Celsius }

            override fun newArray(size: Int) = arrayOfNulls<Celsius>(size)
        }
    }

    /**
     * Resolves to [KiloPascal, PressurePerSquareInch], and this object is registered under
     * "kilo_pascal".
     */
    data object KiloPascal: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = pressureUnits

        override val displayName: String
            get() = "kPa"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<KiloPascal> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { KiloPascal }

            override fun newArray(size: Int) = arrayOfNulls<KiloPascal>(size)
        }
    }

    /**
     * Registered under the key "psi", which matches its display symbol. Most other keys differ
     * from their symbols.
     */
    data object PressurePerSquareInch: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = pressureUnits

        override val displayName: String
            get() = "psi"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PressurePerSquareInch> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { PressurePerSquareInch }

            override fun newArray(size: Int) = arrayOfNulls<PressurePerSquareInch>(size)
        }
    }

    /**
     * Pairs with RadiansPerSecond via rotationalSpeedUnits, and is registered under "rpm".
     */
    data object RotationsPerMinute: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = rotationalSpeedUnits

        override val displayName: String
            get() = "rpm"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RotationsPerMinute> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { RotationsPerMinute }

            override fun newArray(size: Int) = arrayOfNulls<RotationsPerMinute>(size)
        }
    }

    /**
     * Its display symbol is "rads/s", while its serialization key is "radians_per_second". The two
     * strings are independent of each other.
     */
    data object RadiansPerSecond: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = rotationalSpeedUnits

        override val displayName: String
            get() = "rads/s"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<RadiansPerSecond> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { RadiansPerSecond }

            override fun newArray(size: Int) = arrayOfNulls<RadiansPerSecond>(size)
        }
    }

    /**
     * Pairs with FootPounds via torqueUnits, giving [NewtonMeters, FootPounds].
     */
    data object NewtonMeters: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = torqueUnits

        override val displayName: String
            get() = "Nm"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NewtonMeters> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { NewtonMeters }

            override fun newArray(size: Int) = arrayOfNulls<NewtonMeters>(size)
        }
    }

    /**
     * Its symbol is "ftlb"; its key is "foot_pounds".
     */
    data object FootPounds: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = torqueUnits

        override val displayName: String
            get() = "ftlb"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FootPounds> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { FootPounds }

            override fun newArray(size: Int) = arrayOfNulls<FootPounds>(size)
        }
    }

    /**
     * The empty list marks a unit with no translation targets. Minutes also returns an empty list,
     * so seconds and minutes are not paired with each other.
     */
    data object Seconds: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "s"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Seconds> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Seconds }

            override fun newArray(size: Int) = arrayOfNulls<Seconds>(size)
        }
    }

    /**
     * Has no translation targets, like Seconds, even though both measure time.
     */
    data object Minutes: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "min"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Minutes> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Minutes }

            override fun newArray(size: Int) = arrayOfNulls<Minutes>(size)
        }
    }

    /**
     * Has no translation targets; it is registered under "percent".
     */
    data object Percent: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "%"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Percent> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Percent }

            override fun newArray(size: Int) = arrayOfNulls<Percent>(size)
        }
    }

    /**
     * Registered under "unitless", and has no translation targets.
     */
    data object Unitless: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = ""

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Unitless> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Unitless }

            override fun newArray(size: Int) = arrayOfNulls<Unitless>(size)
        }
    }

    /**
     * Volts and MilliAmperes both return empty lists, so neither lists the other as a target.
     */
    data object Volts: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "V"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Volts> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Volts }

            override fun newArray(size: Int) = arrayOfNulls<Volts>(size)
        }
    }

    /**
     * Registered under the key "milli_apms", which must stay exactly as written in the
     * AdapterFactory map for this object to be matched.
     */
    data object MilliAmperes: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "mA"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MilliAmperes> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { MilliAmperes }

            override fun newArray(size: Int) = arrayOfNulls<MilliAmperes>(size)
        }
    }

    /**
     * Its display name is a multi-word phrase rather than a short symbol, so text built from
     * toString will contain spaces.
     */
    data object DegreesBeforeTDC: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "degrees before TDC"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<DegreesBeforeTDC> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { DegreesBeforeTDC }

            override fun newArray(size: Int) = arrayOfNulls<DegreesBeforeTDC>(size)
        }
    }

    /**
     * Has no translation targets; its symbol is "g/s".
     */
    data object GramsPerSecond: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "g/s"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GramsPerSecond> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { GramsPerSecond }

            override fun newArray(size: Int) = arrayOfNulls<GramsPerSecond>(size)
        }
    }

    /**
     * Separate from KiloPascal and absent from pressureUnits, so it lists no targets even though
     * it measures pressure.
     */
    data object Pascals: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "Pa"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Pascals> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Pascals }

            override fun newArray(size: Int) = arrayOfNulls<Pascals>(size)
        }
    }

    /**
     * A separate singleton from DegreesBeforeTDC, with its own key "degrees". The two are not
     * equal, and neither translates to the other.
     */
    data object Degrees: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "degrees"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Degrees> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { Degrees }

            override fun newArray(size: Int) = arrayOfNulls<Degrees>(size)
        }
    }

    /**
     * Adding a unit after this one means adding an object with its displayName, canTranslateTo,
     * writeToParcel and a CREATOR that reads the same int, plus a key in AdapterFactory.
     */
    data object LitersPerHour: MeasurementUnit(), Parcelable {
        override val canTranslateTo: List<MeasurementUnit>
            get() = emptyList()

        override val displayName: String
            get() = "L/h"

        override fun toString(): String = displayName

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LitersPerHour> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { LitersPerHour }

            override fun newArray(size: Int) = arrayOfNulls<LitersPerHour>(size)
        }
    }
}
