/*
 * A two-argument composable lambda that captures every argument of VehicleSheet and calls it again
 * with them when invoked. The host, modifier, enabled flag, outline builder, elevation, three
 * packed colours and content are stored as they are and passed back in the same order. The
 * composer comes from the first invoke argument.
 */
package app.vehicle.picker;

import screens.VehicleSheetKt;

import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.draw.OutlineBuilder;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Each field mirrors one VehicleSheet parameter, so the call in invoke passes them positionally.
 * Reordering fields or constructor parameters must keep that order in step with VehicleSheet.
 */
public final class VehicleSheetLambda extends Lambda implements Function2 {
    public final PickerHost params;
    public final Modifier modifier;
    public final boolean enabled;
    public final OutlineBuilder shape;
    public final float elevation;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final ComposableLambdaImpl content;

    public VehicleSheetLambda(PickerHost pickerHost, Modifier config, boolean enabled, OutlineBuilder shape, float elevation, long containerColor, long contentColor, long borderColor, ComposableLambdaImpl composableLambdaImpl, int i) {
        super(2);
        this.params = pickerHost;
        this.modifier = config;
        this.enabled = enabled;
        this.shape = shape;
        this.elevation = elevation;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.content = composableLambdaImpl;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; unboxing it throws ClassCastException otherwise.
        int intValue = ((Number) obj2).intValue();
        PickerHost pickerHost = this.params;
        Modifier bottomBarConfig = this.modifier;
        boolean z = this.enabled;
        OutlineBuilder outlineBuilder = this.shape;
        float f = this.elevation;
        long j = this.containerColor;
        long j2 = this.contentColor;
        long j3 = this.borderColor;
        ComposableLambdaImpl composableLambdaImpl = this.content;
        // The changed value is a fixed constant passed through updateChangedFlags, not the
        // incoming int.
        int changedInstance = ComposerUtils.updateChangedFlags(100663305);
        VehicleSheetKt.VehicleSheet(pickerHost, bottomBarConfig, z, outlineBuilder, f, j, j2, j3, composableLambdaImpl, (Composer) obj, changedInstance);
        return Unit.INSTANCE;
    }
}
