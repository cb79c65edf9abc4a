/*
 * Immutable wrapper around one ViewModelRef given at construction.
 */
package unnamed;

public final class ViewModelHolder {

    public final ViewModelRef viewModel;

    public ViewModelHolder(ViewModelRef instance) {
        this.viewModel = instance;
    }
}
