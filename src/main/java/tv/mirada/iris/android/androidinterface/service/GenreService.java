/*
 * Keeps a genre list and a category list in memory, backed by two serializers under fixed keys and
 * refreshed from two API clients. Revisions arrive through module updates or version-info changes.
 * onModulesUpdated stores the revision, then fetches each named list on the background task
 * service and reports success to updater. updater stays a NullDataSourceUpdater until
 * setVersionInfoService replaces it. loadFromCache restores both lists and marks any absent one as
 * missing; clearCache drops the lists, the revisions and the stored copies.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.genre.CategoryApiClient;
import tv.mirada.iris.android.androidinterface.comms.genre.GenreApiClient;
import tv.mirada.iris.android.androidinterface.model.CategoryList;
import tv.mirada.iris.android.androidinterface.model.Genre;
import tv.mirada.iris.android.androidinterface.model.GenreList;

public class GenreService extends Service
        implements VersionInfoDataSourceObserver, RetrofitService {

    public final GenreDataSource genreSource;
    public final CategoryDataSource categorySource;
    public final Serializer genreStore;
    public final Serializer categoryStore;

    /**
     * These are passed to the fetch calls and stay null until a module update or version change
     * sets them.
     */
    public String genresRevision;
    public String categoriesRevision;

    public GenreList genres;
    public CategoryList categories;
    /**
     * Calls made before setVersionInfoService go to this default updater.
     */
    public DataSourceUpdater updater = new NullDataSourceUpdater();

    public GenreService(final GenreListSerializer genreSerializer, final CategoryListSerializer categorySerializer,
                        final GenreApiClient genreSource, final CategoryApiClient categorySource) {
        super("GenreService", 0);
        this.genreStore = genreSerializer;
        this.categoryStore = categorySerializer;
        this.genreSource = genreSource;
        this.categorySource = categorySource;
    }

    @Override
    public final void onModulesUpdated(final Map modules) {
        tv.mirada.iris.android.androidinterface.model.Module module =
                (tv.mirada.iris.android.androidinterface.model.Module) modules.get("genres");
        if (module != null) {
            // The lambda reads the field when it runs, so a revision set again before the task
            // starts is the one sent.
            this.genresRevision = module.getVersion();
            // Each list is fetched off the caller's thread; its module counts as handled once the
            // fetch succeeds.
            final tv.mirada.iris.android.androidinterface.model.Module genresModule = module;
            AndroidIrisInterface.backgroundTasksService.execute(() -> {
                if (refreshGenres().isSuccess()) {
                    this.updater.updateModule("genres", genresModule);
                }
            });
        }
        // The categories fetch runs as a separate task, so it succeeds or fails independently of
        // the genres fetch.
        module = (tv.mirada.iris.android.androidinterface.model.Module) modules.get("categories");
        if (module != null) {
            this.categoriesRevision = module.getVersion();
            final tv.mirada.iris.android.androidinterface.model.Module categoriesModule = module;
            AndroidIrisInterface.backgroundTasksService.execute(() -> {
                if (refreshCategories().isSuccess()) {
                    this.updater.updateModule("categories", categoriesModule);
                }
            });
        }
    }

    @Override
    public final void loadFromCache() {
        // These keys must match the ones used by the refresh methods and clearCache.
        this.genres = (GenreList) this.genreStore.load("GenreService.topgenres");
        this.categories = (CategoryList) this.categoryStore.load("GenreService.allcategories");
        // A null here means nothing was stored, or the serializer returned null.
        if (this.genres == null) {
            this.updater.markMissing("genres");
        }
        if (this.categories == null) {
            this.updater.markMissing("categories");
        }
    }

    // builds a new list; the stored list of genres is not modified
    public final GenreList buildGenreList(List genreNames) {
        // TreeSet orders the result by Genre's natural order and collapses repeats, and names with
        // no matching genre are skipped. With names ["a", "x", "a"] and no genre x, the list holds
        // genre a once. Before genres is loaded, or with null names, the list is empty.
        TreeSet set = new TreeSet();
        try {
            if (this.genres != null && genreNames != null) {
                int size = genreNames.size();
                for (int i = 0; i < size; i++) {
                    Genre genre = findGenre((String) genreNames.get(i));
                    if (genre != null) {
                        set.add(genre);
                    }
                }
            }
        } catch (Exception e) {
            // A failure partway returns the genres gathered so far instead of throwing.
            e.printStackTrace();
        }
        return new GenreList(set);
    }

    /**
     * Does a linear scan for the first genre with a matching id; a null id never matches. Callers
     * must ensure genres is not null.
     */
    private Genre findGenre(String id) {
        for (Object genre : this.genres.genres) {
            if (id != null && id.equals(((Genre) genre).id)) {
                return (Genre) genre;
            }
        }
        return null;
    }

    /**
     * On success, replaces both the in-memory and the stored list. On failure, both stay as they
     * were, and the Result is returned either way.
     */
    public final Result refreshGenres() {
        Result result = this.genreSource.fetchGenres(this.genresRevision);
        if (result.isSuccess()) {
            this.genres = (GenreList) result.getData();
            this.genreStore.save(this.genres, "GenreService.topgenres");
        }
        return result;
    }

    public final Result refreshCategories() {
        // Follows the same pattern as refreshGenres: the list is replaced and saved only when the
        // fetch succeeds.
        Result result = this.categorySource.fetchCategoryList(this.categoriesRevision);
        if (result.isSuccess()) {
            this.categories = (CategoryList) result.getData();
            this.categoryStore.save(this.categories, "GenreService.allcategories");
        }
        return result;
    }

    @Override
    public final Set getObservedModules() {
        // These names must match the keys that onModulesUpdated reads from the map.
        HashSet set = new HashSet(2);
        Collections.addAll(set, "genres", "categories");
        return set;
    }

    @Override
    public final void setVersionInfoService(VersionInfoService versionInfoService) {
        // The version info service becomes the updater that later receives updateModule and
        // markMissing calls.
        this.updater = versionInfoService;
    }

    @Override
    public final void clearCache() {
        this.genres = null;
        this.categories = null;
        // With the revisions cleared, the next fetch sends a null revision.
        this.genresRevision = null;
        this.categoriesRevision = null;
        this.genreStore.delete("GenreService.topgenres");
        this.categoryStore.delete("GenreService.allcategories");
    }

    @Override
    public final void onVersionInfoChanged(String module, String version) {
        // Throws when module is null. Module names other than these two are ignored.
        if (module.equals("genres")) {
            this.genresRevision = version;
        } else if (module.equals("categories")) {
            this.categoriesRevision = version;
        }
    }

    @Override
    public final void setEndpoint(String endpoint) {
        // Both clients always share the same endpoint.
        this.genreSource.setEndpoint(endpoint);
        this.categorySource.setEndpoint(endpoint);
    }

    public interface GenreDataSource extends RetrofitService {
        /**
         * Receives the current genres revision from refreshGenres.
         */
        Result fetchGenres(String str);
    }

    public interface CategoryDataSource extends RetrofitService {
        /**
         * Receives the current categories revision from refreshCategories.
         */
        Result fetchCategoryList(String str);
    }
}
