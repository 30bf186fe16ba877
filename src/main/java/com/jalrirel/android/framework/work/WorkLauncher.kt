package com.jalrirel.android.framework.work

import androidx.work.WorkManager

/**
 * Puts one kind of work in the app's WorkManager; callers use the no-argument form.
 */
interface WorkLauncher {
    fun enqueue(manager: WorkManager)

    fun enqueue() = enqueue(WorkManager.getInstance())
}
