/*
 * Supplies ExoPlayer with a DRM session manager for each media item. It builds a
 * DefaultDrmSessionManager from the item's DRM configuration and reuses it while consecutive
 * requests carry an equal configuration. The last configuration and its manager are shared state
 * guarded by lock. createSessionManager wires a license callback from the license URI, a user
 * agent, the request headers, the injected callback and the token-renew provider. It then applies
 * the configuration's multi-session, clear-content and key-set options.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.player.TokenRenewDetailsProvider;
import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

public final class ExoDrmSessionProvider implements DrmSessionManagerProvider {

  /**
   * Guards lastDrmConfiguration and sessionManager, which get reads and replaces together so
   * concurrent callers see a matching pair.
   */
  public final Object lock;

  public MediaItem.DrmConfiguration lastDrmConfiguration;
  public DefaultDrmSessionManager sessionManager;

  public final Context context;
  public final LicenseCallback drmCallback;
  public final TokenRenewDetailsProvider tokenRenewDetailsProvider;

  public ExoDrmSessionProvider(
    Context context,
    LicenseCallback drmCallback,
    TokenRenewDetailsProvider tokenRenewDetailsProvider) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(tokenRenewDetailsProvider, "tokenRenewDetailsProvider");
    this.context = context;
    // Unlike context and the token provider, drmCallback is not null-checked here; it is passed
    // unchanged into each LicenseDrmCallback.
    this.drmCallback = drmCallback;
    this.tokenRenewDetailsProvider = tokenRenewDetailsProvider;

    lock = new Object();
  }

  /**
   * Returns the [DrmSessionManager] for the given [MediaItem].
   *
   * A [DefaultDrmSessionManager] is created for the item's DRM configuration and shared as long
   * as the configuration stays equal. Items without a DRM configuration, or devices below API 18,
   * get [DrmSessionManager.DRM_UNSUPPORTED].
   *
   * @param mediaItem a [MediaItem] for which the session manager is needed.
   *
   * @return the [DrmSessionManager] to use for the item.
   */
  @Override
  public final DrmSessionManager get(MediaItem mediaItem) {
    Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");

    final MediaItem.DrmConfiguration drmConfiguration;
    // A media item without a local configuration is rejected with an exception, at the latest by
    // the Kotlin check below.
    Assertions.checkNotNull(mediaItem.localConfiguration);

    MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
    Intrinsics.checkNotNull(localConfiguration);

    // DRM sessions need API 18 or higher; an item without a DRM configuration, or an older device,
    // gets DRM_UNSUPPORTED without taking the lock.
    if ((drmConfiguration = localConfiguration.drmConfiguration) != null && Util.SDK_INT >= 18) {
      synchronized (lock) {
        // A manager is rebuilt when none exists or the configuration differs by equals. Only the
        // last configuration is remembered: requests with A, A, B, A build managers on the 1st,
        // 3rd and 4th calls, and the 2nd reuses the first.
        if (sessionManager == null || lastDrmConfiguration == null ||
          !Util.areEqual(drmConfiguration, lastDrmConfiguration)) {
          lastDrmConfiguration = drmConfiguration;
          sessionManager = createSessionManager(drmConfiguration);
        } else {
          c50.logDebug("DrmSessionProvider", "DrmConfiguration is equal, sharing the same DrmSessionManager");
        }

        if (sessionManager == null) {
          c50.W1("manager");
        }

        DefaultDrmSessionManager manager = Assertions.checkNotNull(sessionManager);
        Intrinsics.checkNotNullExpressionValue(manager, "checkNotNull<DrmSessionM\u2026    manager\n            )");
        return manager;
      }
    } else {
      DrmSessionManager drmSessionManagerU = DrmSessionManager.DRM_UNSUPPORTED;
      Intrinsics.checkNotNullExpressionValue(drmSessionManagerU, "DRM_UNSUPPORTED");
      return drmSessionManagerU;
    }
  }

  /**
   * Create a [DefaultDrmSessionManager] for the given DRM configuration.
   *
   * @param drmConfiguration a [MediaItem.DrmConfiguration] from a [MediaItem].
   *
   * @return a [DefaultDrmSessionManager]
   */
  public final DefaultDrmSessionManager createSessionManager(MediaItem.DrmConfiguration drmConfiguration) {
    c50.logDebug("DrmSessionProvider", "Creating DRM session manager for drm configuration: " + drmConfiguration);
    // A missing license URI becomes a null URL for LicenseDrmCallback.
    Uri licenseUri = drmConfiguration.licenseUri;
    String licenseUrl = licenseUri == null ? null : String.valueOf(licenseUri);
    LicenseDrmCallback drmCallback = new LicenseDrmCallback(
        licenseUrl,
        UserAgentProvider.get(context),
        drmConfiguration.licenseRequestHeaders,
        this.drmCallback,
        tokenRenewDetailsProvider);

    // FrameworkMediaDrm.DEFAULT_PROVIDER creates the platform MediaDrm for the configuration's
    // scheme UUID.
    DefaultDrmSessionManager.Builder builder = (new DefaultDrmSessionManager.Builder())
        .setUuidAndExoMediaDrmProvider(drmConfiguration.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
        .setMultiSession(drmConfiguration.multiSession)
        .setPlayClearSamplesWithoutKeys(drmConfiguration.playClearContentWithoutKey);
    // The forced track types are converted to an int array and copied before the builder receives
    // them.
    int[] forcedSessionTrackTypes = CoroutineScopes.T0(drmConfiguration.forcedSessionTrackTypes);
    // License load errors follow LoadErrorPolicy instead of the library's default policy.
    DefaultDrmSessionManager manager = builder
        .setUseDrmSessionsForClearContent(Arrays.copyOf(forcedSessionTrackTypes, forcedSessionTrackTypes.length))
        .setLoadErrorHandlingPolicy(new LoadErrorPolicy())
        .build(drmCallback);
    Intrinsics.checkNotNullExpressionValue(manager, "Builder()\n            .s\u2026      .build(drmCallback)");
    // Mode 0 is MODE_PLAYBACK: a non-null key set id plays with stored offline keys, while null
    // requests keys normally. It is set right after build, before any session exists, as the
    // library requires.
    manager.setMode(0, drmConfiguration.getKeySetId());

    return manager;
  }

}
