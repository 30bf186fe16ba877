package app.vehicle.picker;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Composable wrapper around the no-op per-entry content slot.
 */
public abstract class PickerDefaults {
    /**
     * Created once when the class loads, so every caller shares this instance and its fixed key.
     */
    public static final ComposableLambdaImpl defaultContent = new ComposableLambdaImpl(-1104060618, NoOpSlotLambda.Instance, false);
}
