/*
 * Records a view of the DIY update page by passing a fixed page name to trackViewedPage.
 */
package com.jalrirel.android.diylevel.engagement

import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel

fun Mixpanel.trackViewedDiyUpdatePage() = trackViewedPage("DIYvDIFM")
