/*
 * Leaves the top view untouched. The bind body is empty, so whatever earlier bindings set stays in
 * place.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding

object NoOpBinding : TopViewBinding {
    override fun bind(topView: ConditionTopView) {

    }
}
