package com.jalrirel.android.wearitems.selector

import org.kodein.type.p_2

/**
 * The subclass keeps WearItemsSelectorViewModel readable through superType for the DI lookup.
 */
internal class ViewModelType : p_2<WearItemsSelectorViewModel>()
