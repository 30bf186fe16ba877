/*
 * A drawer entry that opens the terms of service through the injected DocumentViewer when tapped,
 * and hands icon and title binding to a StaticAssetDrawerItemStyle built from a fixed string and
 * drawable resource.
 */
package com.jalrirel.android.optionsdrawer

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.jalrirel.android.documentviewer.DocumentViewer
import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.optionsdrawer.models.DrawerItem
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle
import com.jalrirel.two.R

class TermsAndConditionsDrawerItem(private val documentViewer: DocumentViewer) : DrawerItem, DrawerItemStyle {
    /**
     * All styling goes through this delegate, so changing the label or icon means changing only
     * these two resource ids.
     */
    private val styleDelegate =
            StaticAssetDrawerItemStyle(R.string.right_menu_action_terms_and_conditions, R.drawable.ic_right_tos)

    override val engagementName = "terms_of_service"

    /**
     * The click forwards the host's Android activity, which the viewer needs to show the document.
     */
    override suspend fun onClick(activity: MainActivityInterface): Unit = documentViewer.showTos(activity.activity)
    override suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?) =
            styleDelegate.bindIcon(imageView, tintColor)

    override suspend fun bindTitle(textView: TextView) = styleDelegate.bindTitle(textView)
}
