package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Keeps the ConditionFooterItem element type, which a plain List class literal drops.
 */
class ConditionFooterItemListBindToken : p_2<List<ConditionFooterItem>>()
