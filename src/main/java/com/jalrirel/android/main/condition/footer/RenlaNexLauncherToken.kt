package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.renlanex.RenlaNexLauncher

import org.kodein.type.TypeReference

/**
 * Its superType keys the RenlaNexLauncher lookup in RenlaNexItemFactory.
 */
internal class RenlaNexLauncherToken : TypeReference<RenlaNexLauncher>()
