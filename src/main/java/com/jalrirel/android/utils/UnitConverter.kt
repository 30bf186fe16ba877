/*
 * Single-argument Double conversions between measurement units, each a stateless object, with
 * create delegating to UnitConversion's table. Linear pairs multiply by a factor, temperature also
 * applies an offset, and SameUnit returns its input unchanged.
 */
package com.jalrirel.android.utils

interface UnitConverter {
    fun convert(input: Double): Double

    companion object {
        fun create(from: MeasurementUnit, to: MeasurementUnit): UnitConverter =
            UnitConversion.getConverter(from, to)
    }

    object MilesToKilometers : UnitConverter {
        override fun convert(input: Double): Double = input * 1.60934
    }

    object KilometersToMiles : UnitConverter {
        override fun convert(input: Double): Double = input * 0.621371
    }

    object MilesPerHourToKilometersPerHour : UnitConverter {
        override fun convert(input: Double): Double = input * 1.60934
    }

    object KilometersPerHourToMilesPerHour : UnitConverter {
        override fun convert(input: Double): Double = input * 0.621371
    }

    object CelsiusToFahrenheit : UnitConverter {
        /**
         * Applies an offset as well as a scale: 100 gives 100 * 1.8 + 32 = 212.
         */
        override fun convert(input: Double): Double = input * 1.8 + 32
    }

    object FahrenheitToCelsius : UnitConverter {
        /**
         * Subtracts the offset before dividing, so 212 gives (212 - 32) / 1.8 = 100.
         */
        override fun convert(input: Double): Double = (input - 32) / 1.8
    }

    object KiloPascalToPsi : UnitConverter {
        override fun convert(input: Double): Double = input * 0.145038
    }

    object PsiToKiloPascal : UnitConverter {
        override fun convert(input: Double): Double = input * 6.89476
    }

    object RpmToRadsPerSecond : UnitConverter {
        /**
         * One rotation is 2π radians and a minute is 60 seconds, so 60 rpm gives 60 * 2π / 60 ≈
         * 6.283 rad/s.
         */
        override fun convert(input: Double): Double = input * 2.0 * Math.PI / 60.0
    }

    object RadsPerSecondToRpm : UnitConverter {
        override fun convert(input: Double): Double = input * 60.0 / (2 * Math.PI)
    }

    object NewtonMetersToFootPounds : UnitConverter {
        override fun convert(input: Double): Double = input * 3.2804 / 4.44822
    }

    object FootPoundsToNewtonMeters : UnitConverter {
        override fun convert(input: Double): Double = input * 4.44822 / 3.2804
    }

    object SameUnit : UnitConverter {
        override fun convert(input: Double): Double = input
    }
}
