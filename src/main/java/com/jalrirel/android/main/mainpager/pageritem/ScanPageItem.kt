/*
 * Describes the condition tab of the main pager: it links the CONDITION page to its icon, title
 * and diagnostic fragment, and never shows a badge.
 */
package com.jalrirel.android.main.mainpager.pageritem

import androidx.fragment.app.Fragment
import com.jalrirel.android.main.condition.diagnostic.ConditionDiagnosticFragment
import com.jalrirel.android.mainactivity.interfaces.ManagesPager
import com.jalrirel.two.R

object ScanPageItem : MainPagerItem() {
    override val page: ManagesPager.MainPage
        get() = ManagesPager.MainPage.CONDITION

    /**
     * This is a getter, so every read calls newInstance again.
     */
    override val fragment: Fragment
        get() = ConditionDiagnosticFragment.newInstance()

    override val iconRes: Int
        get() = R.drawable.main_tab_condition_icon
    override val titleRes: Int
        get() = R.string.condition_section_title
    override suspend fun getBadgeCount(): Int? = null
}
