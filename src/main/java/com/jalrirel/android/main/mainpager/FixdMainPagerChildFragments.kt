/*
 * Builds the fragment for one main pager tab, creating a new instance on every call.
 * OBD_NOT_SUPPORTED has no fragment here, so asking for it throws instead of returning.
 */
package com.jalrirel.android.main.mainpager

import androidx.fragment.app.Fragment
import com.jalrirel.android.facts.VehicleFactsContainerFragment
import com.jalrirel.android.logbook.LogbookFragment
import com.jalrirel.android.main.scanpage.ScanPageFragment
import com.jalrirel.android.main.timeline.MaintenanceFragment
import com.jalrirel.android.main.toolbox.ToolboxFragment
import com.jalrirel.android.mainactivity.MainActivityInterface.MainPage
import com.jalrirel.android.premiumhome.PremiumHomeFragment

object FixdMainPagerChildFragments : MainPagerChildFragments {
    override fun getForBinding(binding: MainPage): Fragment {
        // This when is used as an expression, so it must cover every MainPage value, and adding a
        // page means adding a branch here; FACTS is constructed directly rather than through
        // newInstance.
        return when (binding) {
            MainPage.SCAN -> ScanPageFragment.newInstance()
            MainPage.MAINTENANCE -> MaintenanceFragment.newInstance()
            MainPage.TOOLBOX -> ToolboxFragment.newInstance()
            MainPage.PREMIUM_HOME -> PremiumHomeFragment.newInstance()
            MainPage.LOGBOOK -> LogbookFragment.newInstance()
            MainPage.FACTS -> VehicleFactsContainerFragment()
            MainPage.OBD_NOT_SUPPORTED -> onInvalidBindingGiven(binding)
        }
    }

    /**
     * error throws IllegalStateException, so this never actually returns a Fragment, and any
     * caller that asks for OBD_NOT_SUPPORTED crashes.
     */
    private fun onInvalidBindingGiven(binding: MainPage): Fragment {
        error("Binding $binding is not valid for FIXD!!")
    }
}
