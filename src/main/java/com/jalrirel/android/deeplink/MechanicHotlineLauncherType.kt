/*
 * Captures MechanicHotlineLauncher through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher

import org.kodein.type.TypeReference

class MechanicHotlineLauncherType : TypeReference<MechanicHotlineLauncher>()
