package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Same type argument as FindMechanicItemBindToken; the two classes stay distinct.
 */
class FindMechanicItemProviderToken : p_2<FindMechanicItem>()
