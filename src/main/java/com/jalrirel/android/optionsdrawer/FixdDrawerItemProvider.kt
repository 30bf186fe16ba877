/*
 * Builds the ordered list of side-menu entries, choosing which ones to show from the user's
 * premium support and the device locale. Each injected item is held in a field. getDrawerItems
 * assembles a fresh list on every call, so the result reflects billing and locale at that moment.
 * The list order is the display order.
 */
package com.jalrirel.android.optionsdrawer

import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.extensions.locale
import com.jalrirel.android.extensions.isUs
import com.jalrirel.android.findmechanic.FindMechanicDrawerItem
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryDrawerItem
import com.jalrirel.android.logbook.LogbookDrawerItem
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartDrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.settings.SettingsDrawerItem

class FixdDrawerItemProvider(
    private val applicationContext: Context,
    private val appBilling: AppBilling,
    premium: PremiumDrawerItem,
    mechanicHotlineDrawerItem: MechanicHotlineDrawerItem,
    findMechanicDrawerItem: FindMechanicDrawerItem,
    activeRecallsDrawerItem: ActiveRecallsDrawerItem,
    supportDrawerItem: SupportDrawerItem,
    termsAndConditionsDrawerItem: TermsAndConditionsDrawerItem,
    sensorManagement: SensorManagementDrawerItem,
    diagnosticFlowchart: DiagnosticFlowchartDrawerItem,
    logbook: LogbookDrawerItem
) : DrawerItemProvider {

    private val premium = premium
    private val mechanicHotlineDrawerItem = mechanicHotlineDrawerItem
    private val findMechanicDrawerItem = findMechanicDrawerItem
    private val activeRecallsDrawerItem = activeRecallsDrawerItem
    private val supportDrawerItem = supportDrawerItem
    private val termsAndConditionsDrawerItem = termsAndConditionsDrawerItem
    private val sensorManagement = sensorManagement
    private val diagnosticFlowchart = diagnosticFlowchart
    private val logbook = logbook

    override suspend fun getDrawerItems(): List<DrawerItem> {
        val items = mutableListOf<DrawerItem>()
        // Computed once and reused for both the premium entry at the top and the mechanic hotline
        // entry near the bottom, so within one list the two appear or are left out together.
        val userSupportsPremium = doesUserSupportPremium(appBilling, applicationContext)
        if (userSupportsPremium) {
            items += premium
        }
        // Recalls and find-a-mechanic are added only when the context locale counts as US. For
        // example, a non-US locale yields logbook, flowchart, indicator library, support, sensors,
        // settings and terms, plus the two premium entries if premium is supported.
        if (isUserUS()) {
            items += activeRecallsDrawerItem
        }
        items += logbook
        items += diagnosticFlowchart
        if (isUserUS()) {
            items += findMechanicDrawerItem
        }
        // Indicator library and settings are referenced as objects rather than injected through
        // the constructor.
        items += IndicatorLibraryDrawerItem
        items += supportDrawerItem
        items += sensorManagement
        if (userSupportsPremium) {
            items += mechanicHotlineDrawerItem
        }
        items += SettingsDrawerItem
        items += termsAndConditionsDrawerItem
        return items
    }

    private fun isUserUS(): Boolean {
        return applicationContext.locale.isUs()
    }
}
