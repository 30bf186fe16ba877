/*
 * Publishes the pager's current list of pages as LiveData, each paired with the badge count for
 * its tab.
 */
package com.jalrirel.android.main.mainpager

import androidx.lifecycle.LiveData
import com.jalrirel.android.mainactivity.MainActivityInterface

interface MainPagerViewModel {

    val bindingsLiveData : LiveData<List<MainPageBinding>>

    data class MainPageBinding(
        val mainPage : MainActivityInterface.MainPage,
        val badgeCount : Int
    )

}
