/*
 * Wraps a DefaultDataSource built over the supplied upstream source, so that each open adds the
 * configured query parameters to the request URI, open and read are timed through
 * VideoStartTimerHelper, and a listener is notified. Every failure in open, read or close goes to
 * listener.onError; open and read then rethrow it, while close swallows it. onTransfer fires after
 * each open with a known length and after each read that did not reach end of input.
 */
package tv.mirada.iris.android.player.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.mirada.iris.android.player.utility.VideoStartTimerHelper;

public class CustomDataSource implements DataSource {

  // DefaultDataSource is final, so it is held and delegated to instead of extended.
  private final DefaultDataSource defaultDataSource;
  /**
   * May be null or empty, in which case open leaves the URI unchanged. The map is kept as given,
   * so later changes to the same map affect later opens.
   */
  public final Map queryParams;
  public final CustomDataSourceListener listener;

  public CustomDataSource(
      final Context context,
      @NonNull final DataSource dataSource,
      final Map queryParams,
      @NonNull final CustomDataSourceListener listener) {
    this.defaultDataSource = new DefaultDataSource(context, dataSource);
    this.queryParams = queryParams;
    this.listener = listener;
  }

  /**
   * Adds only keys missing from the original query and keeps existing values: for "...?a=1" with
   * {a=2, b=3} the result is "...?a=1&b=3". Keys and values are cast to String.
   */
  public static Uri appendQueryParams(final Uri originalUri, @NonNull final Map queryParams) {
    final Uri.Builder builder = originalUri.buildUpon();

    for (final Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
      final String value = originalUri.getQueryParameter((String) entry.getKey());
      if (value == null) {
        builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
      }
    }

    return builder.build();
  }

  @Override
  public final void close() {
    try {
      defaultDataSource.close();
    } catch (Exception e) {
      this.listener.onError(e);
    }
  }

  @Override
  public final long open(@NonNull DataSpec dataSpec) throws IOException {
    try {
      // The "open_dataSource" timer resumed here is suspended once the wrapped open returns.
      VideoStartTimerHelper.getInstance().startOrResume("open_dataSource", true);
    } catch (final Exception e) {
      this.listener.onError(e);
      throw e;
    }

    final Map params = this.queryParams;

    final long bytesToRead;
    try {
      // A null or empty map means there is nothing to append.
      boolean mapIsNullOrEmpty = false;
      if (params != null) {
        if (params instanceof CharSequence) {
          mapIsNullOrEmpty = ((CharSequence) params).length() == 0;
        } else if (params.getClass().isArray()) {
          mapIsNullOrEmpty = Array.getLength(params) == 0;
        } else if (params instanceof Collection) {
          mapIsNullOrEmpty = ((Collection) params).isEmpty();
        } else if (params instanceof Map) {
          mapIsNullOrEmpty = params.isEmpty();
        }
      } else {
        mapIsNullOrEmpty = true;
      }
      if (!mapIsNullOrEmpty) {
        try {
          final Uri toAppend = appendQueryParams(dataSpec.uri, params);
          dataSpec = dataSpec.buildUpon().setUri(toAppend).build();
        } catch (Throwable e) {
          // If appending fails, the stack trace is printed and the request goes ahead with the
          // original URI.
          e.printStackTrace();
        }
      }
      bytesToRead = defaultDataSource.open(dataSpec);
      VideoStartTimerHelper.getInstance().suspend("open_dataSource");

    } catch (final Exception e) {
      this.listener.onError(e);
      throw e;
    }

    // DefaultDataSource returns -1 (C.LENGTH_UNSET) when the length is unknown, and then no
    // transfer is signalled.
    if (bytesToRead != -1) {
      listener.onTransfer();
    }
    return bytesToRead;
  }

  @Override
  public final int read(@NonNull final byte[] buffer, final int offset, final int size)
      throws IOException {
    final int bytesToRead;
    try {
      VideoStartTimerHelper.getInstance().startOrResume("read_datasource_buffer", true);
      bytesToRead = defaultDataSource.read(buffer, offset, size);
      VideoStartTimerHelper.getInstance().suspend("read_datasource_buffer");
    } catch (final Exception e) {
      this.listener.onError(e);
      throw e;
    }

    // Here -1 means end of input, so the listener hears only about reads that did not hit the end.
    if (bytesToRead != -1) {
      listener.onTransfer();
    }

    return bytesToRead;

  }

  @Override
  public final void addTransferListener(@NonNull TransferListener transferListener) {
    defaultDataSource.addTransferListener(transferListener);
  }

  @Override
  public final Uri getUri() {
    return defaultDataSource.getUri();
  }

  @Override
  public final Map<String, List<String>> getResponseHeaders() {
    return defaultDataSource.getResponseHeaders();
  }

  public interface CustomDataSourceListener {

    void onTransfer();

    void onError(Exception e);
  }
}
