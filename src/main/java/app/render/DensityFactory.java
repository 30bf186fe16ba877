/*
 * Builds a Compose DensityImpl from a Context's display density and font scale, together with a
 * font-scale converter.
 */
package app.render;

import android.content.Context;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;
import app.fontscale.FontScaleProvider;
import app.spec.SpecCache;
import androidx.compose.ui.unit.DensityImpl;
import app.unit.FontScaleFallback;

public abstract class DensityFactory {
    public static SpecCache sharedSpecs;

    public static final DensityImpl createDensity(Context context) {
        float f = context.getResources().getConfiguration().fontScale;
        FontScaleConverter converter = FontScaleProvider.provide(f);
        // When FontScaleProvider has no converter for this scale, FontScaleFallback wraps the raw
        // scale instead.
        if (converter == null) {
            converter = new FontScaleFallback(f);
        }
        return new DensityImpl(context.getResources().getDisplayMetrics().density, f, converter);
    }
}
