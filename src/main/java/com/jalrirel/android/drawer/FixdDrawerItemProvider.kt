/*
 * Builds the ordered list of side-drawer entries from injected items and singleton objects, gating
 * some on feature flags. Flags are read from the repository's cached features at each check, so
 * the result reflects whatever is cached when getDrawerItems runs.
 */
package com.jalrirel.android.drawer

import com.jalrirel.android.buyparts.BuyPartsDrawerItem
import com.jalrirel.android.features.Features
import com.jalrirel.android.features.FeaturesRepository
import com.jalrirel.android.findmechanic.FindMechanicDrawerItem
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryDrawerItem
import com.jalrirel.android.logbook.LogbookDrawerItem
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartDrawerItem
import com.jalrirel.android.optionsdrawer.ActiveRecallsDrawerItem
import com.jalrirel.android.optionsdrawer.DrawerItemProvider
import com.jalrirel.android.optionsdrawer.SensorManagementDrawerItem
import com.jalrirel.android.optionsdrawer.SupportDrawerItem
import com.jalrirel.android.optionsdrawer.TermsAndConditionsDrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.settings.SettingsDrawerItem

class FixdDrawerItemProvider(
    private val premium: PremiumDrawerItem,
    private val mechanicHotlineDrawerItem: MechanicHotlineDrawerItem,
    private val findMechanicDrawerItem: FindMechanicDrawerItem,
    private val activeRecallsDrawerItem: ActiveRecallsDrawerItem,
    private val supportDrawerItem: SupportDrawerItem,
    private val buyPartsDrawerItem: BuyPartsDrawerItem,
    private val featuresRepository: FeaturesRepository,
    private val termsAndConditionsDrawerItem: TermsAndConditionsDrawerItem,
    private val sensorManagement: SensorManagementDrawerItem,
    private val diagnosticFlowchart: DiagnosticFlowchartDrawerItem,
    private val logbook: LogbookDrawerItem
) : DrawerItemProvider {

    /**
     * Re-read from featuresRepository on every access; nothing here refreshes that cache.
     */
    private val features: Features
        get() = featuresRepository.cachedFeatures

    /**
     * The order of the adds is the order of the returned list; the seven entries without a flag
     * check always appear, so the list holds between seven and twelve items.
     */
    override suspend fun getDrawerItems(): List<DrawerItem> = buildList {
        if (features.isPremiumOn()) add(premium)
        if (features.isActiveRecallsOn()) add(activeRecallsDrawerItem)
        add(logbook)
        add(diagnosticFlowchart)
        if (features.isFindMechanicOn()) add(findMechanicDrawerItem)
        add(IndicatorLibraryDrawerItem)
        add(supportDrawerItem)
        add(sensorManagement)

        // The premium flag gates two entries, the premium item at the top and the hotline here, so
        // turning it off removes both.
        if (features.isPremiumOn()) add(mechanicHotlineDrawerItem)

        if (features.isBuyPartsOn()) add(buyPartsDrawerItem)
        add(termsAndConditionsDrawerItem)
        add(SettingsDrawerItem)
    }
}
