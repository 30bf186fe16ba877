/*
 * Function0 that, on invoke, passes its stored Function1 and ImageState to one of two image
 * navigation helpers.
 */
package com.jalrirel.android.logbook.pages;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Runs the image navigation lambda selected by index.
public final class AddLogPageStateInvoker implements Function0 {
    public final int index;
    public final ImageState item;
    public final Function1 function;
    @Override
    public final Object invoke() {
        // Index 0 navigates to the added image; any other value goes to navigateToUrlImage. Both
        // branches receive the same two arguments in the same order.
        switch(this.index) { case 0: return AddLogPageKt$AddLogPage$5$1.navigateToAddedImage(this.function, this.item);
 default: return AddLogPageKt$AddLogPage$5$1.navigateToUrlImage(this.function, this.item); } }
    public AddLogPageStateInvoker(Function1 function, ImageState item, int index) { this.function=function;this.item=item; this.index=index; }
}
