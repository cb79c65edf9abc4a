/*
 * Turns a font family, weight, style and synthesis into a TypefaceResult, checking a request cache
 * before loading. resolveTypeface normalises the weight through weightResolver, builds a
 * TypefaceRequest and passes it to resolveFont. resolveFont returns a cached result if it is still
 * cacheable. Otherwise it loads the font outside the lock and stores the result, if cacheable,
 * unless another result was stored meanwhile.
 */
package unnamed;

import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import kotlin.jvm.internal.Intrinsics;

public final class FontFamilyResolver implements FontResolver {
   public final NativeFontLoader platformFontLoader;
   public final WeightResolver weightResolver;
   public final io.sentry.y2 typefaceRequestCache;
   public final FontLoadCache fontCache;
   public final Handler2 pendingRequests;
   public final DispatchFunction deferredLoader;

   public final TypefaceResult resolveFont(TypefaceRequest typefaceRequest) {
      io.sentry.y2 cache = this.typefaceRequestCache;
      TypefaceLoadFunction loader = new TypefaceLoadFunction(this, typefaceRequest, 18);
      // The lookup runs under the cache's CacheLock. A cached result that is no longer cacheable
      // is removed, so the font is loaded again below.
      synchronized((CacheLock)cache.c) {
         TypefaceResult typefaceResult = (TypefaceResult)((RequestLruCache)cache.d).get(typefaceRequest);
         if (typefaceResult != null) {
            if (typefaceResult.isCacheable()) {
               return typefaceResult;
            }

            ((RequestLruCache)cache.d).remove(typefaceRequest);
         }
      }

      TypefaceResult loaded;
      // The load runs outside the lock, so a slow load does not block other lookups. Any exception
      // becomes an IllegalStateException with the original as its cause.
      try {
         loaded = (TypefaceResult)loader.invoke(new TypefaceLoadFunction(cache, typefaceRequest, 19));
      } catch (Exception e) {
         throw new IllegalStateException("Could not load font", e);
      }

      TypefaceResult finalResult = loaded;
      synchronized((CacheLock)cache.c) {
         // If another thread cached a result meanwhile, that entry is kept, but this call still
         // returns its own loaded result.
         if (((RequestLruCache)cache.d).get(typefaceRequest) == null && finalResult.isCacheable()) {
            ((RequestLruCache)cache.d).put(typefaceRequest, finalResult);
         }

         return finalResult;
      }
   }

   public final TypefaceResult resolveTypeface(FontFamilySpec fontFamily, FontWeightSpec fontWeight, int fontStyle, int fontSynthesis) {
      Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
      WeightResolver resolver = this.weightResolver;
      // The weight is resolved first, so the request key carries the resolved weight, not the
      // caller's.
      FontWeightSpec resolvedWeight = resolver.resolveWeight(fontWeight);
      TypefaceRequest request = new TypefaceRequest(fontFamily, resolvedWeight, fontStyle, fontSynthesis, null);
      return this.resolveFont(request);
   }

   public FontFamilyResolver(NativeFontLoader platformFontLoader, ResolveInterceptor platformResolveInterceptor) {
      // Every instance takes the same static REQUEST_CACHE, so cached typefaces are shared across
      // resolvers.
      io.sentry.y2 typefaceRequestCache = FontResolverDefaults.REQUEST_CACHE;
      FontLoadCache fontCache = new FontLoadCache(FontResolverDefaults.LOAD_CACHE_STORE);
      Handler2 pendingRequests = new Handler2(10);
      Intrinsics.checkNotNullParameter(typefaceRequestCache, "typefaceRequestCache");
      this.platformFontLoader = platformFontLoader;
      this.weightResolver = platformResolveInterceptor;
      this.typefaceRequestCache = typefaceRequestCache;
      this.fontCache = fontCache;
      this.pendingRequests = pendingRequests;
      this.deferredLoader = new DispatchFunction(this, 9);
   }
}
