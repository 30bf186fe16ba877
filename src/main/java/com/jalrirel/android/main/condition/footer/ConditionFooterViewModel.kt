/*
 * Declares the state the footer view observes: the footer items to render as tiles.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.framework.viewmodel.Stateful

interface ConditionFooterViewModel : Stateful<ConditionFooterViewModel.State> {
  data class State(
    val footerItems: List<ConditionFooterItem>
  )
}
