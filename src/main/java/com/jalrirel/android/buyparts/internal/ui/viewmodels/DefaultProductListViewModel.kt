/*
 * Loads the products for one search when the view model is created and again on each retry,
 * setting Loading first. A successful payload becomes WithProducts, NoneFound becomes NoProducts
 * and ApiFail becomes NetworkError.
 */
package com.jalrirel.android.buyparts.internal.ui.viewmodels

import com.jalrirel.android.buyparts.internal.api.BuyPartsRepository
import com.jalrirel.android.buyparts.internal.api.RepoResult.Successful
import com.jalrirel.android.buyparts.internal.api.RepoResult.Unsuccessful.ApiFail
import com.jalrirel.android.buyparts.internal.api.RepoResult.Unsuccessful.NoneFound
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel

internal class DefaultProductListViewModel(
    private val searchId: Int,
    private val repository: BuyPartsRepository
) : ViewModel(),
    ProductListViewModel,
    StatefulViewModel<ProductListViewModel.State> by StatefulViewModel() {

    init {
        launch { loadProducts() }
    }

    private suspend fun loadProducts() {
        setState(State.Loading)
        repository.getProductsForSearch(searchId)
            .let {
                // The search id goes into the state together with the products, so the view can
                // tell which search they belong to.
                if (it is Successful) setState(State.WithProducts(searchId, it.payload))
                if (it is NoneFound) setState(State.NoProducts)
                if (it is ApiFail) setState(State.NetworkError)
            }
    }

    override fun retryClicked() {
        launch { loadProducts() }
    }
}
