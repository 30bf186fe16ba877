/*
 * Outcomes a gauge solution can return: do nothing, ask the user for a mileage with a given
 * prompt, or create a mileage computed from gauge readings.
 */
package com.jalrirel.android.mileage.handlegauges

import com.jalrirel.android.mileage.api.CreateMileageRequest
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.mileage.models.Mileage
import java.time.Instant

sealed class GaugesSolutionType {
    object DoNothing : GaugesSolutionType()

    /**
     * Built by the solutions and by CheckGaugeDiff. previousMileage is nullable because first-time
     * vehicles may have none, and checkForRecency and promptType reflect which case was detected.
     */
    data class AskForRecalibration(
        val checkForRecency: Boolean,
        val previousMileage: Mileage?,
        val vin: String,
        val gauges: List<Gauge>,
        val promptType: MileageEngagementService.MileageUpdatePromptType,
    ) : GaugesSolutionType()

    data class CreateMileageFromGauges(
        val value: Int,
        val diffedGaugeSource: Mileage.Source,
        val gauges: List<Gauge>,
    ) : GaugesSolutionType() {
        /**
         * Combines the stored value, source and gauges with the caller's user id and vin. The
         * timestamp is taken when this is called, not when the outcome was created.
         */
        fun toCreateMileageRequest(
            userId: Int,
            vin: String,
        ): CreateMileageRequest {
            return CreateMileageRequest(
                value = value,
                source = diffedGaugeSource,
                gauges = gauges,
                userId = userId,
                timestamp = Instant.now(),
                vin = vin
            )
        }
    }
}
