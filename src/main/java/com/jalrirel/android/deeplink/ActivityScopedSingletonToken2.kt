/*
 * Lets Kodein read DeepLinkDataClient from this subclass's generic superclass.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

class ActivityScopedSingletonToken2 : TypeReference<DeepLinkDataClient>()
