/*
 * Captures the Any type as a Kodein type reference token.
 */
package com.jalrirel.android

import org.kodein.type.TypeReference

class ApplicationLifecycleScopedSingletonTypeCapture : TypeReference<Any>()
