/*
 * Captures LogbookItem again, in a token class apart from LogbookItemBindToken.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.LogbookItem

import org.kodein.type.TypeReference

class LogbookItemProviderToken : TypeReference<LogbookItem>()
