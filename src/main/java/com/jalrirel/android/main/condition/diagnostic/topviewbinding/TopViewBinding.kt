/*
 * Applies one state-specific configuration to a condition top view.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding

import com.jalrirel.android.main.condition.diagnostic.ConditionTopView

interface TopViewBinding
{
    fun bind(topView: ConditionTopView)
}
