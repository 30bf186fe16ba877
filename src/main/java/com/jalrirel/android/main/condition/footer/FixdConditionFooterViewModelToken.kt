/*
 * Captures FixdConditionFooterViewModel as a Kodein type token readable at runtime.
 */
package com.jalrirel.android.main.condition.footer

import org.kodein.type.TypeReference

class FixdConditionFooterViewModelToken : TypeReference<FixdConditionFooterViewModel>()
