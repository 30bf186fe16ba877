/*
 * Kodein type token for Activity, kept through the superclass's generic argument.
 */
package com.jalrirel.android.settings

import android.app.Activity

import org.kodein.type.TypeReference

@Suppress("ClassName")
class ActivityType : TypeReference<Activity>()
