/*
 * Gives type nodes an identity based on their classifier. A classifier that is neither an error
 * nor local is keyed by its fully qualified name, and any other classifier falls back to the
 * object's identity. The hash is computed once and cached. Equality checks the cheap things first
 * (hash, then parameter count) and only then asks the subclass to compare the two classifiers.
 * Supertypes come from a value built over the storage manager and read as a SupertypeSet.
 * Subclasses supply the supertype computation, the default supertype and the declaration root.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.List;

public abstract class AbstractClassifierDescriptor implements TypeNode {
    /**
     * Zero means the hash is not computed yet. A real hash of zero is therefore recomputed on
     * every call instead of being served from the cache.
     */
    public int cachedHashCode;
    public final ComputedValue supertypesLazy;

    public AbstractClassifierDescriptor(LazyStorage storageManager) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        // The storage manager must be a LockingStorage, or this cast throws.
        this.supertypesLazy = new ComputedValue((LockingStorage) storageManager, new DispatchLambda2(this, 6), new ClassifierLambda(this, 4));
    }

    public abstract Collection computeSupertypes();

    @Override
    public final boolean equals(Object obj) {
        return equalsImpl(obj);
    }

    public abstract TypeRef getDefaultSupertypeIfEmpty();

    public abstract DeclarationRoot getDeclarationRoot();

    @Override
    public final List getSupertypes() {
        return ((SupertypeSet) this.supertypesLazy.invoke()).types;
    }

    @Override
    public final int hashCode() {
        return computeHashCode();
    }

    public abstract boolean isSameClassAs(Classifier classifier);

    public List refineSupertypes(List list) {
        return list;
    }

    public final boolean equalsImpl(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeNode)) {
            return false;
        }
        // Nodes whose classifier is an error or local hash by identity, so two different such
        // instances usually stop here.
        if (obj.hashCode() != computeHashCode()) {
            return false;
        }
        TypeNode other = (TypeNode) obj;
        if (other.getParameters().size() != getParameters().size()) {
            return false;
        }
        Classifier descriptor = getDescriptor();
        Classifier otherDescriptor = other.getDescriptor();
        if (otherDescriptor == null) {
            return false;
        }
        // only classifiers that are neither erroneous nor local are compared by class
        if (!ErrorChecks.isError(descriptor) && !DescriptorTools.isLocal(descriptor)
                && !ErrorChecks.isError(otherDescriptor) && !DescriptorTools.isLocal(otherDescriptor)) {
            // Example: two nodes whose classifiers share a qualified name and parameter count
            // reach this point, and the subclass has the final say.
            return isSameClassAs(otherDescriptor);
        }
        // Error or local classifiers never match another instance. Only the identity check at the
        // top can return true for them.
        return false;
    }

    public Collection getAdditionalSupertypes(boolean z) {
        return EmptyListHolder.INSTANCE;
    }

    public void refineSupertype(TypeRef type) {
        Intrinsics.checkNotNullParameter(type, "type");
    }

    public final int computeHashCode() {
        int i = this.cachedHashCode;
        if (i != 0) {
            return i;
        }
        Classifier descriptor = getDescriptor();
        boolean named = true;
        if (ErrorChecks.isError(descriptor) || DescriptorTools.isLocal(descriptor)) {
            named = false;
        }
        // A named classifier gives equal hashes across instances, which keeps hashing consistent
        // with the name-based equality above.
        int hashCode = named ? DescriptorTools.fqName(descriptor).hashCode() : System.identityHashCode(this);
        this.cachedHashCode = hashCode;
        return hashCode;
    }
}
