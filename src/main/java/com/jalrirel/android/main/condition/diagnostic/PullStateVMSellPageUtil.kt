/*
 * Opens the premium sell page from the activity this service is scoped to, with tap-to-scan as the
 * entry point. showSellPage suspends until an activity is available, casts it to BaseActivity and
 * returns the launcher's Boolean result.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.PremiumSellLauncher

interface PullStateVMSellPageUtil {

	suspend fun showSellPage(status: UserPremiumStatus): Boolean

	class Impl(
		activity: BaseActivity,
		private val launcher: PremiumSellLauncher
	) : PullStateVMSellPageUtil, ActivityScopedService(activity) {

		/**
		 * Built once per instance and reused for every launch.
		 */
		val bloat = EngagementBloat(PremiumSellEntryPoint.TAP_TO_SCAN, null, null)

		private suspend fun awaitBaseActivity(): BaseActivity = awaitActivity() as BaseActivity

		override suspend fun showSellPage(status: UserPremiumStatus): Boolean {
			return launcher.launchSellPage(awaitBaseActivity(), status, bloat)
		}

	}

}
