/*
 * Opens the sell page for a SellPageRequest and reports whether it ended with Activity.RESULT_OK.
 * showSellPage runs the suspending variant on processTracker and passes its Boolean to an optional
 * callback. The suspending path waits for a context, turns the request into an intent via the
 * serializer, launches it through ActivityResult and maps the result code.
 */
package com.jalrirel.android.premiumsell

import android.app.Activity

import com.jalrirel.android.framework.ActivityResult
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.serialization.SerializationService

interface SellPageUtil {
  fun showSellPage(request: SellPageRequest, onShown: ((Boolean) -> Unit)? = null)
  suspend fun showSellPageSuspending(request: SellPageRequest): Boolean

  class Impl(
      activity: Activity,
      val serializer: SerializationService
  ) : ActivityScopedService(activity), SellPageUtil {
    /**
     * The cast throws ClassCastException if the scoped activity is not a BaseActivity.
     */
    suspend fun awaitBaseActivity(): BaseActivity = awaitActivity() as BaseActivity

    /**
     * Any other result code, RESULT_CANCELED included, counts as not subscribed.
     */
    fun didSubscribe(data: ActivityResult.ResultData): Boolean = data.resultCode == Activity.RESULT_OK

    override fun showSellPage(request: SellPageRequest, onShown: ((Boolean) -> Unit)?) {
      processTracker.launch {
        val didSubscribe = showSellPageSuspending(request)
        // Runs only once the page has returned a result; a null callback is skipped.
        onShown?.invoke(didSubscribe)
      }
    }

    override suspend fun showSellPageSuspending(request: SellPageRequest): Boolean {
      val context = awaitContext()
      val intent = request.toIntent(context, serializer)
      val activityResult = ActivityResult(intent)
      val resultData = activityResult.launchSuspending(awaitBaseActivity())
      return didSubscribe(resultData)
    }
  }
}
