package unnamed;

/**
 * Supplies the ViewModelStore owned by the implementer.
 */
public interface ViewModelStoreProvider {
    ViewModelStore getViewModelStore();
}
