package app.recyclerview.snap;

import android.database.Observable;

/**
 * An {@link Observable} that can tell whether any observer is registered.
 */
public final class DataObservable extends Observable {

    /**
     * @return true if there is at least one registered observer.
     */
    public final boolean hasObservers() {
        // mObservers is the base class's protected list, which offers no public count.
        return !mObservers.isEmpty();
    }
}
