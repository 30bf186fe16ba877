/*
 * Empty TypeReference subclass whose generic argument captures the type Any.
 */
package app.di.types

import org.kodein.type.TypeReference

class TypeCaptureKd : TypeReference<Any>()
