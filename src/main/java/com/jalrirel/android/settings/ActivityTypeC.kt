package com.jalrirel.android.settings

import android.app.Activity

import org.kodein.type.p_2

/**
 * Identical to ActivityType; keeps android.app.Activity as its generic superclass argument.
 */
@Suppress("ClassName")
class ActivityTypeC : p_2<Activity>()
