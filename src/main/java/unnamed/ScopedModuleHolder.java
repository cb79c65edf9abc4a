/*
 * Ties a module, its dependencies callback and its storage to a lazily built scope. That scope is
 * created from the given lock source together with a SwitchTask bound to this holder.
 */
package unnamed;

public final class ScopedModuleHolder {
    /**
     * Reflection metadata for the scopeForOwnerModule property.
     */
    public static final ReflectedProperty[] PROPERTIES = {ReflectionHelper.createProperty(new PropertyRef(ReflectionHelper.kotlinClass(ScopedModuleHolder.class), "scopeForOwnerModule", "getScopeForOwnerModule()Lorg/jetbrains/kotlin/resolve/scopes/MemberScope;"))};
    public static final UserProfileHelper lock = new UserProfileHelper();
    public final ConfigurationBase module;
    public final Callback1 dependencies;
    public final ModuleStorage storage;
    public final LazyScope scope;

    public ScopedModuleHolder(ConfigurationBase configurationBase, LockSource lockSource, Callback1 dependencies, ModuleStorage storage) {
        this.module = configurationBase;
        this.dependencies = dependencies;
        this.storage = storage;
        SwitchTask task = new SwitchTask(this, 20);
        // The lock source must be an AndroidScreenStateProvider: any other type fails this cast
        // with ClassCastException, and a null one fails the getClass call below.
        AndroidScreenStateProvider provider = (AndroidScreenStateProvider) lockSource;
        provider.getClass();
        this.scope = new LazyScope(provider, task);
    }
}
