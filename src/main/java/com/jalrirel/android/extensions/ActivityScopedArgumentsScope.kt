/*
 * Kodein TypeReference that captures Activity as a runtime type token.
 */
package com.jalrirel.android.extensions

import android.app.Activity
import org.kodein.type.TypeReference

internal class ActivityScopedArgumentsScope : TypeReference<Activity>()
