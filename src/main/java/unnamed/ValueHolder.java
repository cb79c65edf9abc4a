/*
 * Keeps the PlaybackPresenter2 passed to its constructor in the field named value.
 */
package unnamed;

public final class ValueHolder {

    public final PlaybackPresenter2 value;

    public ValueHolder(PlaybackPresenter2 presenter) {
        this.value = presenter;
    }

}
