/*
 * Models one maintenance timeline entry as Moshi reads it from snake_case JSON: an interval with
 * its unit, low and high estimates for parts and labor cost, a list of basic tasks, an optional
 * perform task with its own sub-tasks, and optional linked content. The derived properties turn
 * that data into values the caller can compare, namely the interval in miles and the total labor
 * hours.
 */
package com.jalrirel.android.main.timeline

import com.jalrirel.android.main.timeline.internal.toMeasurementUnit
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.models.Money
import com.jalrirel.android.utils.MeasurementUnit
import com.jalrirel.android.utils.UnitConversion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl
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
    @Json(name = "perform_task") val performTask: PerformTask?,
    @Json(name = "timeline_contents") val blogContentList: List<BlogContent>?,
) {
  /**
   * Each labor and part unit count can be null, and totalLaborHours counts a null labor value as
   * zero.
   */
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
      @Json(name = "sub_tasks") val subTasks: List<BasicTask>,
  )

  @JsonClass(generateAdapter = true)
  data class BlogContent(
      @Json(name = "title") val title: String,
      @Json(name = "url") val url: HttpUrl,
  )

  enum class IntervalUnit {
    @Json(name = "mi")
    MI,

    @Json(name = "km")
    KM,
  }

  // Interval converted from its own unit to miles, rounded to a whole number
  val intervalInMiles: Int
    get() =
        UnitConversion.getConverter(intervalUnit.toMeasurementUnit(), MeasurementUnit.Miles)
            .convert(interval).roundToInt()

  /**
   * Adds the labor units of the basic tasks to those of the perform task's sub-tasks, counting
   * null as 0.0; for example, basic tasks with 0.5 and null plus one sub-task with 1.0 give 1.5.
   */
  val totalLaborHours: Double
    get() =
        basicTasks.map { it.laborUnits ?: 0.0 }.sum() +
            (performTask?.subTasks?.map { it.laborUnits ?: 0.0 }?.sum() ?: 0.0)

  /**
   * Subtracts the raw interval numbers without converting units, so 5000 mi against 8000 km
   * returns -3000.
   */
  operator fun compareTo(other: TimelineItem) = interval - other.interval

  /**
   * The comparison is strict, so a 5000 km interval, which rounds to 3107, is not before a mileage
   * value of 3107.
   */
  fun isBefore(mileage: Mileage) = intervalInMiles < mileage.value
}
