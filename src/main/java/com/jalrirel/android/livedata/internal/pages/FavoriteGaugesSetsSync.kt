/*
 * Copies the store's favourite gauge sets into a Compose state on each sync call, so composables
 * that read it recompose. The lazily held store is created by the first call.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.runtime.MutableState

import com.jalrirel.android.livedata.internal.FavoriteGaugesStore
import com.jalrirel.android.livedata.internal.Gauge

internal class FavoriteGaugesSetsSync(
        private val favoriteGaugesStore: Lazy<FavoriteGaugesStore>,
        private val favoriteGaugesSets: MutableState<List<List<Gauge>>>
) {
    suspend fun sync() {
        favoriteGaugesSets.value = favoriteGaugesStore.value.favoriteGaugesSets
    }
}
