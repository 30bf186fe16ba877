/*
 * Decides what to do with newly read gauges for one vehicle and creates a mileage record only when
 * the decision calls for it. handleGauges loads the stored measured mileage and hands it, with the
 * new gauges, to the solution-type provider. Only the CreateMileageFromGauges outcome leads to
 * createMileage.
 */
package com.jalrirel.android.scanning.background.services

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionType
import com.jalrirel.android.mileage.handlegauges.GaugesSolutionTypeProvider
import com.jalrirel.android.mileage.models.Gauge
import com.jalrirel.android.session.SessionClient

class BackgroundNewGaugesHandler(
  private val sessionClient: SessionClient,
  private val mileageRepository: MileageRepository,
  private val solutionTypeProvider: GaugesSolutionTypeProvider,
  private val logger: Logger,
) {

  private suspend fun createMileage(
    gauges: GaugesSolutionType.CreateMileageFromGauges,
    vin: String,
  ) {
    logger.i("creating mileage", vin, gauges.value)

    // Without a session or a user id the method returns quietly, so no request is built and no
    // mileage is created.
    val userId = sessionClient.getSession()?.user?.id ?: return
    val request = gauges.toCreateMileageRequest(userId = userId, vin = vin)

    mileageRepository.createMileage(request)
  }

  suspend fun handleGauges(
    vin: String,
    gauges: List<Gauge>,
  ) {
    // A failed lookup or an empty optional both give null, which is passed on as the previous
    // mileage.
    val measuredMileage = mileageRepository.getMeasuredMileage(vin).valueIfSuccess?.optionalValue
    val solutionType = solutionTypeProvider.getSolutionType(
      vin = vin,
      previousMileage = measuredMileage,
      newGauges = gauges,
    )

    when (solutionType) {
      GaugesSolutionType.DoNothing -> Unit

      is GaugesSolutionType.AskForRecalibration -> Unit

      is GaugesSolutionType.CreateMileageFromGauges -> createMileage(solutionType, vin)
    }
  }
}
