/*
 * Provides a single stateless list entry for Carchex. It gives the Car Talk list a title, logo and
 * tracking label, and opens the Carchex activity when tapped.
 */
package com.jalrirel.android.cartalk.internal.bloglistitems

import com.jalrirel.android.carchex.CarchexActivity
import com.jalrirel.android.cartalk.internal.CarTalkItemListView
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

internal object Carchex : CarTalkItemListView.CarTalkItemView.CarTalkListItem {
    override val titleRes: Int
        get() = R.string.carchex_title

    override val icon: AndroidImage
        get() = AndroidImage.fromImageId(R.drawable.carchex_logo)

    /**
     * Passes the CAR_TALK flow to the launch call. Because this is an expression body, the
     * override returns whatever that call returns.
     */
    override suspend fun onClicked(activity: BaseActivity) =
        CarchexActivity.launch(
            activity,
            CarchexActivity.Companion.Flow.CAR_TALK,
        )

    override val engagementName: String
        get() = "carchex"
}
