/*
 * Builds the pending intent that carries a push's id, title and message as extras, and handles the
 * launch that comes from it. On launch it logs the tap, dismisses the notification, marks the push
 * opened, routes onward and then finishes. The companion's with* helpers write the extras and the
 * require* helpers read them back through parsePrimitiveArgs under the same key constants, so both
 * sides must use matching keys. Routing runs in lifecycleScope because the repository update and
 * the session lookup suspend.
 */
package com.jalrirel.android.pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.onboarding.SplashScreenActivity
import com.jalrirel.android.pushnotificationapi.PushNotification
import com.jalrirel.android.pushnotificationapi.PushNotificationRepository
import com.jalrirel.android.pushnotifications.internal.toActivityIntentForPushNotification
import com.jalrirel.android.pushnotifications.internal.trackTappedPushNotification
import com.jalrirel.android.session.SessionClient
import kotlinx.coroutines.launch
import org.kodein.di.instance

/**
 * Logic for managing the app launch flow with a pushId. When a user taps on a notification for this app,
 * the OS will create a pending intent to open an Activity specified by the intent. For our purposes,
 * this activity is a PushHandlerActivity.
 *
 * If the user is signed in, we open another Activity called the MainActivity and provide a pushId
 * parameter. Even if the user isn't signed in, we still mark the push notification as OPENED before
 * taking them through the sign-in flow.
 */
internal class PushHandlerActivity : AppCompatActivity() {

    private val diAware = bindDiAware()
    private val sessionClient by diAware.instance<SessionClient>()
    private val pushRepo by diAware.instance<PushNotificationRepository>()
    private val mixpanel by diAware.instance<Mixpanel>()
    /**
     * NEW_TASK plus CLEAR_TOP means that if a SplashScreenActivity is already in the task, the
     * activities above it are cleared instead of another copy being stacked.
     */
    private fun getSplashScreenIntent(context: Context): Intent = Intent(context, SplashScreenActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    /**
     * Each require* helper hard-casts the extra. Precondition: the intent carries all three extras
     * with these types, because a missing key gives null and the cast then throws.
     */
    private fun Intent.requireMessage(): String =
        parsePrimitiveArgs()[PUSH_MESSAGE_KEY] as String
    private fun Intent.requirePushId(): Int =
        parsePrimitiveArgs()[PUSH_ID_KEY] as Int
    private fun Intent.requireTitle(): String =
        parsePrimitiveArgs()[PUSH_TITLE_KEY] as String

    private suspend fun setPushAsOpened(repo: PushNotificationRepository, pushId: Int) {
        repo.updatePushState(pushId, PushNotification.State.OPENED)
    }

    /**
     * Cancels the notification posted with a null tag and pushId as its id. If the repository
     * update or the session lookup throws, no navigation or finish happens.
     */
    private suspend fun startPushRoutingProcess(pushId: Int) {
        getNotificationManager(this).cancel(null, pushId)
        setPushAsOpened(pushRepo, pushId)
        val session = sessionClient.getSession()
        if (session != null) {
            goToMain(this, pushId)
        } else {
            goToSplashScreen(this)
        }
        // Runs after the next activity has been started, so this activity does not stay on the
        // back stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tap is tracked synchronously before the coroutine starts, so a missing title or
        // message throws here, before any routing.
        intent.run {
            mixpanel.trackTappedPushNotification(requireTitle(), requireMessage())
        }
        // lifecycleScope cancels this coroutine if the activity is destroyed before routing
        // completes.
        lifecycleScope.launch {
            with(intent) {
                val pushId = requirePushId()
                startPushRoutingProcess(pushId)
            }
        }
    }

    internal companion object {

        private fun getBaseIntent(context: Context): Intent = Intent(context, PushHandlerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    /**
     * putExtra returns the same Intent, so the three extras end up on one intent, which
     * toActivityIntentForPushNotification then wraps as a PendingIntent.
     */
    fun getActivityPendingIntent(context: Context, pushId: Int, pushTitle: String, pushMessage: String): PendingIntent {
        val baseIntent = getBaseIntent(context)
        val intentWithPushId = baseIntent.withPushId(pushId)
        val intentWithTitle = intentWithPushId.withPushTitle(pushTitle)
        val intentWithMessage = intentWithTitle.withPushMessage(pushMessage)
        return intentWithMessage.toActivityIntentForPushNotification(context)
    }

        /**
         * The keys written here must match the keys that the require* helpers read.
         */
        private fun Intent.withPushId(id: Int): Intent = putExtra(PUSH_ID_KEY, id)
        private fun Intent.withPushMessage(message: String): Intent = putExtra(PUSH_MESSAGE_KEY, message)
        private fun Intent.withPushTitle(title: String): Intent = putExtra(PUSH_TITLE_KEY, title)
    }

    private fun getNotificationManager(context: Context) = NotificationManagerCompat.from(context)
    private fun goToMain(context: Context, pushId: Int) = MainActivity.launchWithPush(context, pushId)
    private fun goToSplashScreen(context: Context) = context.startActivity(getSplashScreenIntent(context))

    /**
     * With no extras bundle this returns an empty map, so every require* lookup gets null and its
     * cast throws.
     */
    private fun Intent.parsePrimitiveArgs(): Map<String, Any> {
        return extras?.toPrimitiveArgs() ?: emptyPrimitiveArgs()
    }
}
