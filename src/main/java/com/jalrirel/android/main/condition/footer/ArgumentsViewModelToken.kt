/*
 * Captures the framework Arguments type as a Kodein type token readable at runtime.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.framework.controller.Arguments

import org.kodein.type.TypeReference

class ArgumentsViewModelToken : TypeReference<Arguments>()
