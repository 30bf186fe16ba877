/*
 * Models a maintenance timeline entry read from JSON by Moshi: a service interval with its unit,
 * low and high parts and labor costs, a labor rate, and the tasks to perform. intervalInMiles
 * converts the interval to miles through UnitConversion and rounds it, and isBefore checks that
 * value against a mileage. totalLaborHours adds the labor units of the basic tasks and of the
 * perform task's subtasks.
 */
package com.jalrirel.android.main.timeline.models

import com.jalrirel.android.main.timeline.utils.toMeasurementUnit
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.models.Money
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.android.utils.UnitConversion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
data class TimelineItem(
    @Json(name = "interval") val interval: Int,
    @Json(name = "interval_unit") val intervalUnit: IntervalUnit,
    @Json(name = "parts_cost_low") val partsCostLow: Money,
    @Json(name = "labor_cost_low") val laborCostLow: Money,
    @Json(name = "parts_cost_high") val partsCostHigh: Money,
    @Json(name = "labor_cost_high") val laborCostHigh: Money,
    @Json(name = "labor_rate") val laborRate: Money,
    @Json(name = "basic_tasks") val basicTasks: List<BasicTask>,
    @Json(name = "perform_task") val performTask: PerformTask?
) {


    /**
     * Strictly less than, so an item whose interval equals the mileage is not before it. The
     * mileage value is compared as it stands, without unit conversion.
     */
    fun isBefore(mileage: Mileage) = this.intervalInMiles < mileage.value

    /**
     * Recomputed on each access; roundToInt rounds to the nearest whole mile, so a converted
     * 6213.7 becomes 6214.
     */
    val intervalInMiles
        get() = UnitConversion
            .getConverter(
                this.intervalUnit.toMeasurementUnit(),
                MeasurementUnit.Miles
            )
            .convert(this.interval)
            .roundToInt()

    /**
     * Compares raw intervals and ignores their units, so a 10000 km item sorts after an 8000 mi
     * item (10000 - 8000 = 2000).
     */
    operator fun compareTo(other: TimelineItem): Int =
        this.interval - other.interval

    /**
     * A missing labor unit or a null perform task adds 0, so basic tasks with 0.5 and null plus
     * subtasks with 1.2 give 1.7.
     */
    val totalLaborHours: Double
        get() = this.basicTasks.sumOf { it.laborUnits ?: 0.0 } + (this.performTask?.subTasks?.sumOf {
            it.laborUnits ?: 0.0
        } ?: 0.0)

    @JsonClass(generateAdapter = true)
    data class BasicTask(
        @Json(name = "action") val action: String,
        @Json(name = "item") val item: String,
        @Json(name = "description") val description: String?,
        @Json(name = "name") val name: String,
        @Json(name = "parts_cost_low") val partsCostLow: Money,
        @Json(name = "labor_cost_low") val laborCostLow: Money,
        @Json(name = "parts_cost_high") val partsCostHigh: Money,
        @Json(name = "labor_cost_high") val laborCostHigh: Money,
        @Json(name = "labor_units") val laborUnits: Double?,
        @Json(name = "part_units") val partUnits: Double?,
    )

    @JsonClass(generateAdapter = true)
    data class PerformTask(
        @Json(name = "action") val action: String,
        @Json(name = "item") val item: String,
        @Json(name = "name") val name: String,
        @Json(name = "parts_cost_low") val partsCostLow: Money,
        @Json(name = "labor_cost_low") val laborCostLow: Money,
        @Json(name = "parts_cost_high") val partsCostHigh: Money,
        @Json(name = "labor_cost_high") val laborCostHigh: Money,
        @Json(name = "sub_tasks") val subTasks: List<BasicTask>
    )

    enum class IntervalUnit {
        // Moshi maps the JSON strings "mi" and "km" to these constants.
        @Json(name = "mi")
        MI,

        @Json(name = "km")
        KM;
    }
}
