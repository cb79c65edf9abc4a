/*
 * Holds a TypefaceCache and a coroutine scope built from the shared defaultScope handler,
 * DefaultDispatcher and a new ParentJob.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TypefaceLoader {
    public static final ErrorHandler defaultScope;
    public final CacheScope scope;
    public final TypefaceCache typefaceCache;

    static {
        ErrorHandler cacheScope = new ErrorHandler(0);
        defaultScope = cacheScope;
    }

    public TypefaceLoader(TypefaceCache typefaceCache) {
        DefaultDispatcher dispatcher = DefaultDispatcher.INSTANCE;
        Intrinsics.checkNotNullParameter(typefaceCache, "asyncTypefaceCache");
        this.typefaceCache = typefaceCache;
        ErrorHandler cacheScope = defaultScope;
        cacheScope.getClass();
        // A new ParentJob is created for each loader, while the ErrorHandler in defaultScope is
        // one object shared by all of them.
        this.scope = Checks.scopeOf(LazyUtils.foldContext(cacheScope, dispatcher).plus(new ParentJob(null)));
    }
}
