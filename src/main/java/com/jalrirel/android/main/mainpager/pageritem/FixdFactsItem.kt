/*
 * Pager entry for the FACTS page, with the history title and logbook icon. It builds a new
 * VehicleFactsContainerFragment on each read and never has a badge.
 */
package com.jalrirel.android.main.mainpager.pageritem

import androidx.fragment.app.Fragment

import com.jalrirel.android.facts.VehicleFactsContainerFragment
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.two.R

internal object FixdFactsItem : MainPagerItem() {
    override val fragment: Fragment get() = VehicleFactsContainerFragment()

    override val page: ManagesPager.MainPage get() = ManagesPager.MainPage.FACTS

    override val titleRes: Int get() = R.string.history

    override val iconRes: Int get() = R.drawable.main_tab_logbook_icon

    override suspend fun getBadgeCount(): Int? = null
}
