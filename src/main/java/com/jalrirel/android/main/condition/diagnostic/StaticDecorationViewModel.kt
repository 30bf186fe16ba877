/*
 * Exposes a state holding one optional image, which is null until one is given.
 */
package com.jalrirel.android.main.condition.diagnostic

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.models.AndroidImage

interface StaticDecorationViewModel : Stateful<StaticDecorationViewModel.State> {

	data class State(
			val androidImage: AndroidImage? = null
	)
}
