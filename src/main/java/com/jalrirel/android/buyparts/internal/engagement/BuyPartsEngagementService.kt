/*
 * Implements TracksEvents for buy-parts engagement by exposing the tracking endpoint passed to its
 * constructor.
 */
package com.jalrirel.android.buyparts.internal.engagement

import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

class BuyPartsEngagementService(override val endpoint: TrackingEndpoint): TracksEvents
