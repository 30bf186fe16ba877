/*
 * Kodein type token that keeps FavoriteGaugesStore's generic type available at runtime for
 * dependency lookups.
 */
package com.jalrirel.android.livedata.internal.pages

import com.jalrirel.android.livedata.internal.FavoriteGaugesStore

import org.kodein.type.TypeReference

class FavoriteGaugesStoreType : TypeReference<FavoriteGaugesStore>()
