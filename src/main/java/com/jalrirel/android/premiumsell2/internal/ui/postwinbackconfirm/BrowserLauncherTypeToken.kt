package com.jalrirel.android.premiumsell2.internal.ui.postwinbackconfirm

import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.type.TypeReference

// Captures the generic type used to look up the BrowserLauncher binding.
internal class BrowserLauncherTypeToken : TypeReference<BrowserLauncher>()
