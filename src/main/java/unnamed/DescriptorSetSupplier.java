/*
 * Supplies, on invoke, one collection of names or descriptors from a DescriptorScope. The
 * collection depends on the integer kind fixed at construction. Kind 0 walks the scope's class,
 * function and property names through an accept-all name filter and gathers the matching
 * classifiers, functions and variables into one insertion-ordered set. Kind 2 returns the scope's
 * member index. Every other kind goes through computeSet, which returns a single set of names.
 * Scope and kind are final, so each instance always takes the same branch.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DescriptorSetSupplier extends LambdaBase implements Function0 {

    /**
     * Branch selector read by both invoke and computeSet; values outside 0 to 3 fall into the
     * default branches.
     */
    public final int kind;

    public final DescriptorScope scope;

    public final Set computeSet() {
        final int kind = this.kind;
        final DescriptorScope scope = this.scope;
        // Kind 1 yields classifier names and 3 yields function names. Any other value, including 0
        // or 2 if this is called directly, yields property names.
        switch (kind) {
            default:
                return scope.propertyNames(KindFilter.VARIABLES);
            case 1:
                return scope.classNames(KindFilter.CLASSIFIERS, null);
            case 3:
                return scope.functionNames(KindFilter.FUNCTIONS, null);
        }
    }

    public DescriptorSetSupplier(DescriptorScope scope, int kind) {
        super(0);
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        DescriptorScope scope = this.scope;
        switch (kind) {
            case 0:
                KindFilter kindFilter = KindFilter.ALL;
                NameFilterProvider.Companion.getClass();
                final AllNamesFilter nameFilter = AllNamesFilter.INSTANCE;
                LookupReason location = LookupReason.WHEN_GET_ALL_DESCRIPTORS;
                // The LinkedHashSet keeps first-seen order and holds a descriptor only once, even
                // when it is reached through more than one name.
                Collection result = (Collection) (new LinkedHashSet());
                if (kindFilter.acceptsKinds(KindFilter.CLASSIFIERS_MASK)) {
                    Iterator<DescriptorName> classNames = scope.classNames(kindFilter, nameFilter).iterator();

                    while (classNames.hasNext()) {
                        final DescriptorName name = classNames.next();
                        if ((Boolean) nameFilter.invoke(name)) {
                            // Each classifier lookup passes the WHEN_GET_ALL_DESCRIPTORS reason
                            // along with the name.
                            ViewBindings2.addIfNotNull(scope.classifier(name, location), result);
                        }
                    }
                }

                final boolean acceptsFunctions = kindFilter.acceptsKinds(KindFilter.FUNCTIONS_MASK);
                final List<KindExclude> excludes = kindFilter.excludes;

                // When the filter's excludes list holds NonExtensionsExclude, both the function
                // pass and the property pass are skipped; the classifier pass above does not check
                // it.
                if (acceptsFunctions && !excludes.contains(NonExtensionsExclude.INSTANCE)) {
                    Iterator<DescriptorName> functionNames = scope.functionNames(kindFilter, nameFilter).iterator();

                    while (functionNames.hasNext()) {
                        final DescriptorName name = functionNames.next();
                        if ((Boolean) nameFilter.invoke(name)) {
                            result.addAll(scope.functions(name, location));
                        }
                    }
                }

                if (kindFilter.acceptsKinds(KindFilter.VARIABLES_MASK) && !excludes.contains(NonExtensionsExclude.INSTANCE)) {
                    Iterator<DescriptorName> propertyNames = scope.propertyNames(kindFilter).iterator();

                    while (propertyNames.hasNext()) {
                        final DescriptorName name = propertyNames.next();
                        if ((Boolean) nameFilter.invoke(name)) {
                            result.addAll(scope.variables(name, location));
                        }
                    }
                }

                return (Collection) CollectionUtils.n1(result);
            case 1:
                return this.computeSet();
            case 2:
                // Kind 2 bypasses computeSet and returns the scope's member index as it is.
                return scope.memberIndex();
            case 3:
                return this.computeSet();
            default:
                return this.computeSet();
        }
    }
}
