/*
 * Gives every task, visible or internal, its persisted completion-flag key.
 */
package com.jalrirel.android.onboarding

interface OnboardingTaskInterface {
    fun cacheKey(): String
}
