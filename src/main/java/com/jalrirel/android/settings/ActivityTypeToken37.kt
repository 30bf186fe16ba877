/*
 * Subclassing TypeToken records the Activity type past generic erasure for Kodein lookups.
 */
package com.jalrirel.android.settings

import android.app.Activity

import org.kodein.type.TypeToken

internal class ActivityTypeToken37 : TypeToken<Activity>()
