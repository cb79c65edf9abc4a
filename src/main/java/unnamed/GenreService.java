/*
 * Keeps the top genres and all categories in memory and in two key-value stores, and tracks a
 * module version for each of the keys "genres" and "categories". At startup, onRestore records the
 * saved versions and queues background load tasks. loadFromCache reads both stores and asks the
 * listener to update any key whose stored value is missing. fetchCategories runs a blocking
 * network request and refreshes the cache on success. clearCache drops memory, versions and stored
 * copies together.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.CategoryList;
import tv.mirada.iris.android.androidinterface.model.GenreList;
import tv.mirada.iris.android.androidinterface.model.Genre;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class GenreService extends ServiceBase implements ModuleService, DownloadSession {
    public String genre;
    public String category;
    public final GenreRepository genreRepository;
    public final GenreNetworkClient networkClient;
    public ModuleUpdater listener;
    public GenreList topGenres;
    public CategoryList allCategories;
    public final KeyValueStore genreStore;
    public final KeyValueStore categoryStore;

    /**
     * Blocks the calling thread until the categories response arrives. The request is passed the
     * stored categories version and the client's settings value.
     */
    public final Result fetchCategories() {
        Result categories;
        GenreNetworkClient client = this.networkClient;
        String country = this.category;
        try {
            Result2 response = ((CategoryApi) client.api).getCategories(RequestParams.DEFAULT, country, ((ClientSettings) client.settings).value).execute();
            Intrinsics.checkNotNullExpressionValue(response, "response");
            categories = GenreNetworkClient.toResult(response);
        } catch (Throwable error) {
            categories = new Result(-1, (short) -1, ErrorCode.GENERIC_ERROR, null, error);
        }
        // Only a successful result replaces allCategories and its stored copy. On failure the
        // previously cached value stays in place.
        if (categories.isSuccessful()) {
            CategoryList loaded = (CategoryList) categories.data;
            this.allCategories = loaded;
            this.categoryStore.save(loaded, "GenreService.allcategories");
        }
        return categories;
    }

    /**
     * Maps each requested id to the first Genre found by searching every top-level genre, and
     * collects the matches into a TreeSet, so the result is ordered and holds no duplicates. Null
     * ids and ids with no match are dropped, and a null topGenres or list gives an empty
     * GenreList.
     */
    public final GenreList filterTopGenres(List list) {
        TreeSet set = new TreeSet();
        try {
            GenreList current = this.topGenres;
            if (current != null && list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    GenreList genres = this.topGenres;
                    String id = (String) list.get(i);
                    Set all = genres.genres;
                    Genre match = null;
                    if (id != null && all != null) {
                        // first non-null match from any top-level genre wins
                        for (Genre genre : (Set<Genre>) all) {
                            if (genre != null) {
                                match = genre.find(id);
                                if (match != null) {
                                    break;
                                }
                            }
                        }
                    }
                    if (match != null) {
                        set.add(match);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GenreList(set);
    }

    @Override
    public final Set getKeys() {
        HashSet hashSet = new HashSet(2);
        Collections.addAll(hashSet, "genres", "categories");
        return hashSet;
    }

    @Override
    public final void setModuleVersion(String module, String version) {
        if (module.equals("genres")) {
            this.genre = version;
        } else if (module.equals("categories")) {
            this.category = version;
        }
    }

    @Override
    public final void updateLocale(String value) {
        this.genreRepository.updateLocale(value);
        this.networkClient.updateLocale(value);
    }

    @Override
    public final void onRestore(Map map) {
        // Each entry present in the map records its version and queues a ModuleLoadTask on the
        // background executor. The third argument is 0 for the genres task and 1 for the
        // categories task.
        ModuleInfo moduleInfo = (ModuleInfo) map.get("genres");
        if (moduleInfo != null) {
            this.genre = moduleInfo.version;
            AppExecutors.background.execute(new ModuleLoadTask(this, moduleInfo, 0));
        }
        ModuleInfo moduleInfo2 = (ModuleInfo) map.get("categories");
        if (moduleInfo2 != null) {
            this.category = moduleInfo2.version;
            AppExecutors.background.execute(new ModuleLoadTask(this, moduleInfo2, 1));
        }
    }

    @Override
    public final void setListener(ModuleUpdateListener moduleUpdater) {
        this.listener = moduleUpdater;
    }

    @Override
    public final void loadFromCache() {
        this.topGenres = (GenreList) this.genreStore.load("GenreService.topgenres");
        this.allCategories = (CategoryList) this.categoryStore.load("GenreService.allcategories");
        // A null after loading means nothing was stored under that key, so the listener is asked
        // to refresh it.
        if (this.topGenres == null) {
            this.listener.requestUpdate("genres");
        }
        if (this.allCategories == null) {
            this.listener.requestUpdate("categories");
        }
    }

    @Override
    public final void clearCache() {
        this.topGenres = null;
        this.allCategories = null;
        this.genre = null;
        this.category = null;
        this.genreStore.remove("GenreService.topgenres");
        this.categoryStore.remove("GenreService.allcategories");
    }

    /**
     * The listener starts as a NoOpModuleUpdater, so loadFromCache has a listener to call even
     * before setListener runs.
     */
    public GenreService(StreamSerializer genreStore, StreamSerializer categoryStore, GenreRepository genreRepository, GenreNetworkClient networkClient) {
        super("GenreService", 0);
        this.listener = new NoOpModuleUpdater();
        this.genreStore = genreStore;
        this.categoryStore = categoryStore;
        this.genreRepository = genreRepository;
        this.networkClient = networkClient;
    }
}
