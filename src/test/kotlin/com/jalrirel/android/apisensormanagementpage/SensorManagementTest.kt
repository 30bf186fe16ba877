package com.jalrirel.android.apisensormanagementpage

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
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/** My sensors, as settings opens it: the person renames a sensor kept on the device, then deletes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SensorManagementTest {
    @Test
    fun renamesThenDeletesAKeptSensor() {
        val app = SignedInApp().apply { selectNewVehicle() }
        val sensors = app.di.direct.instance<ApiSensorRepository>()
        sensors.addSensor(LocalSensor("Garage", "00:1D:A5:68:98:8F", Instant.now()))
        // the main screen's gear (its top bar's last icon), then the settings row
        val driver = AppDriver().launch().tapIcon(-1).tap("My sensors activity")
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
