package com.jalrirel.android.deeplink

import org.kodein.di.DI

/**
 * Top-level val, so it is built once, on first access to this file.
 */
val DeepLinkModule = DI.Module("DeepLinkModule", init = DeepLinkModuleBuilder)
