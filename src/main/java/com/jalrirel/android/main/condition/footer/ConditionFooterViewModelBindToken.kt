package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records ConditionFooterViewModel in the superclass signature, so erasure does not lose it.
 */
class ConditionFooterViewModelBindToken : p_2<ConditionFooterViewModel>()
