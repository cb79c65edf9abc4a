/*
 * Builds one CustomDataSource per request from a fresh upstream HTTP source, passing the factory's
 * current queryParams and listener. Assigning a new queryParams map therefore changes only sources
 * created afterwards. Loading the class installs a process-wide CookieManager that accepts all
 * cookies, and it applies to every HTTP stack that uses the default CookieHandler.
 */
package tv.mirada.iris.android.player.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

/** A {@link DataSource.Factory} that produces {@link CustomDataSource}. */
public final class CustomDataSourceFactory implements DataSource.Factory {
  public final Context context;
  public final DataSource.Factory upstreamFactory;
  public final CustomDataSource.CustomDataSourceListener listener;

  public Map queryParams;

  /**
   * Player info of the asset being started, set on each start of a streaming asset.
   */
  public String serializedPlayerInfo;

  public CustomDataSourceFactory(
      final Context context,
      final HttpDataSource.Factory upstreamFactory,
      final CustomDataSource.CustomDataSourceListener listener) {
    // The application context is kept instead of the one passed in, so a short-lived context is
    // not retained by the factory.
    this.context = context.getApplicationContext();
    this.upstreamFactory = upstreamFactory;
    this.listener = listener;
  }

  @Override
  public final DataSource createDataSource() {

    final DataSource dataSource = upstreamFactory.createDataSource();
    return new CustomDataSource(context, dataSource, queryParams, this.listener);
  }

  static {
    CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
  }
}
