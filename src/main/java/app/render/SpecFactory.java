/*
 * Wraps a long in a FontSize and pairs it with a float in a new PainterSpec.
 */
package app.render;

import app.draw.FontSize;
import app.foundation.PainterSpec;
import app.graphics.SharedHolder;

public abstract class SpecFactory {
    public static SharedHolder sharedRef;

    public static final PainterSpec createSpec(float f, long j) {
        return new PainterSpec(f, new FontSize(j));
    }
}
