/*
 * Records DeepLinkDataClient in a superclass signature Kodein can read.
 */
package com.jalrirel.android.deeplink

import org.kodein.type.TypeReference

class BindToken2 : TypeReference<DeepLinkDataClient>()
