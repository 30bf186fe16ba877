/*
 * Captures LogbookItem, from the items subpackage, as a runtime Kodein type token.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.LogbookItem

import org.kodein.type.TypeReference

class LogbookItemBindToken : TypeReference<LogbookItem>()
