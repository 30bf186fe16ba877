/*
 * Shows the products of one parts search and switches between four panels (loading, network error,
 * no results, product list) as states arrive from ProductListViewModel. newInstance stores the
 * search id in the view's arguments, and the view model is bound with the
 * "ProductsListSearchIdKey" slice of those arguments, so a page made through newInstance carries
 * its search id to its view model. When attached, the view subscribes to the view model's state
 * stream and hands the subscription to disposeOnDetach. Every state handler first hides all four
 * panels and then shows one, so one panel is visible at a time.
 */
package com.jalrirel.android.buyparts.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.R
import com.jalrirel.android.buyparts.internal.ui.viewmodels.ProductListViewModel
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView

internal class ProductListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_product_list, this)
    }

    /**
     * Only the search-id entry of the arguments reaches the view model, and newInstance is what
     * puts that key there.
     */
    private val viewModel: ProductListViewModel by bindViewModelWithArgs<ProductListViewModel> {
        arguments.slice("ProductsListSearchIdKey")
    }


    /**
     * These accessors look the child up by id on each read instead of caching it. The ids belong
     * to view_product_list, which init inflates.
     */
    private val loadingView: LoadingView
        get() = findViewById(R.id.loading_view)

    private val networkErrorView: NetworkErrorView
        get() = findViewById(R.id.network_error_view)

    private val noResultsView: NoResultsView
        get() = findViewById(R.id.no_results_view)

    private val productsView: RecyclerView
        get() = findViewById(R.id.products_view)

    /**
     * A WithProducts state picks its panel by list size. With 0 products it shows the no-results
     * panel, and with 3 products it shows a list of 3 rows. Any other state is ignored.
     */
    private fun onState(state: ProductListViewModel.State) = when (state) {
        ProductListViewModel.State.Loading -> showLoading()
        ProductListViewModel.State.NetworkError -> showError()
        is ProductListViewModel.State.WithProducts -> state.run {
            if (products.isEmpty()) setNoResults()
            else setShowingList(searchId, products)
        }
        else -> Unit
    }

    /**
     * Every show method calls this first so that earlier panels never stay visible underneath.
     */
    private fun setAllViewsGone() {
        loadingView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
        noResultsView.visibility = View.GONE
        productsView.visibility = View.GONE
    }

    private fun setNoResults() {
        setAllViewsGone()
        noResultsView.visibility = View.VISIBLE
    }

    /**
     * Each WithProducts state builds a fresh adapter and layout manager, so the new list replaces
     * the previous one.
     */
    private fun setShowingList(searchId: Int, products: List<Product>) {
        setAllViewsGone()
        productsView.visibility = View.VISIBLE
        val adapter = ProductsRecyclerAdapter(searchId, products)
        productsView.layoutManager = LinearLayoutManager(context)
        productsView.adapter = adapter
    }

    private fun showError() {
        setAllViewsGone()
        networkErrorView.visibility = View.VISIBLE
        // The retry action is attached again each time the error panel is shown, and it forwards
        // to the view model.
        networkErrorView.onRetryClicked { viewModel.retryClicked() }
    }

    private fun showLoading() {
        setAllViewsGone()
        loadingView.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposeOnDetach(viewModel.stateStream.subscribe { onState(it) })
    }

    /**
     * Each row is bound with the same searchId, together with the product at the row's position.
     */
    internal class ProductsRecyclerAdapter(
            private val searchId: Int,
            private val products: List<Product>
    ) : RecyclerView.Adapter<ProductsRecyclerAdapter.ViewHolder>() {

        override fun getItemCount(): Int = products.size

        override fun onBindViewHolder(holder: ViewHolder, i: Int) {
            holder.bind(searchId, products[i])
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
            // The view type i is not used, so every row is a ProductItemView.
            return ViewHolder(ProductItemView.newInstance(parent.context))
        }

        internal class ViewHolder(view: ProductItemView) : RecyclerView.ViewHolder(view) {

            /**
             * The cast holds because the constructor accepts only a ProductItemView.
             */
            private val productView: ProductItemView
                get() = itemView as ProductItemView

            fun bind(searchId: Int, product: Product) {
                productView.bind(searchId, product)
            }

        }

    }

    companion object {

        fun newInstance(context: Context, searchId: Int): ProductListView {
            val view = ProductListView(context)
            view.arguments = ArgumentsBuilder()
                    .apply { put("ProductsListSearchIdKey", searchId) }
                    .build()

            return view
        }
    }

}
