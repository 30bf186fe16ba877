/*
 * Binds four Compose state holders, for scale, zoom and the X and Y offsets, into a one-argument
 * callback that passes them with the received Offset to the zoom toggle routine.
 */
package com.jalrirel.android.componentlibrary;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class PinchToZoomViewFunction1 implements Function1<Object, Object>
{
    public final MutableFloatState scaleState;
    public final MutableState zoomState;
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;

    public PinchToZoomViewFunction1(MutableFloatState scaleState, MutableState zoomState, MutableFloatState offsetXState, MutableFloatState offsetYState) {
        this.scaleState = scaleState;
        this.zoomState = zoomState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    @Override
    public final Object invoke(Object offset) {
        // The argument must be an androidx.compose.ui.geometry.Offset; any other type throws
        // ClassCastException before the toggle routine runs.
        return PinchToZoomViewKt$PinchToZoomView$2$1.invoke$toggleZoom(this.scaleState, this.zoomState, this.offsetXState, this.offsetYState, (androidx.compose.ui.geometry.Offset)offset);
    }
}
