/*
 * Type token that keeps the full WearItemsSelectorViewModel type available for Kodein lookups at
 * runtime.
 */
package com.jalrirel.android.wearitems.selector

import org.kodein.type.TypeReference

internal class ViewModelType : TypeReference<WearItemsSelectorViewModel>()
