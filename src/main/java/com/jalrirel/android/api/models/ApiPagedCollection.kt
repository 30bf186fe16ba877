package com.jalrirel.android.api.models

/**
 * Gathers the items of a paged API list, page by page. An item that comes again (same id) replaces
 * the earlier one and keeps its place.
 */
class ApiPagedCollection<T : ApiPagable<out K>, K> {
    private val itemsById = LinkedHashMap<K, T>()
    private var pagination: PaginationInfo? = null

    val items: List<T>
        get() = itemsById.values.toList()

    /**
     * False until a page says more follow.
     */
    val hasMorePages: Boolean
        get() = pagination?.let { it.currentPage < it.totalPages } ?: false

    val nextPage: Int
        get() = (pagination?.currentPage ?: 0) + 1

    fun addItems(items: List<T>): ApiPagedCollection<T, K> = apply {
        items.forEach { itemsById[it.id] = it }
    }

    fun addPage(page: ApiResponse.Paged<T>): ApiPagedCollection<T, K> = apply {
        addItems(page.data)
        pagination = page.pagination
    }
}
