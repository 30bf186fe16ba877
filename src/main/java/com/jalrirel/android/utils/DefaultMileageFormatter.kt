/*
 * Converts mileage values and renders them in the unit the user chose. That unit is read from
 * MileageUnitStore on every call. convert goes from the stored unit to a requested unit. format
 * goes the other way, converting from the given input unit into the stored unit. It then formats
 * the number in the default locale with no fraction digits and inserts it into a string resource
 * picked by format and unit.
 */
package com.jalrirel.android.utils

import android.content.Context

import com.jalrirel.android.core.R

import kotlin.math.roundToInt

import java.text.NumberFormat

class DefaultMileageFormatter(private val applicationContext: Context, private val unitProvider: MileageUnitStore) :
    MileageFormatter {

    /**
     * The input is taken to be in the stored unit, whatever unit it was recorded in.
     */
    override fun convert(value: Double, returnUnit: MileageFormatter.Unit): Double =
        converted(
            value,
            from = unitProvider.mileageUnit,
            to = returnUnit,
        )

    override fun format(value: Double, inputUnit: MileageFormatter.Unit, format: MileageFormatter.Format): String {
        val localUnit = unitProvider.mileageUnit
        val localisedValue = converted(value, from = inputUnit, to = localUnit)
        val formatted = formatted(localisedValue, format)
        // The formatted number is passed as the only format argument of the chosen string
        // resource.
        return applicationContext.getString(getStringResource(format, localUnit), formatted)
    }

    private fun getStringResource(format: MileageFormatter.Format, outputUnit: MileageFormatter.Unit): Int {
        return when (format) {
            MileageFormatter.Format.FORMAL -> when (outputUnit) {
                MileageFormatter.Unit.MILES -> R.string.mileage_formal_format_imperial
                MileageFormatter.Unit.KILOMETERS -> R.string.mileage_formal_format_metric
            }
            MileageFormatter.Format.FORMAL_SINGULAR -> when (outputUnit) {
                MileageFormatter.Unit.MILES -> R.string.mileage_formal_format_singular_imperial
                MileageFormatter.Unit.KILOMETERS -> R.string.mileage_formal_format_singular_metric
            }
            MileageFormatter.Format.SHORT -> when (outputUnit) {
                MileageFormatter.Unit.MILES -> R.string.mileage_short_format_imperial
                MileageFormatter.Unit.KILOMETERS -> R.string.mileage_short_format_metric
            }
            // NUMBER_ONLY uses one resource regardless of unit, so the output carries no unit
            // label from this branch.
            MileageFormatter.Format.NUMBER_ONLY -> R.string.mileage_number_format
            MileageFormatter.Format.MAGNITUDE -> when (outputUnit) {
                MileageFormatter.Unit.MILES -> R.string.mileage_timeline_format_imperial
                MileageFormatter.Unit.KILOMETERS -> R.string.mileage_timeline_format_metric
            }
        }
    }

    private fun converted(
        originalValue: Double,
        from: MileageFormatter.Unit,
        to: MileageFormatter.Unit
    ): Double = UnitConversion.getConverter(
        getMeasurementUnit(from),
        getMeasurementUnit(to),
    ).convert(originalValue)

    private fun getMeasurementUnit(unit: MileageFormatter.Unit): MeasurementUnit = when (unit) {
        MileageFormatter.Unit.MILES -> MeasurementUnit.Miles
        MileageFormatter.Unit.KILOMETERS -> MeasurementUnit.Kilometers
    }

    private fun formatted(value: Double, format: MileageFormatter.Format): String {
        val formatter = NumberFormat.getNumberInstance()
        // A new formatter is built per call; with zero fraction digits, 12345.6 renders as 12,346
        // in an English locale.
        formatter.maximumFractionDigits = 0

        return when (format) {
            // MAGNITUDE shows thousands: 12600 becomes 12.6, is rounded to 13, and is then
            // formatted as 13.
            MileageFormatter.Format.MAGNITUDE -> formatter.format((value / 1000).roundToInt())
            else -> formatter.format(value)
        }
    }

    companion object
}
