package unnamed;

/**
 * A helper class that holds a reference to a {@link androidx.fragment.app.m} object.
 */
public final class FragmentManagerHolder {
    /**
     * Set once at construction and never replaced.
     */
    public final androidx.fragment.app.m manager;

    /**
     * Creates a new instance of the {@link FragmentManagerHolder} class.
     *
     * @param manager The object to hold.
     */
    public FragmentManagerHolder(androidx.fragment.app.m manager) {
        this.manager = manager;
    }
}
