/*
 * Holds a text layout state and a composable lambda together, both set once in the constructor and
 * final afterwards.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.text.input.internal.TextLayoutState;

public final class LayoutInputs {
    public final TextLayoutState layout;
    public final ComposableLambdaImpl density;

    public LayoutInputs(TextLayoutState layout, ComposableLambdaImpl density) {
        this.layout = layout;
        this.density = density;
    }
}
