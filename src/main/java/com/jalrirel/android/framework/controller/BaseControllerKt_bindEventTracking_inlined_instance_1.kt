package com.jalrirel.android.framework.controller

import com.jalrirel.android.tracking.TracksEvents

import org.kodein.type.TypeReference

// Type token for dependency lookups
class BindEventTrackingInstance1 : TypeReference<TracksEvents>()
