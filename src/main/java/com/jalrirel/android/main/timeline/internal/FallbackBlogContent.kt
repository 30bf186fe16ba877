/*
 * Declares a contract for supplying two fixed blog timeline entries, each built with an Android
 * context.
 */
package com.jalrirel.android.main.timeline.internal

import android.content.Context

import com.jalrirel.android.main.timeline.TimelineItem

interface FallbackBlogContent {
    fun getBlogItem1(context: Context): TimelineItem.BlogContent
    fun getBlogItem2(context: Context): TimelineItem.BlogContent
}
