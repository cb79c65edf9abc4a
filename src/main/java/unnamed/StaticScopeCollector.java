/*
 * Tree visitor that walks class nodes from a root. For the static scopes it stops at, it adds
 * whatever the extractor returns into a caller-supplied set. result is always the unit value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Set;

public final class StaticScopeCollector extends NodeHandler {
    public final ConfigurationBase rootClass;
    public final Set collected;
    public final Callback1 extractor;

    public StaticScopeCollector(ClassNode rootClass, Set set, Callback1 callback1) {
        this.rootClass = rootClass;
        this.collected = set;
        this.extractor = callback1;
    }

    @Override
    public final Object result() {
        return UnitValue.INSTANCE;
    }

    // Collects from the first class below the root whose static scope is a BaseTypeScope and stops descending there.
    @Override
    public final boolean beforeChildren(Object obj) {
        ConfigurationBase configurationBase = (ConfigurationBase) obj;
        Intrinsics.checkNotNullParameter(configurationBase, "current");
        // The root is skipped, so its own static scope is never collected and its children are
        // always visited.
        if (configurationBase != this.rootClass) {
            TypeScope staticScope = configurationBase.getStaticScope();
            Intrinsics.checkNotNullExpressionValue(staticScope, "current.staticScope");
            if (staticScope instanceof BaseTypeScope) {
                // The extractor must return a Collection. Duplicates across several classes
                // collapse in the set.
                this.collected.addAll((Collection) this.extractor.invoke(staticScope));
                return false;
            }
        }
        // The root, and nodes whose scope is of another type, return true so their children are
        // still searched.
        return true;
    }
}
