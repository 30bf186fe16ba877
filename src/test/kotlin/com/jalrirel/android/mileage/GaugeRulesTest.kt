/*
 * Tests the default gauge rules against a fixed earlier reading of 42000 with one gauge at 500 km.
 * Each case sends the same gauge with a new kilometre value: an unchanged value, a lower one and
 * the sentinel.
 */
package com.jalrirel.android.mileage

import com.jalrirel.android.mileage.handlegauges.DefaultGaugesSolutionTypeProvider
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionType
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.Instant

/** The odometer-gauge rules on readings that did not rise: a drop and the sensor's 65536 sentinel ask to recalibrate. */
class GaugeRulesTest {
    private val gauge = Gauge(Mileage.Source.DISTANCE_WITH_MIL, "7E8", 500)
    private val previous = Mileage(1, 42000, Instant.now(), "1G1JC5240T7418958", listOf(gauge))

    /**
     * Only the gauge's kilometre value changes, so its source and its "7E8" stay as in the earlier
     * reading.
     */
    private fun solve(km: Int) = DefaultGaugesSolutionTypeProvider.getSolutionType(previous.vehicleVin, previous, listOf(gauge.copy(valueInKilometers = km)))

    @Test
    fun aDroppedGaugeAsksToRecalibrateAndTheSentinelAlsoAsksWhetherItIsRecent() {
        // 500 against 500 has not moved.
        assertEquals(GaugesSolutionType.DoNothing, solve(500))
        // A drop from 500 to 400 asks for recalibration with no recency check.
        assertEquals(false, (solve(400) as GaugesSolutionType.AskForRecalibration).checkForRecency)
        assertEquals(true, (solve(65536) as GaugesSolutionType.AskForRecalibration).checkForRecency)
    }
}
