/*
 * Turns background worker lifecycle events into tracked app events. After the application starts,
 * worker events from the message bus are filtered by type. Each one goes to the process tracker's
 * launch block, where the current session is fetched. A start, complete or error event is then
 * recorded with user, device, SDK level, worker class and job id. The subscription is held by that
 * same tracker, which is stopped when the application stops.
 */
package com.jalrirel.android.tracking

import android.os.Build

import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.work.BaseWorker
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.session.SessionClient

class WorkerAppEventTracker(
  override val endpoint: TrackingEndpoint,
  private val messageBus: MessageBus,
  private val sessionClient: SessionClient
) : ApplicationLifecycleBound, TracksEvents {

  private val processTracker = ProcessTracker()

  private suspend fun onStart(start: BaseWorker.WorkEvent.Start) {
    val session = sessionClient.getSession()

    trackAppEvent("background_job_execute") {
      // A missing session does not drop the event; it is still sent with -1 as the user id and an
      // empty device id.
      put("user_id", session?.userId ?: -1)
      put("device_id", session?.deviceUniqueId ?: "")
      put("sdk", Build.VERSION.SDK_INT)
      put("type", start.workerClass.simpleName)
      put("job_id", start.id.toString())
      put("attempt", start.attemptCount)
    }
  }

  private suspend fun onComplete(workComplete: BaseWorker.WorkEvent.Complete) {
    val session = sessionClient.getSession()

    trackAppEvent("background_job_complete") {
      put("user_id", session?.userId ?: -1)
      put("device_id", session?.deviceUniqueId ?: "")
      put("sdk", Build.VERSION.SDK_INT)
      put("type", workComplete.workerClass.simpleName)
      put("job_id", workComplete.id.toString())
      put("run_time_s", workComplete.runTime)
    }
  }

  private suspend fun onError(workError: BaseWorker.WorkEvent.Error) {
    val session = sessionClient.getSession()

    trackAppEvent("background_job_error") {
      put("user_id", session?.userId ?: -1)
      put("device_id", session?.deviceUniqueId ?: "")
      put("sdk", Build.VERSION.SDK_INT)
      put("type", workError.workerClass.simpleName)
      put("job_id", workError.id.toString())
      put("retry", workError.retry)
      put("error", workError.error)
      put("run_time_s", workError.runTime)
    }
  }

  /**
   * Called from the bus subscriber, which is not a suspend context; the handlers call the
   * suspending getSession, so they run inside launch.
   */
  private fun onWorkEvent(workEvent: BaseWorker.WorkEvent) {
    processTracker.launch {
      when (workEvent) {
        is BaseWorker.WorkEvent.Start -> onStart(workEvent)
        is BaseWorker.WorkEvent.Complete -> onComplete(workEvent)
        is BaseWorker.WorkEvent.Error -> onError(workEvent)
      }
    }
  }

  override fun onApplicationStarted() {
    messageBus
      .getAllMessages()
      .ofType(BaseWorker.WorkEvent::class.java)
      .subscribe(this::onWorkEvent)
      .let { processTracker.addDisposable(it) }
  }

  override fun onApplicationStopped() = processTracker.stop()

}
