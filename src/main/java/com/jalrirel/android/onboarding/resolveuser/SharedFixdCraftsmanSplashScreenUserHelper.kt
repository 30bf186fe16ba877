/*
 * Resolves the splash-screen user, first from the existing session and otherwise by starting
 * UserSetupActivity for a result and suspending until it answers. The launch and the answer meet
 * through one lazily created trigger. attemptFromUserSetup awaits it, and reportActivityResult,
 * registered as the activity's result listener at construction, fires it with the parsed user and
 * method or with an empty value. The request code in the companion keeps results from other
 * activities from firing it.
 */
package com.jalrirel.android.onboarding.resolveuser

import android.app.Activity
import android.content.Intent

import com.jalrirel.android.RequestCode
import com.jalrirel.android.deeplink.DeepLinkDataClient
import com.jalrirel.android.framework.controller.ActivityResultListener
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.User
import com.jalrirel.android.usersetup.ui.UserSetupActivity
import com.jalrirel.android.usersetup.ui.UserSetupActivity.Companion.UserCreatedMethod
import com.jalrirel.android.usersetup.ui.UserSetupConfig

class SharedFixdCraftsmanSplashScreenUserHelper(
    activity: Activity,
    private val sessionClient: SessionClient,
    private val deepLinkData: DeepLinkDataClient,
    private val serializationService: SerializationService
) : ActivityScopedService(activity), SplashScreenUserHelper, ActivityResultListener {

    /**
     * Registering at construction means results arriving while attemptFromUserSetup waits reach
     * reportActivityResult. The cast throws for an Activity that isn't a BaseActivity.
     */
    init {
        (activity as BaseActivity).registerActivityResultListener(this)
    }

    /**
     * Built once on first access and added to processTracker, so the await and every trigger call
     * share this single instance. None means setup returned no data.
     */
    val respondedToUserSetup: Triggerable<Optional<Pair<User, UserCreatedMethod>>> by lazy {
        val trigger = BaseTrigger.Trigger1<Optional<Pair<User, UserCreatedMethod>>>()
        addTrigger(processTracker, trigger)
        trigger
    }

    override val tag: String
        get() = SharedFixdCraftsmanSplashScreenUserHelper::class.java.name

    /**
     * The session is checked first, so UserSetupActivity is launched only when no session user
     * exists. Null means neither path produced a user.
     */
    override suspend fun resolveUser(): SplashScreenUserHelper.Response? {
        val fromSession = attemptFromSession()
        if (fromSession != null) {
            /**
             * User was already logged in
             */

            return SplashScreenUserHelper.Response(
                user = fromSession,
                source = SplashScreenUserHelper.UserSource.EXISTING_SESSION
            )
        }

        val fromUserSetup = attemptFromUserSetup()
        if (fromUserSetup != null) {
            /**
             * User just registered
             * OR
             * User just logged in
             */

            return SplashScreenUserHelper.Response(
                user = fromUserSetup.first,
                source = fromUserSetup.second.toUserSource()
            )
        }

        return null
    }

    suspend fun attemptFromSession(): User? {
        val time = System.currentTimeMillis()
        return sessionClient.getSession()?.user
    }

    suspend fun attemptFromUserSetup(): Pair<User, UserCreatedMethod>? {
        // suggestedEmail is null when the deep link has no String under "Email".
        val config = UserSetupConfig(
            suggestedEmail = getEmailIfAvailable(deepLinkData.getDeepLinkData())
        )
        val context = awaitContext()
        val intent = UserSetupActivity.getLaunchIntent(context, config)

        val activity = awaitActivity()
        // The outcome comes back through reportActivityResult rather than from this call, which is
        // why the next line suspends on the trigger.
        activity.startActivityForResult(intent, userSetupRequestCode)

        return respondedToUserSetup.await().optionalValue
    }

    // Given onboarding occurred from a deep link, we might have a suggested e-mail address
    fun getEmailIfAvailable(arguments: Arguments): String? = arguments.raw["Email"] as? String

    override fun reportActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != userSetupRequestCode) {
            return
        }

        // A null intent still fires the trigger, with None, so the waiting attemptFromUserSetup
        // resumes and returns null.
        if (intent == null) {
            trigger(respondedToUserSetup, Optional.None())
            return
        }

        val user = UserSetupActivity.parseUserResult(intent, serializationService)
        val method = UserSetupActivity.parseMethodResult(intent)
        // Pairs the parsed user with how it was created, which resolveUser maps to a UserSource.
        trigger(respondedToUserSetup, Optional.of(user to method))
    }

    fun UserCreatedMethod.toUserSource(): SplashScreenUserHelper.UserSource = when (this) {
        UserCreatedMethod.REGISTERED -> SplashScreenUserHelper.UserSource.REGISTRATION
        UserCreatedMethod.LOGGED_IN -> SplashScreenUserHelper.UserSource.LOGIN
    }

    companion object {
        /**
         * Taken once from RequestCode.next() when the companion initializes, so all instances
         * share one code, and reportActivityResult ignores any other.
         */
        private val userSetupRequestCode: Int = RequestCode.next()
    }
}
