package com.jalrirel.android.appsupport

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E-mail support and the help page, as the settings and review screens open them through App's DI. */
@RunWith(RobolectricTestRunner::class)
class AppSupportTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val support = (RuntimeEnvironment.getApplication() as DIAware).di.direct.instance<AppSupportClient>()

    @Test
    fun supportMailGoesToTheSupportAddressWithTheSubjectAndTheHelpPageOpensInTheBrowser() {
        // a mail app on the host, which takes mailto: links
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(ComponentName("mail.app", "mail.app.Compose"))
            addIntentFilterForActivity(ComponentName("mail.app", "mail.app.Compose"),
                IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        runBlocking { support.launchEmailAppSupport(activity, "Update Email") }
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("support@example.com", mail.getStringExtra(Intent.EXTRA_EMAIL))
        assertEquals("Update Email", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        support.launchZendeskAppSupport(activity)
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals(Uri.parse("https://www.carhelp.example/help?utm_source=com.jalrirel.two&utm_medium=app"), help.data)
    }
}
