package com.jalrirel.android.componentlibrary;

import Q0.Z_2;
import Q0.b0_2;

import kotlin.jvm.functions.Function1;

public final class PinchToZoomViewFunction1 implements Function1<Object, Object>
{
    public final Z_2 scaleState;
    public final b0_2 zoomState;
    public final Z_2 offsetXState;
    public final Z_2 offsetYState;

    /**
     * zoomState comes second here, unlike in the four-argument callback. invoke passes the fields
     * to toggleZoom in this same order.
     */
    public PinchToZoomViewFunction1(Z_2 scaleState, b0_2 zoomState, Z_2 offsetXState, Z_2 offsetYState) {
        this.scaleState = scaleState;
        this.zoomState = zoomState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
    }

    @Override
    public final Object invoke(Object offset) {
        return PinchToZoomViewKt$PinchToZoomView$2$1.invoke$toggleZoom(this.scaleState, this.zoomState, this.offsetXState, this.offsetYState, (k1.b_2)offset);
    }
}
