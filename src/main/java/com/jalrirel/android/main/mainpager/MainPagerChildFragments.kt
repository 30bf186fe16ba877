/*
 * Gives the Fragment that the pager shows for a given main page.
 */
package com.jalrirel.android.main.mainpager

import androidx.fragment.app.Fragment
import com.jalrirel.android.mainactivity.MainActivityInterface

interface MainPagerChildFragments {

    fun getForBinding(binding: MainActivityInterface.MainPage): Fragment

}
