package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Same type argument as AccountProgressItemBindToken; the two classes stay distinct.
 */
class AccountProgressItemProviderToken : p_2<AccountProgressItem>()
