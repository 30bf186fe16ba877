package com.jalrirel.android.api.models

/**
 * An item of a paged API list, told apart from the others by its [id].
 */
interface ApiPagable<K> {
    val id: K
}
