package com.jalrirel.android.settings

import android.app.Activity

import org.kodein.type.p_2

/**
 * Keeps android.app.Activity as its generic argument; ActivityTypeB and ActivityTypeC are
 * identical.
 */
@Suppress("ClassName")
class ActivityType : p_2<Activity>()
