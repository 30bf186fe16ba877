/*
 * Sets out what the product list screen sees: a stream of loading, error, empty or product states,
 * and a retry action for the view to call.
 */
package com.jalrirel.android.buyparts.internal.ui.viewmodels

import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.framework.viewmodel.Stateful

internal interface ProductListViewModel : Stateful<ProductListViewModel.State> {

    fun retryClicked()

    sealed class State {
        object Loading : State()
        object NetworkError : State()
        data class WithProducts(val searchId: Int, val products: List<Product>) : State()
        object NoProducts : State()
    }
}
