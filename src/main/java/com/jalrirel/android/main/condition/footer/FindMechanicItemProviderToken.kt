/*
 * Captures FindMechanicItem again, in a token class apart from FindMechanicItemBindToken.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class FindMechanicItemProviderToken : TypeReference<FindMechanicItem>()
