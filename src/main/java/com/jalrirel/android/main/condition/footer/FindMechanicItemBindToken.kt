/*
 * Captures FindMechanicItem as a Kodein type token, keeping the type after erasure.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class FindMechanicItemBindToken : TypeReference<FindMechanicItem>()
