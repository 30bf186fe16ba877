package com.jalrirel.android.utils

interface MileageFormatter {
    /**
     * format is told the unit of value; convert is given only the target unit.
     */
    fun format(value: Double, inputUnit: Unit, format: Format): String
    /** Whole miles or kilometres, as most callers hold them. */
    fun format(value: Int, inputUnit: Unit, format: Format): String = format(value.toDouble(), inputUnit, format)
    fun convert(value: Double, returnUnit: Unit): Double

    enum class Unit {
        MILES, KILOMETERS
    }

    enum class Format {
        FORMAL, FORMAL_SINGULAR, SHORT, NUMBER_ONLY, MAGNITUDE
    }
}
