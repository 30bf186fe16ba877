/*
 * Looks up a converter for a pair of measurement units. A fixed table, built once through Builder,
 * maps each ordered (from, to) pair to a UnitConverter, with both directions registered for six
 * unit pairs. getConverter short-circuits identical units to SameUnit and throws for any pair not
 * in the table.
 */
package com.jalrirel.android.utils

object UnitConversion {
    /**
     * Keys are ordered pairs, so each direction needs its own add call; registering Miles to
     * Kilometers does not cover the reverse.
     */
    private val converters = Builder()
        .add(MeasurementUnit.Miles, MeasurementUnit.Kilometers, UnitConverter.MilesToKilometers)
        .add(MeasurementUnit.Kilometers, MeasurementUnit.Miles, UnitConverter.KilometersToMiles)
        .add(
            MeasurementUnit.MilesPerHour,
            MeasurementUnit.KilometersPerHour,
            UnitConverter.MilesPerHourToKilometersPerHour
        )
        .add(
            MeasurementUnit.KilometersPerHour,
            MeasurementUnit.MilesPerHour,
            UnitConverter.KilometersPerHourToMilesPerHour
        )
        .add(MeasurementUnit.Celsius, MeasurementUnit.Fahrenheit, UnitConverter.CelsiusToFahrenheit)
        .add(MeasurementUnit.Fahrenheit, MeasurementUnit.Celsius, UnitConverter.FahrenheitToCelsius)
        .add(
            MeasurementUnit.KiloPascal,
            MeasurementUnit.PressurePerSquareInch,
            UnitConverter.KiloPascalToPsi
        )
        .add(
            MeasurementUnit.PressurePerSquareInch,
            MeasurementUnit.KiloPascal,
            UnitConverter.PsiToKiloPascal
        )
        .add(
            MeasurementUnit.RotationsPerMinute,
            MeasurementUnit.RadiansPerSecond,
            UnitConverter.RpmToRadsPerSecond
        )
        .add(
            MeasurementUnit.RadiansPerSecond,
            MeasurementUnit.RotationsPerMinute,
            UnitConverter.RadsPerSecondToRpm
        )
        .add(
            MeasurementUnit.NewtonMeters,
            MeasurementUnit.FootPounds,
            UnitConverter.NewtonMetersToFootPounds
        )
        .add(
            MeasurementUnit.FootPounds,
            MeasurementUnit.NewtonMeters,
            UnitConverter.FootPoundsToNewtonMeters
        )
        .build()

    /**
     * Equal units return the identity converter without a lookup, e.g. Celsius to Celsius; an
     * unregistered pair such as Miles to Celsius throws IllegalArgumentException.
     */
    fun <A : MeasurementUnit, B : MeasurementUnit> getConverter(from: A, to: B): UnitConverter =
        if (from == to) UnitConverter.SameUnit
        else converters[from to to] ?: throw IllegalArgumentException(
            "No converter available: $from to $to"
        )

    class Builder {
        private val converters = mutableMapOf<Pair<MeasurementUnit, MeasurementUnit>, UnitConverter>()
        fun <A : MeasurementUnit, B : MeasurementUnit> add(
            from: A,
            to: B,
            converter: UnitConverter
        ): Builder {
            // Adding a pair that is already present overwrites the earlier converter.
            converters[from to to] = converter
            return this
        }

        fun build(): Map<Pair<MeasurementUnit, MeasurementUnit>, UnitConverter> {
            // Returns the builder's own mutable map rather than a copy, so later add calls on the
            // same builder change it.
            return converters
        }
    }
}
