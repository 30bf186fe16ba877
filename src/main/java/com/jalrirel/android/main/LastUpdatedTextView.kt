/*
 * Shows how long ago a given instant was and refreshes that text on the main thread at once and
 * then every 30 seconds. setLastUpdated replaces the running refresh. Detaching from the window
 * stops it through the shared ProcessTracker.
 */
package com.jalrirel.android.main

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jalrirel.android.extensions.getRelativeTimeString
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.two.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.time.Instant
import java.util.concurrent.TimeUnit

internal class LastUpdatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val processTracker = ProcessTracker()

    private fun keepUpdatedWithFlowable(instant: Instant): Disposable {
        // startWith(0L) sets the text right away instead of after the first 30-second wait.
        // interval emits on a background scheduler, so observeOn moves the text update to the main
        // thread.
        return Flowable.interval(30, TimeUnit.SECONDS)
            .startWith(0L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                text = context.getString(
                    R.string.condition_last_updated,
                    instant.getRelativeTimeString(context),
                )
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the tracked refresh, so the view is not updated after it leaves the window.
        processTracker.stop()
    }

    fun setLastUpdated(date: Instant) {
        // stop is called before the new subscription is added, so an earlier instant's refresh
        // doesn't keep writing the text.
        processTracker.stop()

        val disposable = keepUpdatedWithFlowable(date)

        processTracker.addDisposable(disposable)
    }

}
