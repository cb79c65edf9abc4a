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

import unnamed.g7;

/**
 * Caches genre and category lists in storage. Revisions come from version info and are passed on
 * when fetching.
 */
public class GenreService extends Service
        implements VersionInfoDataSourceObserver, RetrofitService {

    public final GenreDataSource genreSource;
    public final CategoryDataSource categorySource;
    public final Serializer genreStore;
    public final Serializer categoryStore;

    public String genresRevision;
    public String categoriesRevision;

    public GenreList genres;
    public CategoryList categories;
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
            this.genresRevision = module.version;
            // The final argument tells the task which list to refresh: 0 for genres, 1 for
            // categories.
            AndroidIrisInterface.backgroundTasksService.execute(new g7(this, module, 0));
        }
        module = (tv.mirada.iris.android.androidinterface.model.Module) modules.get("categories");
        if (module != null) {
            this.categoriesRevision = module.version;
            AndroidIrisInterface.backgroundTasksService.execute(new g7(this, module, 1));
        }
    }

    @Override
    public final void loadFromStorage() {
        // Storage keys must match the ones used by save and by clearCache.
        this.genres = (GenreList) this.genreStore.load("GenreService.topgenres");
        this.categories = (CategoryList) this.categoryStore.load("GenreService.allcategories");
        // Marking a list missing lets the updater fetch it again.
        if (this.genres == null) {
            this.updater.markMissing("genres");
        }
        if (this.categories == null) {
            this.updater.markMissing("categories");
        }
    }

    // builds a new list; the stored list of genres is not modified
    public final GenreList buildGenreList(List genreNames) {
        // Sorted and free of duplicates, and names that cannot be found are skipped. Any exception
        // yields only the genres gathered before it.
        TreeSet set = new TreeSet();
        try {
            if (this.genres != null && genreNames != null) {
                int size = genreNames.size();
                for (int i = 0; i < size; i++) {
                    Genre genre = this.genres.findById((String) genreNames.get(i));
                    if (genre != null) {
                        set.add(genre);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GenreList(set);
    }

    public final Result refreshCategories() {
        Result result = this.categorySource.fetchCategoryList(this.categoriesRevision);
        // On failure the cached list stays as it was and nothing is saved.
        if (result.isSuccess()) {
            this.categories = (CategoryList) result.data;
            this.categoryStore.save(this.categories, "GenreService.allcategories");
        }
        return result;
    }

    @Override
    public final Set getObservedModules() {
        HashSet set = new HashSet(2);
        Collections.addAll(set, "genres", "categories");
        return set;
    }

    @Override
    public final void setVersionInfoService(VersionInfoService versionInfoService) {
        this.updater = versionInfoService;
    }

    @Override
    public final void clearCache() {
        // Clearing the revisions too makes the next fetch request the full lists.
        this.genres = null;
        this.categories = null;
        this.genresRevision = null;
        this.categoriesRevision = null;
        this.genreStore.delete("GenreService.topgenres");
        this.categoryStore.delete("GenreService.allcategories");
    }

    @Override
    public final void onVersionInfoChanged(String str, String str2) {
        // Throws when str is null. Module names other than these two are ignored.
        if (str.equals("genres")) {
            this.genresRevision = str2;
        } else if (str.equals("categories")) {
            this.categoriesRevision = str2;
        }
    }

    @Override
    public final void setEndpoint(String endpoint) {
        this.genreSource.setEndpoint(endpoint);
        this.categorySource.setEndpoint(endpoint);
    }

    public interface GenreDataSource extends RetrofitService {
        Result fetchGenres(String str);
    }

    public interface CategoryDataSource extends RetrofitService {
        Result fetchCategoryList(String str);
    }
}
