/*
 * Subclasses TypeReference so EmissionsPrecheckLauncher is kept as a runtime type key despite
 * erasure.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.emissions.EmissionsPrecheckLauncher

import org.kodein.type.TypeReference

internal class EmissionsPrecheckLauncherToken : TypeReference<EmissionsPrecheckLauncher>()
