/*
 * Looks up a theme overlay resource in a view's style attributes. When one is set and the context
 * is not already wrapped with it, it returns a ThemedContextWrapper and applies to it the theme
 * from android:theme or, failing that, from the second themeAttrs entry.
 */
package app.theme;

import android.content.Context;
import android.util.AttributeSet;

import view.ThemedContextWrapper;

public abstract class ThemeOverlays {

    public static final int[] themeAttrs = new int[]{
            android.R.attr.theme, 2130904166
    };
    public static final int[] styleAttrs = new int[]{
        2130903824,
    };

    /**
     * Wraps the context with the theme overlay from the style attributes, unless it already
     * uses that overlay.
     */
    public static Context applyTheme(
            Context context,
            AttributeSet set,
            int defStyleAttr,
            int defStyleRes
    ) {
        int themeOverlayId;
        {
            final var array = context.obtainStyledAttributes(set, styleAttrs, defStyleAttr, defStyleRes);
            // Zero means no overlay was found, which later prevents any wrapping.
            themeOverlayId = array.getResourceId(0, 0);
            array.recycle();
        }

        final var alreadyThemed = context instanceof ThemedContextWrapper && ((ThemedContextWrapper) context).themeResource == themeOverlayId;
        final var shouldWrap = themeOverlayId != 0 && !alreadyThemed;

        if (shouldWrap) {
            final var wrapped = new ThemedContextWrapper(context, themeOverlayId);
            final var array = context.obtainStyledAttributes(set, themeAttrs);

            final var androidThemeId = array.getResourceId(0, 0);
            final var overlayThemeId = array.getResourceId(1, 0);
            array.recycle();

            // android:theme takes priority; with ids 0 and 5, for example, 5 is used.
            final var themeResId = androidThemeId != 0 ? androidThemeId : overlayThemeId;

            if (themeResId != 0) {
                wrapped.getTheme().applyStyle(themeResId, true);
            }
            return wrapped;
        }

        // Reached when no overlay is set or the same overlay already wraps the context.
        return context;
    }
}
