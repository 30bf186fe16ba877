package com.jalrirel.android.main.condition.footer

import org.kodein.type.p_2

/**
 * Records FixdConditionFooterViewModel in the superclass signature, so erasure does not lose it.
 */
class FixdConditionFooterViewModelToken : p_2<FixdConditionFooterViewModel>()
