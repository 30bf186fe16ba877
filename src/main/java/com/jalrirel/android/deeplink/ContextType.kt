/*
 * Holds the Android Context type as a generic supertype for Kodein type-token lookups.
 */
package com.jalrirel.android.deeplink

import android.content.Context

import org.kodein.type.TypeReference

class ContextType : TypeReference<Context>()
