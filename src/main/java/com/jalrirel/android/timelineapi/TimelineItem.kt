/*
 * Moshi-generated adapters read a JSON timeline entry into TimelineItem and its nested types: a
 * service interval with its unit, low and high parts and labor costs, basic tasks, an optional
 * perform task with its own sub-tasks, and optional linked content. Companion extension functions
 * then turn a parsed item into display text. allTasks lists task names, either all of them or
 * clipped to a count with a trailing prompt. The formatters build "low - high" ranges, or return
 * null when either bound is zero, and the totals add parts and labor through Money.plus before
 * formatting.
 */
package com.jalrirel.android.timelineapi

import com.jalrirel.android.models.Money
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import okhttp3.HttpUrl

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
    @Json(name = "timeline_contents") val blogContentList: List<BlogContent>?
) {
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
        @Json(name = "part_units") val partUnits: Double?
    )

    /**
     * Its subTasks are BasicTask entries, and allTasks lists their names after the top-level basic
     * tasks.
     */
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

    @JsonClass(generateAdapter = true)
    data class BlogContent(
        @Json(name = "title") val title: String,
        @Json(name = "url") val url: HttpUrl
    )

    enum class IntervalUnit {
        @Json(name = "mi") MI,
        @Json(name = "km") KM
    }

    companion object {
        /**
         * Adds parts and labor for the same bound; it is private, so only
         * costEstimateFormattedString uses it.
         */
        private fun TimelineItem.totalCostHigh(): Money = partsCostHigh.plus(laborCostHigh)

        private fun TimelineItem.totalCostLow(): Money = partsCostLow.plus(laborCostLow)

        /**
         * Picks whether allTasks returns every name or at most amount names.
         */
        sealed class ClipMode {
            object All : ClipMode()
            data class Count(val amount: Int) : ClipMode()
        }

        fun TimelineItem.allTasks(clipMode: ClipMode): List<String> {
            val tasks = mutableListOf<String>()
            when (clipMode) {
                is ClipMode.All -> {
                    basicTasks.forEach {
                        tasks.add(it.name)
                    }
                    performTask?.subTasks?.forEach {
                        tasks.add(it.name)
                    }
                }
                is ClipMode.Count -> {
                    // Example with 2 basic tasks, 3 sub-tasks and Count(4): indices 0-1 give the
                    // basic names and 2-3 give sub-tasks 0-1. Since 5 > 4, the prompt is appended,
                    // so 5 strings come back.
                    val amount = clipMode.amount
                    val basicTasksCount = basicTasks.size
                    val performTasksCount = performTask?.subTasks?.size ?: 0
                    // Indices past the basic tasks continue into the perform task's sub-tasks.
                    for (task in 0 until amount) {
                        when {
                            task < basicTasksCount -> {
                                basicTasks.getOrNull(task)?.let { tasks.add(it.name) }
                            }
                            task < basicTasksCount + performTasksCount -> {
                                performTask?.subTasks?.getOrNull(task - basicTasksCount)?.let { tasks.add(it.name) }
                            }
                        }
                    }
                    // The prompt is added only when names were cut off. With amount at or above
                    // the total it is skipped, while an amount of zero or less adds no names and
                    // still adds the prompt if any task exists.
                    if (basicTasksCount + performTasksCount > amount) {
                        tasks.add("Tap to view more...")
                    }
                }
            }

            return tasks
        }

        fun TimelineItem.costEstimateFormattedString(): String? {
            // A zero low or high total hides the whole range, so a 0.0 low with a nonzero high
            // still returns null; the check is an exact Double comparison.
            return if (totalCostLow().amount == 0.0 || totalCostHigh().amount == 0.0) null else "${totalCostLow().format()} - ${totalCostHigh().format()}"
        }

        fun TimelineItem.laborEstimateFormatted(): String? {
            // Labor gets the same zero rule, applied to its own bounds and ignoring parts.
            return if (laborCostLow.amount == 0.0 || laborCostHigh.amount == 0.0) null else "${laborCostLow.format()} - ${laborCostHigh.format()}"
        }

        fun TimelineItem.partsEstimateFormatted(): String? {
            return if (partsCostLow.amount == 0.0 || partsCostHigh.amount == 0.0) null else "${partsCostLow.format()} - ${partsCostHigh.format()}"
        }
    }
}
