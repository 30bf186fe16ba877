/*
 * Listens on the message bus for foreground and background transitions while the application runs
 * and switches scanning to match. Going to the foreground stops the scan service and enqueues the
 * Stop worker; going to the background enqueues the Start worker.
 */
package com.jalrirel.android.scanning.background

import android.content.Context
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.ForegroundSupervisor
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.work.WorkLauncher
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.messagebus.MessageBus
import com.jalrirel.android.scanning.background.controllers.InVehicleListenerEnablerWorker
import com.jalrirel.android.scanning.background.controllers.scanservice.ScanService

class InVehicleDetectionListener(
  private val applicationContext: Context,
  private val messageBus: MessageBus,
  private val logger: Logger
) : ApplicationLifecycleBound {
  private val processTracker = ProcessTracker()

  /**
   * Transition values other than these two are ignored.
   */
  private fun onTransition(transition: ForegroundSupervisor.ForegroundTransition) {
    if (transition == ForegroundSupervisor.ForegroundTransition.TransitionToForeground) {
      onTransitionToForeground()
    } else if (transition == ForegroundSupervisor.ForegroundTransition.TransitionToBackground) {
      onTransitionToBackground()
    }
  }

  private fun onTransitionToForeground() {
    logger.i("transitioning to foreground")
    ScanService.stop(applicationContext)
    InVehicleListenerEnablerWorker.Stop.enqueue()
  }

  private fun onTransitionToBackground() {
    logger.i("transitioning to background")
    InVehicleListenerEnablerWorker.Start.enqueue()
  }

  /**
   * The subscription is held by processTracker so that onApplicationStopped can end it. Each call
   * adds another subscription, so this should run once per start; otherwise every transition would
   * be handled more than once.
   */
  override fun onApplicationStarted() {
    processTracker.addDisposable(
      messageBus.allMessages
        .ofType(ForegroundSupervisor.ForegroundTransition::class.java)
        .subscribe(::onTransition)
    )
  }

  override fun onApplicationStopped() {
    processTracker.stop()
  }
}
