package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.main.condition.footer.items.LogbookItem

import org.kodein.type.p_2

/**
 * Same type argument as LogbookItemBindToken; the two classes stay distinct.
 */
class LogbookItemProviderToken : p_2<LogbookItem>()
