/*
 * Fills the timeline's common footer with up to two factory-built buttons: a primary buy-parts
 * button on the left and a secondary find-mechanic button on the right. setBindings asks for each
 * binding in turn, and a null binding leaves that side unconfigured. Buy parts needs a selected
 * vehicle id and VIN plus a successful timeline load, and it uses the measured mileage to choose
 * the interval. Find mechanic depends only on a cached feature flag.
 */
package com.jalrirel.android.main.timeline

import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.jalrirel.android.commonfooter.BuyPartsBinding
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FindMechanicBinding
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.commonfooter.FooterButtonFactory
import com.jalrirel.android.commonfooter.FooterButtonStyleType
import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.main.timeline.internal.getIntervalAt
import com.jalrirel.android.mileage.api.MileageRepository
import com.jalrirel.android.vehicle.SelectedVehicle

class SharedFixdCraftsmanTimelineFooterBindingUtil(
    private val selectedVehicle: SelectedVehicle,
    private val timelineRepository: TimelineRepository,
    private val mileageRepository: MileageRepository,
    private val featuresRepository: FeaturesRepository,
    private val factory: FooterButtonFactory,
) : FooterBindingUtil {

    private fun getFeatures(): Features = featuresRepository.cachedFeatures

    override suspend fun setBindings(view: CommonFooterView) {
        // Buy parts runs first, so its suspending lookups finish before the right button is set.
        getBuyPartsBinding()?.run { view.configureLeftButton(getBuyPartsStyle(), this) }
        getFindMechanicBinding()?.run { view.configureRightButton(getFindMechanicStyle(), this) }
    }

    private fun getFindMechanicStyle() = FooterButtonStyleType.SECONDARY
    private fun getBuyPartsStyle() = FooterButtonStyleType.PRIMARY


    private fun getFindMechanicBinding(): FindMechanicBinding? {
        if (!getFeatures().isFindMechanicOn) {
            return null
        }
        return factory.findMechanic(EntryFlow.TIMELINE)
    }

    private suspend fun getBuyPartsBinding() : BuyPartsBinding? {
        // A missing id or VIN, or a failed timeline load, returns null and leaves the left button
        // unset.
        val vehicleSummaryId = selectedVehicle.selectedVehicleId ?: return null
        val vin = selectedVehicle.selectedVin ?: return null
        val timelineItems = timelineRepository.getTimelineItems(vehicleSummaryId).itemsIfSuccess ?: return null
        // A null mileage does not stop the binding; it goes to getIntervalAt unchanged.
        val mileage = mileageRepository.getMeasuredMileage(vin).value?.optionalValue
        return factory.buyParts(
            PartsBuyingFlow.MAINTENANCE,
            null,
            timelineItems.getIntervalAt(mileage)
        )
    }

}
