/*
 * Collects a content id, metadata, content type and media tracks, then turns them into a Cast
 * MediaInfo with the remaining fields left unset.
 */
package unnamed;

import com.google.android.gms.cast.MediaInfo;

import java.util.List;

public final class MediaInfoBuilder {
   public final String contentId;
   public MediaMetadata2 metadata;
   public String contentType;
   public List mediaTracks;

   public MediaInfoBuilder(String contentId) {
      this.contentId = contentId;
   }

   public final MediaInfo toMediaInfo() {
      return new MediaInfo(this.contentId, -1, null, this.metadata, -1L, this.mediaTracks, null, this.contentType, null, null, null, null, -1L, null, null, null, null);
   }
}
