/*
 * Captures the generic type Map<String, Any> at runtime as a Kodein type reference.
 */
package com.jalrirel.android.diagnostic.issuedetails

import org.kodein.type.TypeReference

class ArgsTypeToken: TypeReference<Map<String, Any>>()
