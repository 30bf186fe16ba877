/*
 * Fixes Activity as the generic superclass argument, letting Kodein read that type at runtime.
 */
package com.jalrirel.android.main.condition.footer

import android.app.Activity

import org.kodein.type.TypeReference

internal class ActivityBindingToken1 : TypeReference<Activity>()
