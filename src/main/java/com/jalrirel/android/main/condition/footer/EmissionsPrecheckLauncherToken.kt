package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.emissions.EmissionsPrecheckLauncher

import org.kodein.type.p_2

/**
 * Its superType keys the EmissionsPrecheckLauncher lookup in EmissionsPrecheckItemFactory.
 */
internal class EmissionsPrecheckLauncherToken : p_2<EmissionsPrecheckLauncher>()
