/*
 * Launches a user setup activity through a suspending launcher and turns its returned data into a
 * Response holding the user and how setup finished. Impl builds the launch intent, attaches the
 * optional app link URI, waits for the activity result, then parses both fields from the result
 * data using the Moshi instance it was built with.
 */
package com.jalrirel.android.usersetup

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.session.User
import com.jalrirel.android.usersetup.internal.UserSetupActivity
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

interface UserSetupUI {
    suspend fun start(
        context: Context,
        launcher: LaunchesActivityResultContracts<Intent, ActivityResult>,
        uri: Uri?
    ): Response?

    class Impl(private val moshi: Moshi) : UserSetupUI {
        override suspend fun start(
            context: Context,
            launcher: LaunchesActivityResultContracts<Intent, ActivityResult>,
            uri: Uri?
        ): Response? {
            val intent = UserSetupActivity.getLaunchIntent(context)
            // A null uri still adds the extra, with a null string value.
            intent.putExtra("appLinkUri", uri?.toString())
            val result = launcher.launch(intent)
            // A result without a data Intent gives null instead of a Response; the result code is
            // never checked.
            val resultData = result.data ?: return null
            return Response(
                UserSetupActivity.parseUserResult(resultData, moshi),
                UserSetupActivity.parseMethodResult(resultData)
            )
        }
    }


    /**
     * With generateAdapter set, Moshi pairs this class with UserSetupUI_ResponseJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val user: User,
        val method: UserSetupMethod,
    )

    enum class UserSetupMethod {
        REGISTERED,
        LOGGED_IN
    }
}
