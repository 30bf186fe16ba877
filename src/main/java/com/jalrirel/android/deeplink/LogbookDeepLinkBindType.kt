package com.jalrirel.android.deeplink

import org.kodein.type.p_2

/**
 * LogbookDeepLink lives in this package, not in links, so it needs no import.
 */
internal class LogbookDeepLinkBindType : p_2<LogbookDeepLink>()
