/*
 * Enqueues one content download by resolving a logo and a thumbnail URL, saving a pending download
 * record through the downloader's store, then checking the license and certificate URLs and, when
 * they hold, submitting a start task. The downloader supplies the store, the task runners and the
 * license service used throughout, and every other input arrives through the constructor. invoke
 * returns a DownloadResult whose error is set on failure, and each failure after the save deletes
 * the new record. Protected content fetches its license inside this call, before the start task is
 * queued.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.comms.download.DownloadStatus;
import tv.mirada.iris.android.androidinterface.comms.download.DownloadError;
import tv.mirada.iris.android.androidinterface.model.DownloadInfo;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public final class DownloadEnqueueAction extends TaskBase implements Function0 {
   public final Downloader downloader;
   public final ContentType3 contentDelivery;
   public final String contentId;
   public final String contentTitle;
   public final String episodeTitle;
   public final ContentSource downloadType;
   public final String imageUrl;
   public final String licenseUrl;
   public final String certificateUrl;
   public final ContentItem request;
   public final MessageSource product;
   public final Content playerContext;
   public final Playable quality;
   /**
    * Handed on unchanged to the start task.
    */
   public final int retryCount;
   public final String fullTitle;

   public DownloadEnqueueAction(Downloader downloader, ContentItem request, Content playerContext, ContentSource downloadType, Playable quality, String contentId, String contentTitle, String episodeTitle, String fullTitle, String imageUrl, ContentType3 contentDelivery, MessageSource product, String licenseUrl, String certificateUrl, int retryCount) {
      super(0);
      this.downloader = downloader;
      this.request = request;
      this.playerContext = playerContext;
      this.downloadType = downloadType;
      this.quality = quality;
      this.contentId = contentId;
      this.contentTitle = contentTitle;
      this.episodeTitle = episodeTitle;
      this.fullTitle = fullTitle;
      this.imageUrl = imageUrl;
      this.contentDelivery = contentDelivery;
      this.product = product;
      this.licenseUrl = licenseUrl;
      this.certificateUrl = certificateUrl;
      this.retryCount = retryCount;
   }

   // Stores the download record, then schedules the download once its URLs (and, for protected content, the license) are available.
   @Override
   public final Object invoke() {
      Downloader downloader = this.downloader;
      ContentItem request = this.request;
      Content item = request.item;
      AppContext.getContext();
      // The logo may carry a drawable resource, an image asset with a URL, both or neither; each
      // part is pulled out separately and stays null when absent.
      LogoInfo logoInfo = ContentUtils.findLogo(item, request);
      Integer logoRes;
      if (logoInfo != null) {
         logoRes = logoInfo.drawableRes;
      } else {
         logoRes = null;
      }

      ImageSource logoImage;
      if (logoInfo != null) {
         logoImage = logoInfo.image;
      } else {
         logoImage = null;
      }

      ImageAsset logoAsset;
      if (logoImage instanceof ImageAsset) {
         logoAsset = (ImageAsset) logoImage;
      } else {
         logoAsset = null;
      }

      String logoUrl = logoAsset != null ? logoAsset.url : null;
      DownloadStore store = downloader.store;
      Pair2 logoEntry;
      // Without a drawable resource, both the entry name and the stored logo are null.
      if (logoRes == null) {
         logoEntry = new Pair2(null, null);
      } else {
         // The resource entry name is the key under which the store keeps an already saved logo.
         String resourceEntryName = AppContext.getContext().getResources().getResourceEntryName(logoRes);
         String savedLogo = store.dao.getLogo(resourceEntryName);
         logoEntry = new Pair2(resourceEntryName, savedLogo);
      }

      String logoResourceName = (String) logoEntry.first;
      String storedLogo = (String) logoEntry.second;
      byte[] logoBytes;
      // Logo bytes are produced only when the store holds nothing under that name, so a stored
      // logo is not encoded again.
      if (storedLogo == null && logoRes != null) {
         Drawable drawable = ContextCompat.getDrawable(AppContext.getContext(), logoRes);
         if (drawable != null) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
               bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof VectorDrawable) {
               VectorDrawable vectorDrawable = (VectorDrawable) drawable;
               // Vector drawables are drawn onto an ARGB_8888 bitmap of their intrinsic size; any
               // other drawable type gives no bytes.
               bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
               if (bitmap != null) {
                  Canvas canvas = new Canvas(bitmap);
                  drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                  drawable.draw(canvas);
               } else {
                  bitmap = null;
               }
            } else {
               bitmap = null;
            }

            if (bitmap != null) {
               ByteArrayOutputStream stream = new ByteArrayOutputStream();
               try {
                  // WEBP_LOSSLESS exists only from API 30, so older versions use lossy WEBP at
                  // quality 100.
                  if (Build.VERSION.SDK_INT >= 30) {
                     bitmap.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, stream);
                  } else {
                     bitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream);
                  }
                  // A rasterized bitmap is recycled after encoding, so it must not be used again. A
                  // BitmapDrawable's own bitmap is shared and is left alone.
                  if (!(drawable instanceof BitmapDrawable)) {
                     bitmap.recycle();
                  }
                  logoBytes = stream.toByteArray();
               } catch (Throwable e) {
                  // The stream is closed with the failure attached, and the failure is rethrown.
                  try {
                     throw e;
                  } finally {
                     IoUtils.closeFinally(stream, e);
                  }
               }
               // On success the stream is closed with no failure.
               IoUtils.closeFinally(stream, null);
            } else {
               logoBytes = null;
            }
         } else {
            logoBytes = null;
         }
      } else {
         logoBytes = null;
      }

      ImageLoaderConfig imageConfig = (ImageLoaderConfig) AppContext.imageConfig.getValue();
      ImageType imageType = ImageType.SNAPSHOT;
      ImageSizeSelector selector = new ImageSizeSelector(imageConfig, imageType);
      ImageAsset thumbnail = ImageResolver.find(this.playerContext.images, imageType, AppContext.getContext());
      String thumbnailUrl;
      if (thumbnail != null) {
         // The thumbnail is sized for half or a quarter of the display width; on a 1920-pixel
         // display the selector is asked for 960 or 480.
         boolean halfWidth = ContentUtils.useHalfWidth();
         ImageDimension[] sizes = thumbnail.sizes;
         ImageDimension size;
         if (halfWidth) {
            size = selector.select(sizes, ScreenMetrics.of(AppContext.settings().display).width / 2, Integer.MAX_VALUE);
         } else {
            size = selector.select(sizes, ScreenMetrics.of(AppContext.settings().display).width / 4, Integer.MAX_VALUE);
         }
         thumbnailUrl = thumbnail.urlFor(size);
      } else {
         thumbnailUrl = null;
      }

      ContentSource downloadType = this.downloadType;
      String downloadTypeName = downloadType.toString();
      Playable quality = this.quality;
      int width = quality.width;
      int height = quality.height;
      Date date = new Date();
      // The record starts as PENDING, stamped with the current time, and carries both the logo URL
      // and the stored logo text.
      DownloadInfo downloadInfo = new DownloadInfo(this.contentId, this.contentTitle, this.episodeTitle, this.fullTitle, this.imageUrl, downloadTypeName, width, height, thumbnailUrl, null, logoUrl, storedLogo, DownloadStatus.PENDING, this.contentDelivery, this.request, this.product, date, false);
      String deliveryId = downloadInfo.contentDelivery.id;
      String profileId = downloadInfo.profileId;
      // Action 12 runs for this profile and delivery before the record is saved.
      downloader.execute(new DownloaderAction(12, downloader, profileId, deliveryId));
      // The save receives the freshly encoded logo bytes, or null, together with the resource
      // name.
      DownloadResult result = store.dao.saveDownload(downloadInfo, logoBytes, logoResourceName);
      // The saved record is looked up again by content id; when it is found, an update carrying
      // the license URL, or the text "null" when there is none, is posted to the main runner.
      DownloadInfo existing = downloader.findDownload(downloadInfo.contentId);
      if (existing != null) {
         String licenseUrl = this.licenseUrl;
         String url = licenseUrl == null ? "null" : licenseUrl;
         DownloadUpdateTask update = new DownloadUpdateTask(1, url, existing);
         ((TaskRunner) downloader.tasks).mainRunner.post(update);
      }

      // A failed save deletes the record and returns the save's own result.
      if ((DownloadError) result.error != null) {
         downloader.delete(downloadInfo);
      } else {
         String licenseUrl = this.licenseUrl;
         String contentId = this.contentId;
         int retryCount = this.retryCount;
         // A license URL that is null or blank fails the check for every download type.
         if (licenseUrl != null && !StringUtils2.isBlank(licenseUrl)) {
            ContentSource clear = ContentSource.CLEAR;
            String certificateUrl = this.certificateUrl;
            // Clear downloads need only the license URL; any other type also needs a non-blank
            // certificate URL.
            if (downloadType == clear || (certificateUrl != null && !StringUtils2.isBlank(certificateUrl))) {
               String fullTitle = this.fullTitle;
               if (downloadType != clear) {
                  Intrinsics.checkNotNull(certificateUrl);
                  // The license is fetched within this call, so invoke waits for the license
                  // service to return.
                  byte[] license = downloader.licenseService.fetchLicense(contentId, licenseUrl, certificateUrl);
                  if (license != null) {
                     // The start task gets the license bytes, and the result carries no error and
                     // TRUE.
                     DownloadStartTask task = new DownloadStartTask(downloader, contentId, licenseUrl, fullTitle, retryCount, license);
                     ((TaskRunner) downloader.tasks).submit(task);
                     return new DownloadResult(null, Boolean.TRUE);
                  }
                  // With no license, the record is deleted and the license error is returned.
                  downloader.delete(downloadInfo);
                  return new DownloadResult(DownloadError.FAILED_TO_DOWNLOAD_LICENSE, null);
               }
               // Clear content starts without license bytes.
               DownloadStartTask task = new DownloadStartTask(downloader, contentId, licenseUrl, fullTitle, retryCount, null);
               ((TaskRunner) downloader.tasks).submit(task);
               return new DownloadResult(null, Boolean.TRUE);
            }
         }
         // Reached when a required URL is missing or blank.
         downloader.delete(downloadInfo);
         result = new DownloadResult(DownloadError.INVALIDS_URLS, null);
      }

      return result;
   }
}
