/*
 * Fixes Activity in TypeReference's generic superclass so the type is readable at runtime.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import org.kodein.type.TypeReference

internal class ActivityBindingToken7 : TypeReference<Activity>()
