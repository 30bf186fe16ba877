/*
 * Launched when a push notification is tapped. getActivityPendingIntent serializes the
 * PushNotification into the intent with Moshi, and onCreate reads it back and records the tap with
 * Mixpanel. A lifecycle coroutine then cancels the notification and marks the push OPENED through
 * the repository. It opens the main screen, passing the push only for a logged-in session, and
 * finishes this activity after starting the next one.
 */
package com.jalrirel.android.firebasepushnotifications.internal

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.firebasepushnotifications.FromPushAppLauncher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serializeToIntent
import com.jalrirel.android.session.SessionClient
import com.squareup.moshi.Moshi
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class PushHandlerActivity : AppCompatActivity() {
    private val diAware = bindDiAware()
    private val sessionClient: SessionClient by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    private val appLauncher: FromPushAppLauncher by diAware.instance()
    private val pushRepo: PushNotificationRepository by diAware.instance()

    private val moshi: Moshi by diAware.instance()

    private fun Context.getNotificationManager(): NotificationManagerCompat {
        return NotificationManagerCompat.from(this)
    }

    private fun Context.goToMain(){
        startActivity(appLauncher.getMainLaunchIntent(this))
    }
    private fun Context.goToMainWithPush(push: PushNotification) {
        startActivity(appLauncher.getMainPushNotificationLaunchIntent(this,push))
    }

    /**
     * Throws IllegalStateException if the extra is absent or deserializes to null, so an intent
     * not built by getActivityPendingIntent crashes onCreate.
     */
    private fun Intent.requirePush(moshi: Moshi): PushNotification {
        return checkNotNull(moshi.deserializeFromIntent(this, PUSH_HANDLER_PUSH, PushNotification::class.java))
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val push = intent.requirePush(moshi)
        // A null title or body is tracked as an empty string.
        mixpanel.trackTappedPushNotification(push.title.orEmpty(),push.body.orEmpty())
        // Routing calls suspending repository and session methods, so it runs in lifecycleScope;
        // if the activity is destroyed first, the coroutine is cancelled and the remaining steps,
        // finish included, are skipped.
        lifecycleScope.launch {
            startPushRoutingProcess(push.id,push)
        }
    }


    internal suspend fun startPushRoutingProcess(pushId:Int,push: PushNotification) {
        // A null tag and the push id form the same key OnPushClearedBroadcastReceiver cancels
        // with.
        getNotificationManager().cancel(null,pushId)
        // marked opened on the server before the session check, so signed-out taps count too
        pushRepo.updatePushState(pushId, PushNotification.State.OPENED)
        // Any response other than LoggedIn sends the user to the main screen without the push.
        when (sessionClient.getSession(locale) ){
            is SessionClient.SessionResponse.LoggedIn -> {goToMainWithPush(push)}
            else -> goToMain()
        }
        // Called only after startActivity, so the next screen is already requested when this one
        // closes.
        finish()
    }


    companion object {
        private const val PUSH_HANDLER_PUSH = "PUSH_HANDLER_PUSH"

        /**
         * Each call gets a new request code, so PendingIntents for different pushes do not
         * overwrite one another's serialized extras under FLAG_UPDATE_CURRENT.
         */
        fun getActivityPendingIntent(context: Context,notification: PushNotification,moshi: Moshi): PendingIntent =
            getBaseIntent(context).withPush(notification,moshi).toActivityIntentForPushNotification(context)

        private fun Intent.withPush(push: PushNotification, moshi: Moshi): Intent {
            return moshi.serializeToIntent(this, PUSH_HANDLER_PUSH, push, PushNotification::class.java)
        }

        private fun getBaseIntent(context: Context): Intent {
            // NEW_TASK lets the activity start from a context outside a task; CLEAR_TOP closes any
            // activities above an existing instance of this activity in its task.
            return Intent(context, PushHandlerActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
