/*
 * Kodein TypeReference that captures the ApplicationLifecycleBound type at runtime.
 */
package com.jalrirel.android.extensions

import com.jalrirel.android.ApplicationLifecycleBound
import org.kodein.type.TypeReference

internal class ApplicationLifecycleSingletonType : TypeReference<ApplicationLifecycleBound>()
