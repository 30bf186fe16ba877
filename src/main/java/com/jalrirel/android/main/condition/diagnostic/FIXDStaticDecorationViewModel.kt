/*
 * Decoration view model with no members of its own; all state handling is delegated to
 * StatefulViewModel.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel

class FIXDStaticDecorationViewModel : ViewModel(),
    StaticDecorationViewModel,
    StatefulViewModel<StaticDecorationViewModel.State> by StatefulViewModel() {

}
