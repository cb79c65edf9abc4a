/*
 * Keeps the home layout and its menus available: the home is held in a volatile field, menus,
 * pages and items sit in time-limited caches, and copies persist in the home and menu stores.
 * markStopped restores the persisted pair and recomputes the selected menu item and menu, while
 * refresh, loadFromCache and scheduleRefresh hand the real work to ElementsTask on the background
 * executor. Session, content and purchase events invalidate the client and trigger that refresh.
 * downloadMenuImages mirrors menu artwork into data storage under keys from imageCacheKey, and
 * clearCache wipes memory, stores and those files together.
 */
package unnamed;

import tv.mirada.iris.uiframework.components.ads.BannerItem;
import tv.mirada.iris.android.androidinterface.comms.Result;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ElementsService extends ServiceBase implements ElementsApi, DownloadSession {
   public final ElementsClient elementsClient;
   public final Clock2 clock;
   public final DefaultMenuProvider defaultHomeProvider;
   public final DataStorage dataStorage;
   public final ImageLoader backgroundTasksService;
   public final KeyValueStore homeStore;
   public final KeyValueStore menuStore;
   public final ConfigProvider configProvider;
   public final SessionProvider sessionProvider;
   public final EnvironmentSettings environmentSettings;
   public final TimedCache itemCache;
   public final TimedCache pageCache;
   public final TimedCache menuCache;
   /**
    * Monitor for claimRefresh, so reading and setting checkedForRefresh happen as one step across
    * threads.
    */
   public final Object lock;
   public boolean initialized;
   public boolean refreshing;
   public boolean checkedForRefresh;
   public boolean updating;
   public final RetryPolicy retryPolicy;
   /**
    * Shared across threads; methods copy it into a local before testing it, so a concurrent
    * clearCache cannot null it between the check and the use.
    */
   public volatile HomeContent cachedHome;
   public volatile String homeKey;
   public volatile MenuItem selectedMenuItem;
   public volatile Menu selectedMenu;
   public final ServiceCallback callback;

   public ElementsService(ElementsClient elementsClient, Clock2 clock, DefaultMenuProvider defaultHomeProvider, DataStorage dataStorageService, ImageLoader backgroundTasksService, HomeStore homeStore, MenuStore menuStore, ConfigProvider configProvider, SessionProvider sessionProvider, EnvironmentSettings environmentSettings) {
      super("ElementsService", 0);
      this.elementsClient = elementsClient;
      this.clock = clock;
      this.defaultHomeProvider = defaultHomeProvider;
      this.dataStorage = dataStorageService;
      this.backgroundTasksService = backgroundTasksService;
      this.homeStore = homeStore;
      this.menuStore = menuStore;
      this.configProvider = configProvider;
      this.sessionProvider = sessionProvider;
      this.environmentSettings = environmentSettings;
      this.itemCache = new TimedCache(clock, 20);
      this.pageCache = new TimedCache(clock, 20);
      this.menuCache = new TimedCache(clock, 1000);
      this.lock = new Object();
      this.retryPolicy = RetryPolicy.DEFAULT;
      this.callback = new ServiceCallback(this, 1);
   }

   /**
    * Restores the persisted home and menu only when the home, the link of its first MenuItem and
    * the stored menu are all present; the menu goes into menuCache with the latest possible Date
    * as expiry, so time alone does not drop it. The selection is recomputed in every case, without
    * notifying listeners.
    */
   @Override
   public final void markStopped() {
      HomeContent home = (HomeContent)this.homeStore.read("elements_home.dat");
      Object found = null;
      if (home != null && home.items != null) {
         for (Object item : (Iterable)home.items) {
            if (item instanceof MenuItem) {
               found = item;
               break;
            }
         }
      }

      MenuItem menuItem = (MenuItem)found;
      Menu menu = (Menu)this.menuStore.read("elements_menu.dat");
      if (home != null && (menuItem != null ? menuItem.link : null) != null && menu != null) {
         this.cachedHome = home;
         this.homeKey = this.configProvider.keyFor("home");
         this.menuCache.put(menuItem.link, menu, new Date(Long.MAX_VALUE));
      }

      this.updateSelectedMenu(false);
   }

   /**
    * Fetches the menu for a link, caches it under the menu's own expiry only when the call
    * succeeded and carried a menu, and returns a copy of the response whose data is that menu, or
    * null on failure.
    */
   public final Result loadMenu(Link link) {
      Result response = this.elementsClient.fetchMenu(link);
      Menu menu = (Menu)response.data;
      if (response.isSuccessful() && menu != null) {
         this.menuCache.put(link, menu, menu.expiry);
      }

      return new Result(response.message, (short)response.status, response.errorCode, menu, response.headers);
   }

   public final String imageCacheKey(String imageUrl) {
      StringBuilder builder = new StringBuilder("elements_menu_img_");
      // The part after the scheme separator is used; without one, the whole address is used.
      int schemeEnd = imageUrl.lastIndexOf("://");
      // Because lastIndexOf is used, an address with several separators keeps only the text after
      // the last one.
      String path = schemeEnd >= 0 ? imageUrl.substring(schemeEnd + 3) : imageUrl;
      return builder.append(path != null ? StringUtils2.replace(path, "/", "-") : null).toString();
   }

   /**
    * Once a call finds a refresh due, checkedForRefresh stays set and every later call returns
    * true without checking again; until then it returns false while the home is fresh and the home
    * key is unchanged.
    */
   public final boolean claimRefresh() {
      synchronized(this.lock) {
         if (!this.checkedForRefresh) {
            // A refresh is due once the refresh time has passed and the cached home has expired,
            // or when the home key no longer matches the configured one.
            boolean expired;
            if (System.currentTimeMillis() > this.clock.refreshAt) {
               HomeContent home = this.validCachedHome();
               // With no valid cached home the expiry counts as 0, so once the refresh time has
               // passed, a missing home, or one whose menu is not cached, is always treated as
               // expired.
               expired = (home != null ? home.expiresAt.getTime() : 0L) <= System.currentTimeMillis();
            } else {
               expired = false;
            }

            if (!expired && Objects.equals(this.homeKey, this.configProvider.keyFor("home"))) {
               return false;
            }
         }

         this.checkedForRefresh = true;
         return true;
      }
   }

   /**
    * An empty link id yields the provider's default menu, an INSTALLED_APP link has no menu, and
    * any other link returns whatever menuCache holds for it, possibly null.
    */
   public final Menu resolveMenu(Link link) {
      if (link.id.length() == 0) {
         return this.defaultHomeProvider.getDefaultMenu();
      } else if (Objects.equals(link.type, "INSTALLED_APP")) {
         return null;
      } else {
         return (Menu)this.menuCache.get(link);
      }
   }

   /**
    * Returns the cached home or, when none is loaded, a placeholder with an ad banner and one
    * sidebar MenuItem that expires ten minutes from now. The placeholder is not stored, so each
    * call made without a cached home builds a fresh one.
    */
   public final HomeContent defaultHome() {
      HomeContent home = this.cachedHome;
      if (home == null) {
         long time = new Date().getTime();
         Date expiresAt = new Date(TimeUnit.MINUTES.toMillis(10L) + time);
         ContentItem[] items = new ContentItem[2];
         items[0] = new BannerItem("default_ad_banner", null, BannerStyle.SLIDER, null);
         Link link = new Link("", "default_menu", null, Boolean.FALSE, null, null, "HOME", null);
         items[1] = new MenuItem("default_menu", MenuType.SIDEBAR, null, link);
         List list = ArrayUtils.toList(items);
         home = new HomeContent(null, "", "", list, expiresAt);
      }

      return home;
   }

   /**
    * Accepts the cached home only when its first MenuItem has a link whose menu is in menuCache; a
    * home lacking a MenuItem or a link, or whose menu is not cached, gives null.
    */
   public final HomeContent validCachedHome() {
      HomeContent home = this.cachedHome;
      if (home == null) {
         return null;
      }

      Object found = null;
      for (Object item : (Iterable)home.items) {
         if (item instanceof MenuItem) {
            found = item;
            break;
         }
      }

      MenuItem menuItem = (MenuItem)found;
      if (menuItem != null) {
         Link link = menuItem.link;
         if (link != null) {
            if ((Menu)this.menuCache.get(link) == null) {
               return null;
            }

            return home;
         }
      }

      return null;
   }

   /**
    * A null or empty id matches in any state; otherwise the id must equal the cached home's
    * homeId, so a non-empty id gives false while no home is cached.
    */
   public final boolean isCurrentHome(String homeId) {
      if (!(homeId == null || homeId.length() == 0)) {
         HomeContent home = this.cachedHome;
         if (!Objects.equals(homeId, home != null ? home.homeId : null)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Assigns local image paths to each menu item, downloads the images not yet stored, clears the
    * paths of items whose download threw and deletes stored images that no item refers to. Blocks
    * the calling thread until every submitted download has ended.
    */
   public final void downloadMenuImages(Menu menu) {
      Iterable items = (Iterable)menu.items;
      ArrayList list = new ArrayList<>(IterableUtils.sizeOrDefault(items, 10));
      for (Object element : items) {
         MenuItemLabels labels = (MenuItemLabels)element;
         MenuItemImages images = new MenuItemImages(labels);
         Map imageMap = images.imageMap;
         String imageUrl = labels.imageUrl;
         if (imageUrl != null) {
            String key = this.imageCacheKey(imageUrl);
            // The path is set before downloading so it already points at the file's future
            // location; a failed download clears it again further down.
            labels.imagePath = this.dataStorage.getFile(key).getAbsolutePath();
            imageMap.put(key, imageUrl);
         }

         String thumbUrl = labels.thumbUrl;
         if (thumbUrl != null) {
            String key = this.imageCacheKey(thumbUrl);
            labels.thumbPath = this.dataStorage.getFile(key).getAbsolutePath();
            imageMap.put(key, thumbUrl);
         }

         String iconUrl = labels.iconUrl;
         if (iconUrl != null) {
            String key = this.imageCacheKey(iconUrl);
            labels.iconPath = this.dataStorage.getFile(key).getAbsolutePath();
            imageMap.put(key, iconUrl);
         }

         list.add(images);
      }

      // This snapshot is taken before any download, so images fetched by this call never become
      // candidates for the deletion at the end.
      Set storedImages = this.dataStorage.listKeys("elements_menu_img_");
      this.logMessage("Downloading menu images...");
      ArrayList downloads = new ArrayList<>();
      for (MenuItemImages images : (ArrayList<MenuItemImages>)list) {
         for (Map.Entry entry : (Set<Map.Entry>)images.imageMap.entrySet()) {
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            // Only keys missing from the snapshot are fetched; a key shared by two items is
            // submitted once per item because the snapshot does not change.
            if (!storedImages.contains(key)) {
               ImageDownloadTask task = new ImageDownloadTask(images, this, value, key);
               ScheduledThreadPoolExecutor executor = this.backgroundTasksService.executor;
               Future future;
               // With the executor shut down nothing is submitted, and the image is neither
               // awaited nor marked failed.
               if (!executor.isShutdown()) {
                  future = executor.submit(task);
               } else {
                  future = null;
               }

               if (future != null) {
                  downloads.add(new ValuePair(images, future));
               }
            }
         }
      }

      for (ValuePair download : (ArrayList<ValuePair>)downloads) {
         Object result;
         try {
            // get() blocks until the task ends; only a thrown exception counts as failure, so a
            // task that returns false leaves the item unmarked.
            result = (Boolean)((Future)download.second).get();
         } catch (Throwable e) {
            result = ResultFactory.createFailure(e);
         }

         if (ResultUtils.exceptionOrNull(result) != null) {
            ((MenuItemImages)download.first).failed = true;
         }
      }

      this.logMessage("Images download finished!!");
      for (Iterator it = CollectionUtils.reversed(list).iterator(); it.hasNext();) {
         MenuItemImages images = (MenuItemImages)it.next();
         // One failed image clears all three paths of that item, including paths whose files were
         // already stored.
         if (images.failed) {
            MenuItemLabels labels = images.labels;
            labels.imagePath = null;
            labels.thumbPath = null;
            labels.iconPath = null;
         }
      }

      // Remove stored images that no menu item refers to any more.
      for (String key : (Set<String>)storedImages) {
         boolean inUse = false;
         for (Object element : list) {
            if (((MenuItemImages)element).imageMap.containsKey(key)) {
               inUse = true;
               break;
            }
         }

         // Keys used by any item are kept, including those whose download failed.
         if (!inUse) {
            this.dataStorage.deleteFile(key);
         }
      }
   }

   /**
    * refresh, scheduleRefresh and loadFromCache all run ElementsTask on the background executor
    * and differ only in the mode number passed.
    */
   public final void scheduleRefresh() {
      ElementsTask task = new ElementsTask(this, 1);
      this.backgroundTasksService.execute(task);
   }

   /**
    * Selects the first MenuItem of the cached or placeholder home and resolves its menu. With
    * notify set, listeners get a ChangeEvent unless the previous and new items both have a type
    * and the type ids match; a first selection, whose previous type is null, therefore always
    * notifies.
    */
   public final void updateSelectedMenu(boolean notify) {
      MenuItem previous = this.selectedMenuItem;
      MenuType previousType = previous != null ? previous.type : null;

      Object found = null;
      for (Object item : (Iterable)this.defaultHome().items) {
         if (item instanceof MenuItem) {
            found = item;
            break;
         }
      }

      this.selectedMenuItem = found instanceof MenuItem ? (MenuItem)found : null;
      MenuItem current = this.selectedMenuItem;
      Link link;
      Menu menu;
      if (current != null && (link = current.link) != null) {
         menu = this.resolveMenu(link);
      } else {
         menu = null;
      }

      this.selectedMenu = menu;
      if (notify) {
         boolean sameType = false;
         if (previousType != null) {
            MenuItem item = this.selectedMenuItem;
            MenuType type = item != null ? item.type : null;
            if (type != null && previousType.id == type.id) {
               sameType = true;
            }
         }

         if (!sameType) {
            this.notifyListeners(new ChangeEvent(3, 14, this));
         }
      }
   }

   /**
    * Any event from SessionService, kind 1 from ContentService or kind 0 from PurchaseService
    * invalidates the client and schedules a background refresh; all other events are ignored.
    */
   @Override
   public final void onEvent(ChangeEvent event) {
      Object source = event.source;
      if (source instanceof SessionService || source instanceof ContentService && event.kind == 1 || source instanceof PurchaseService && event.kind == 0) {
         this.elementsClient.invalidate();
         this.scheduleRefresh();
      }
   }

   /**
    * Passes the user to a task on the background executor instead of handling it on the calling
    * thread.
    */
   @Override
   public final void onUserUpdated(UserProfile user) {
      io.sentry.cache.f task = new io.sentry.cache.f(this, user, 15);
      this.backgroundTasksService.execute(task);
   }

   /**
    * Passes the status to a task on the background executor instead of handling it on the calling
    * thread.
    */
   @Override
   public final void onParentalStatusChanged(ParentalStatus status) {
      io.sentry.cache.f task = new io.sentry.cache.f(this, status, 14);
      this.backgroundTasksService.execute(task);
   }

   @Override
   public final void setBaseUrl(String baseUrl) {
      this.elementsClient.setBaseUrl(baseUrl);
   }

   @Override
   public final void refresh() {
      ElementsTask task = new ElementsTask(this, 0);
      this.backgroundTasksService.execute(task);
   }

   @Override
   public final void loadFromCache() {
      ElementsTask task = new ElementsTask(this, 2);
      this.backgroundTasksService.execute(task);
   }

   /**
    * Drops the in-memory home and key, empties all three caches, resets the client, and removes
    * the persisted home, the persisted menu and every stored entry whose key starts with
    * "elements_", which includes the menu images.
    */
   @Override
   public final void clearCache() {
      this.cachedHome = null;
      this.homeKey = null;
      this.pageCache.clear(CacheKey.PAGES);
      this.itemCache.clear(CacheKey.ITEMS);
      this.menuCache.clear(CacheKey.MENUS);
      this.elementsClient.reset();
      this.homeStore.remove("elements_home.dat");
      this.menuStore.remove("elements_menu.dat");
      this.dataStorage.removeByPrefix("elements_");
   }

}
