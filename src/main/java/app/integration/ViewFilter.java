/*
 * A single-method predicate that decides whether a given Android View matches.
 */
package app.integration;

import android.view.View;

public interface ViewFilter {
    boolean matches(View view);
}
