/*
 * Captures RecallAlertsItem from the items package as a runtime type key through TypeReference.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.RecallAlertsItem

import org.kodein.type.TypeReference

internal class RecallAlertsItemBindingToken : TypeReference<RecallAlertsItem>()
