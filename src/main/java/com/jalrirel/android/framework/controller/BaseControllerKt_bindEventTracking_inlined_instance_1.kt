package com.jalrirel.android.framework.controller

import com.jalrirel.android.tracking.TracksEvents

import org.kodein.type.p_2

// Type token for dependency lookups
class BindEventTrackingInstance1 : p_2<TracksEvents>()
