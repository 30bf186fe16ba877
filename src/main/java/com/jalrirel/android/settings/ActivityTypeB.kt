/*
 * Captures Activity as a Kodein type token, the same type as ActivityType.
 */
package com.jalrirel.android.settings

import android.app.Activity

import org.kodein.type.TypeReference

@Suppress("ClassName")
class ActivityTypeB : TypeReference<Activity>()
