/*
 * Defines the user-facing onboarding tasks and their metadata through exhaustive when-expressions:
 * a time estimate, Compose-only title and subtitle, a persisted key, whether the task is enabled,
 * and its dependencies. Dependencies can point at other tasks or at InternalOnboardingTask
 * entries, which share the cacheKey contract but never show up in task lists. The manager reads
 * only enabledTasks, so a disabled task plays no part in progress, minutes or state.
 */
package com.jalrirel.android.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

enum class OnboardingTask : OnboardingTaskInterface {
    ADD_SENSOR,
    SCAN_VEHICLE,
    ENABLE_PUSH_NOTIFICATIONS,
    UPDATE_MILEAGE,
    ADD_LIVE_DATA_GAUGE,
    MAINTENANCE,
    VEHICLE_VALUE;

    /**
     * Summed by the manager for remaining minutes and completion; the enabled tasks total 9.
     */
    val estimatedMinutes: Int
        get() = when (this) {
            ADD_SENSOR -> 2
            SCAN_VEHICLE -> 3
            ENABLE_PUSH_NOTIFICATIONS -> 1
            UPDATE_MILEAGE -> 1
            ADD_LIVE_DATA_GAUGE -> 2
            VEHICLE_VALUE -> 1
            MAINTENANCE -> 1
        }

    /**
     * A composable getter, so it can only be read during composition.
     */
    @get:Composable
    val title: String
        get() = when (this) {
            ADD_SENSOR -> stringResource(R.string.add_fixd_sensor)
            SCAN_VEHICLE -> stringResource(R.string.scan_your_vehicles)
            ENABLE_PUSH_NOTIFICATIONS -> stringResource(R.string.enable_push_notifications)
            UPDATE_MILEAGE -> stringResource(R.string.enter_mileage)
            ADD_LIVE_DATA_GAUGE -> stringResource(R.string.add_a_gauge_to_live_data)
            MAINTENANCE -> stringResource(R.string.view_maintenance_page)
            VEHICLE_VALUE -> stringResource(R.string.view_vehicle_value)
        }

    @get:Composable
    val subtitle: String
        get() = when (this) {
            ADD_SENSOR -> stringResource(R.string.get_started_with_your_sensor)
            SCAN_VEHICLE -> stringResource(R.string.check_your_vehicle_s_health)
            ENABLE_PUSH_NOTIFICATIONS -> stringResource(R.string.receive_reminders_for_you_vehicle)
            UPDATE_MILEAGE -> stringResource(R.string.reminders_for_scheduled_maintenance)
            ADD_LIVE_DATA_GAUGE -> stringResource(R.string.learn_about_one_of_fixd_s_features)
            VEHICLE_VALUE -> stringResource(R.string.see_what_your_car_may_be_worth)
            MAINTENANCE -> stringResource(R.string.see_upcoming_maintenance_intervals)
        }

    /**
     * Keys share one persistence namespace with the internal tasks, so they must stay distinct.
     * Changing a key makes that task read as not done.
     */
    override fun cacheKey(): String = when (this) {
        ADD_SENSOR -> "ADD_SENSOR_KEY"
        SCAN_VEHICLE -> "SCAN_VEHICLE_KEY"
        ENABLE_PUSH_NOTIFICATIONS -> "ENABLE_PUSH_NOTIFICATIONS_KEY"
        UPDATE_MILEAGE -> "UPDATE_MILEAGE_KEY"
        ADD_LIVE_DATA_GAUGE -> "ADD_LIVE_DATA_GAUGE_KEY"
        VEHICLE_VALUE -> "VEHICLE_VALUE_KEY"
        MAINTENANCE -> "MAINTENANCE_KEY"
    }

    /**
     * A false value keeps the task out of enabledTasks, and so out of every state list, the minute
     * totals, markAllCompleted and resetOnboarding.
     */
    val isEnabled: Boolean
        get() = when (this) {
            ADD_SENSOR -> true
            SCAN_VEHICLE -> true
            ENABLE_PUSH_NOTIFICATIONS -> true
            UPDATE_MILEAGE -> true
            ADD_LIVE_DATA_GAUGE -> false
            VEHICLE_VALUE -> true
            MAINTENANCE -> true
        }

    /**
     * An empty list means the task is always unblocked. A task counts as blocked until every entry
     * here has its flag set.
     */
    val isDependentOn: List<OnboardingTaskInterface>
        get() = when (this) {
            ADD_SENSOR -> emptyList()
            SCAN_VEHICLE -> listOf(ADD_SENSOR)
            ENABLE_PUSH_NOTIFICATIONS -> emptyList()
            UPDATE_MILEAGE -> listOf(InternalOnboardingTask.HAS_VEHICLE)
            ADD_LIVE_DATA_GAUGE -> listOf(ADD_SENSOR)
            VEHICLE_VALUE -> listOf(InternalOnboardingTask.HAS_VEHICLE)
            MAINTENANCE -> emptyList()
        }

    /**
     * Entries here have a completion flag but no title, minutes or enablement. They are set only
     * through markInternalTaskDone and serve only as dependencies.
     */
    enum class InternalOnboardingTask : OnboardingTaskInterface {
        HAS_VEHICLE;

        override fun cacheKey(): String = when (this) {
            HAS_VEHICLE -> "HAS_VEHICLE_KEY"
        }
    }

    companion object {
        /**
         * Built once when the companion initializes; isEnabled is constant, so this holds six
         * tasks in declaration order.
         */
        val enabledTasks: List<OnboardingTask> = entries.filter { it.isEnabled }
    }
}
