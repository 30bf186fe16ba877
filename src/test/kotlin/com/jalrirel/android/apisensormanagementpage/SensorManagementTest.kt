package com.jalrirel.android.apisensormanagementpage

import android.content.Intent
import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.start.AppDriver
import com.jalrirel.android.vehicle.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/** My sensors, as settings opens it: the person renames a sensor kept on the device, then deletes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SensorManagementTest {
    @Test
    fun renamesThenDeletesAKeptSensor() {
        val sensors = SignedInApp().di.direct.instance<ApiSensorRepository>()
        sensors.addSensor(LocalSensor("Garage", "00:1D:A5:68:98:8F", Instant.now()))
        val driver = AppDriver().launch(Intent(RuntimeEnvironment.getApplication(), ApiSensorManagementActivity::class.java))
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("Garage") })

        // the sensor's options (its icon button)
        driver.tapIcon(0).waitFor("Sensor item option rename").tap("Sensor item option rename").waitFor("Submit").type("", "Truck").tap("Submit")
        assertTrue(driver.texts().toString(), driver.texts().any { it.startsWith("Truck") })
        assertEquals(listOf("Truck"), sensors.getSensors().map { it.name })

        driver.tapIcon(0).waitFor("Sensor item option delete").tap("Sensor item option delete").waitFor("Delete").tap("Delete")
        assertEquals(emptyList<LocalSensor>(), sensors.getSensors())
        assertTrue(driver.texts().toString(), driver.texts().none { "00:1D:A5:68:98:8F" in it })
    }
}
