package com.jalrirel.android.appsupport

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.jalrirel.android.stubs.sensor.Vehicle
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** E-mail support from the settings' e-mail row, and the help page from a failed scan's "Contact support", from the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSupportTest {
    @Test
    fun supportMailGoesToTheSupportAddressWithTheSubjectAndTheHelpPageOpensInTheBrowser() {
        val app = SignedInApp("driver@fleet-one.example")
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).apply { // a mail app on the host, which takes mailto: links
            addActivityIfNotPresent(ComponentName(context, Activity::class.java))
            addIntentFilterForActivity(ComponentName(context, Activity::class.java),
                IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        val car = Vehicle(app.selectNewVehicle().vin, ignitionOn = false, batteryVoltage = 11.9)
        val driver = app.scan(car).waitFor("Contact support") // a car that does not answer, on a low battery
        driver.tap("Contact support")
        assertEquals(Uri.parse("https://www.carhelp.example/help?utm_source=com.jalrirel.two&utm_medium=app"), driver.unhandled.last().data)

        val mail = driver.tapIcon(-1).tap(app.user.email).tap("Email support").activity.intent
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())
        assertEquals("Update Email", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
