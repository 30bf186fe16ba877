/*
 * Keeps onboarding progress as one persisted boolean per task, read through each task's cache key,
 * with a missing value counting as false, plus a global enabled flag. Every public mutator writes
 * those flags first and then calls refresh(), which rebuilds a complete OnboardingState from
 * storage and pushes it into the StateFlow. No progress is held in memory between calls, and the
 * flow's first value is built at construction from what was already stored. Mixpanel receives a
 * people property when onboarding is toggled, and events for completion, page views and tip taps.
 */
package com.jalrirel.android.onboarding

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.persistence.PersistenceService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OnboardingManager(
    private val persistenceService: PersistenceService,
    private val mixpanel: Mixpanel
) {

    private fun isTaskDone(onboardingTask: OnboardingTaskInterface): Boolean {
        return persistenceService.getSingle(onboardingTask.cacheKey(), Boolean::class.java) ?: false
    }

    /**
     * Global switch; when nothing is stored, onboarding counts as off until enableOnboarding runs.
     */
    private val isOnboardingEnabled: Boolean
        get() = persistenceService.getSingle("ONBOARDING_ENABLED_KEY", Boolean::class.java) ?: false

    // A task is unblocked once every task it depends on is done.
    private fun isTaskUnblocked(onboardingTask: OnboardingTask): Boolean =
        onboardingTask.isDependentOn.map { isTaskDone(it) }.all { it }

    /**
     * Writes only the flag, so callers must follow with refresh() or the flow keeps the old state;
     * this lets markAllCompleted batch its writes.
     */
    private fun markTaskDoneWithoutRefresh(onboardingTask: OnboardingTaskInterface) {
        persistenceService.setSingle(onboardingTask.cacheKey(), true, Boolean::class.java)
    }

    private fun markTaskUndone(onboardingTask: OnboardingTaskInterface) {
        persistenceService.setSingle(onboardingTask.cacheKey(), false, Boolean::class.java)
    }

    private val remainingMinutes: Int
        get() = OnboardingTask.enabledTasks
            .filterNot { isTaskDone(it) }
            .sumOf { it.estimatedMinutes }

    private val totalMinutes: Int get() = OnboardingTask.enabledTasks.sumOf { it.estimatedMinutes }

    /**
     * A fraction from 0 to 1, not a percent: the six enabled tasks total 9 minutes, so finishing
     * ADD_SENSOR (2) and SCAN_VEHICLE (3) leaves 4 and gives 5/9 ≈ 0.556. With no enabled tasks
     * this would be 0/0f, which is NaN.
     */
    private val completionPercentage: Float get() = (totalMinutes - remainingMinutes) / totalMinutes.toFloat()

    private val mutableOnboardingFlow: MutableStateFlow<OnboardingState> =
        MutableStateFlow(refreshedState())

    private fun refresh() {
        mutableOnboardingFlow.value = refreshedState()
    }

    private fun refreshedState(): OnboardingState {
        // Each enabled task lands in exactly one list: done, not done with every dependency done,
        // or not done with some dependency pending. A done task counts as completed even if its
        // dependency is not done.
        val completedTasks = OnboardingTask.enabledTasks.filter { isTaskDone(it) }
        val remainingTasks = OnboardingTask.enabledTasks
            .filter { !isTaskDone(it) && isTaskUnblocked(it) }
        val blockedTasks = OnboardingTask.enabledTasks
            .filter { !isTaskDone(it) && !isTaskUnblocked(it) }

        return OnboardingState(
            isOnboardingEnabled = isOnboardingEnabled,
            remainingMinutes = remainingMinutes,
            completionPercentage = completionPercentage,
            totalNumOfTasks = OnboardingTask.enabledTasks.size,
            completedTasks = completedTasks,
            remainingTasks = remainingTasks,
            blockedTasks = blockedTasks
        )
    }

    private fun trackCompletion() {
        mixpanel.trackEvent("onboarding completion percentage") {
            // Scaled to 0–100 here, so 5/9 is sent as about 55.6.
            put("percentage", completionPercentage * 100)
        }
    }


    val onboardingFlow: StateFlow<OnboardingState>
        get() = mutableOnboardingFlow

    /**
     * Only the enabled flag changes; task flags are kept, so re-enabling shows the same progress.
     */
    fun disableOnboarding() {
        mixpanel.updatePeopleProp(PeopleProp.ONBOARDING_TIPS_ENABLED, false)
        persistenceService.setSingle("ONBOARDING_ENABLED_KEY", false, Boolean::class.java)
        refresh()
    }

    fun enableOnboarding() {
        mixpanel.updatePeopleProp(PeopleProp.ONBOARDING_TIPS_ENABLED, true)
        persistenceService.setSingle("ONBOARDING_ENABLED_KEY", true, Boolean::class.java)
        refresh()
    }

    fun markAllCompleted() {
        // Internal tasks such as HAS_VEHICLE and disabled tasks are left as they are; a single
        // refresh follows the whole batch.
        OnboardingTask.enabledTasks.forEach { markTaskDoneWithoutRefresh(it) }
        refresh()
    }

    fun markInternalTaskDone(internalOnboardingTask: OnboardingTask.InternalOnboardingTask) {
        // An already-done task returns early, so no state is emitted for it.
        if (isTaskDone(internalOnboardingTask)) return
        markTaskDoneWithoutRefresh(internalOnboardingTask)
        refresh()
    }

    fun markTaskDone(onboardingTask: OnboardingTask) {
        if (isTaskDone(onboardingTask)) return
        markTaskDoneWithoutRefresh(onboardingTask)
        refresh()
        // Runs after refresh. The internal variant sends no event, since internal tasks carry no
        // minutes.
        trackCompletion()
    }

    fun resetOnboarding() {
        // Clears only enabled tasks; HAS_VEHICLE and the enabled flag keep their values, so tasks
        // that depend only on HAS_VEHICLE can stay unblocked.
        OnboardingTask.enabledTasks.forEach { markTaskUndone(it) }
        refresh()
    }

    fun trackPageOpened() {
        mixpanel.trackViewedPage("onboarding tips")
    }

    fun trackTipTapped(onboardingTask: OnboardingTask) {
        mixpanel.trackEvent("tip viewed") {
            // Sends the enum constant name, not the localized title.
            put("tip name", onboardingTask.name)
        }
    }

    data class OnboardingState(
        val isOnboardingEnabled: Boolean,
        val remainingMinutes: Int,
        val completionPercentage: Float,
        val totalNumOfTasks: Int,
        val completedTasks: List<OnboardingTask>,
        val remainingTasks: List<OnboardingTask>,
        val blockedTasks: List<OnboardingTask>,
    )

    companion object
}
