/*
 * Routes the user after a push notification is opened, based on whether a session exists. Without
 * a session it restarts at the splash screen; with one it opens the main screen with the push
 * type.
 */
package com.jalrirel.android.pushnotifications

import android.content.Context
import android.content.Intent
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.onboarding.SplashScreenActivity
import com.jalrirel.android.session.SessionClient

class AppPushOpener(
  private val sessionClient: SessionClient
) : OnPushOpen {

  private fun getSplashScreenIntent(context: Context) : Intent {
    return Intent(context, SplashScreenActivity::class.java).apply {
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      // NEW_TASK lets the launch work from a non-Activity context, and CLEAR_TOP removes
      // activities above an existing splash screen in its task.
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
  }

  private fun goToMain(context: Context, type: PushNotification.Type) = MainActivity.launchWithPush(context, type)
  private fun goToSplashScreen(context: Context) = context.startActivity(getSplashScreenIntent(context))

  override suspend fun start(context: Context, type: PushNotification.Type) {
    // getSession suspends, so start must be called from a coroutine.
    when(sessionClient.getSession()) {
      null -> goToSplashScreen(context)
      else -> goToMain(context, type)
    }
  }
}
