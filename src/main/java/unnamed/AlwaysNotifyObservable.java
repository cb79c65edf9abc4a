/*
 * Observable variant whose notifyObservers calls setChanged first, so every call reaches the
 * observers even when no change was marked.
 */
package unnamed;

import java.util.Observable;

public final class AlwaysNotifyObservable extends Observable {
    @Override
    public final void notifyObservers() {
        this.setChanged();
        super.notifyObservers();
    }

    @Override
    public final void notifyObservers(final Object data) {
        this.setChanged();
        super.notifyObservers(data);
    }
}
