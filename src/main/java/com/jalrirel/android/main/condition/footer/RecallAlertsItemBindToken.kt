/*
 * Captures RecallAlertsItem, from the items subpackage, as a Kodein type token.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.RecallAlertsItem

import org.kodein.type.TypeReference

class RecallAlertsItemBindToken : TypeReference<RecallAlertsItem>()
