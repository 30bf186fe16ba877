package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.renlanex.RenlaNexLauncher

import org.kodein.type.p_2

/**
 * Its superType keys the RenlaNexLauncher lookup in RenlaNexItemFactory.
 */
internal class RenlaNexLauncherToken : p_2<RenlaNexLauncher>()
