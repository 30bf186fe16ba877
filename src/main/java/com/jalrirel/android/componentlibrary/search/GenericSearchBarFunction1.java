/*
 * Stateless Function1 that casts its argument to Boolean and passes it to the search bar's
 * active-change handler.
 */
package com.jalrirel.android.componentlibrary.search;

import kotlin.jvm.functions.Function1;

public final class GenericSearchBarFunction1 implements Function1<Object, Object>
{
    public GenericSearchBarFunction1() {
    }

    @Override
    public final Object invoke(Object arg) {
        return GenericSearchBarKt$GenericSearchBar$1.onActiveChanged((Boolean)arg);
    }
}
