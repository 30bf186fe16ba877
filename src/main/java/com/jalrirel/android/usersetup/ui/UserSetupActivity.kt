/*
 * Hosts the user setup navigation graph and defines the Intent contract around it. Callers build a
 * launch Intent from a UserSetupConfig, and a result Intent carries a UserSetupMethod plus a User
 * serialized through SerializationService under fixed keys. The parse functions read back exactly
 * the keys that the builder functions write, so both sides must change together. The toolbar is
 * bound to the nav controller so its title and back button follow navigation, and screens can
 * retitle or hide it.
 */
package com.jalrirel.android.usersetup.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.addArguments
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.user.User
import com.jalrirel.two.R
import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.annotation.StartupActivity

@StartupActivity
class UserSetupActivity : BaseActivity() {

    private val navController get() = Navigation.findNavController(this, R.id.nav_host_fragment_user_setup)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar_user_setup)

    companion object {

        // Writes the user into the given intent in place and returns that same intent, so it can
        // be chained after putExtra.
        private fun plusUser(
            intent: Intent,
            user: User,
            serializationService: SerializationService
        ): Intent {
            return intent.also {
                serializationService.serializeExtra(it, USER_RESULT_KEY, user, User::class.java)
            }
        }

        fun getLaunchIntent(
            context: Context,
            userSetupConfig: UserSetupConfig
        ): Intent =
            Intent(context, UserSetupActivity::class.java)
                .addArguments(userSetupConfig.toActivityInputArgs())

        internal fun getRegisteredResultIntent(
            user: User,
            serializationService: SerializationService
        ) =
            plusUser(Intent().putExtra(METHOD_RESULT_KEY, UserSetupMethod.REGISTERED), user, serializationService)

        internal fun getLoggedInResultIntent(
            user: User,
            serializationService: SerializationService
        ) =
            plusUser(Intent().putExtra(METHOD_RESULT_KEY, UserSetupMethod.LOGGED_IN), user, serializationService)

        // The extra is cast to a non-null type, so an Intent without a method result makes this
        // throw rather than return null.
        fun parseMethodResult(intent: Intent) =
            intent.getSerializableExtra(METHOD_RESULT_KEY) as UserSetupMethod

        fun parseUserResult(intent: Intent, serializationService: SerializationService) =
            serializationService.deserializeExtra(intent, USER_RESULT_KEY, User::class.java)
                ?: throw IllegalArgumentException("No user in result intent!!")

        private const val METHOD_RESULT_KEY = "METHOD_RESULT_KEY"
        private const val USER_RESULT_KEY = "USER_RESULT_KEY"

        enum class UserSetupMethod { REGISTERED, LOGGED_IN }
    }

    fun giveToolbarTitle(title: Int) {
        toolbar.visibility = View.VISIBLE
        toolbar.title = getString(title)
    }

    fun hideToolbar() {
        toolbar.visibility = View.GONE
    }

    /**
     * The layout must be set before the toolbar and nav controller getters run, because both look
     * their views up by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_setup)
        giveToolbarBackButton(toolbar)
        toolbar.setupWithNavController(navController)
    }

    override fun onResume() {
        super.onResume()
        Embrace.getInstance().endAppStartup()
    }
}
