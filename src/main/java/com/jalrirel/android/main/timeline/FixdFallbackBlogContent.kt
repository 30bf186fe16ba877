/*
 * Supplies two fixed timeline blog entries, built from a localized title resource and a hard-coded
 * article URL; the private getters pair by number, so item 1 always uses title 1 with URL 1.
 */
package com.jalrirel.android.main.timeline

import android.content.Context
import androidx.annotation.StringRes
import com.jalrirel.android.main.timeline.internal.FallbackBlogContent
import com.jalrirel.two.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object FixdFallbackBlogContent : FallbackBlogContent {

    @StringRes
    private fun getTitleStringRes1() = R.string.learn_more_about_wipers

    @StringRes
    private fun getTitleStringRes2() = R.string.learn_more_about_oil

    /**
     * toHttpUrl throws on a malformed string and parses the literal again on every call.
     */
    private fun getUrl1(): HttpUrl = "https://www.jalrirel.com/blog/best-windshield-wipers".toHttpUrl()

    private fun getUrl2(): HttpUrl =
        "https://www.jalrirel.com/blog/how-to-change-your-cars-oil-a-complete-guide".toHttpUrl()

    override fun getBlogItem1(context: Context) = TimelineItem.BlogContent(
        title = context.getString(getTitleStringRes1()),
        url = getUrl1()
    )

    override fun getBlogItem2(context: Context) = TimelineItem.BlogContent(
        title = context.getString(getTitleStringRes2()),
        url = getUrl2()
    )
}
