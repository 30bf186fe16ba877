/*
 * Suspends until the service's activity is available, then casts it to BaseActivity.
 */
package com.jalrirel.android.framework.service

import com.jalrirel.android.framework.controller.BaseActivity

suspend fun ActivityScopedService.awaitBaseActivity(): BaseActivity
        = awaitActivity() as BaseActivity
