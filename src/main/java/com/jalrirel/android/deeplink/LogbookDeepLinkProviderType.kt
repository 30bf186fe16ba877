package com.jalrirel.android.deeplink

import org.kodein.type.p_2

/**
 * Like LogbookDeepLinkBindType, this refers to LogbookDeepLink without an import.
 */
internal class LogbookDeepLinkProviderType : p_2<LogbookDeepLink>()
