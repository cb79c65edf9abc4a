/*
 * Value object for a classified playback error, holding a category, a numeric code and a priority
 * where the smaller number wins in ManageExoPlayerErrorHelper.showHighestPriorityError. Equality
 * and hashing use only category and code, so two errors that differ only in priority count as
 * duplicates in the helper's pending list.
 */
package tv.mirada.iris.android.player.exoplayer;

import androidx.annotation.NonNull;

import java.util.Objects;

public class ExoPlayerError {

  @NonNull public final ErrorCategory category;

  public final int errorCode;

  /**
   * The default for the two-argument constructor, one below the Integer.MAX_VALUE used by
   * GenericErrorProcessor, so any specific error outranks the generic fallback.
   */
  public int priority = Integer.MAX_VALUE - 1;

  public ExoPlayerError(
      @NonNull final ErrorCategory category,
      final int errorCode,
      final int priority) {
    this.category = category;
    this.errorCode = errorCode;
    this.priority = priority;
  }

  public ExoPlayerError(@NonNull final ErrorCategory category, final int errorCode) {
    this.category = category;
    this.errorCode = errorCode;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (this == obj) return true;

    if (obj == null || !(obj instanceof ExoPlayerError)) {
      return false;
    }

    ExoPlayerError error = (ExoPlayerError) obj;
    return error.errorCode == errorCode && error.category == category;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(category, errorCode);
  }

  @NonNull
  @Override
  public final String toString() {
    return "ExoPlayerError{" + "category=" + category + ", errorCode=" + errorCode + ", priority="
            + priority
            + '}';
  }

  public enum ErrorCategory {
    NETWORK,
    DRM,
    CONTENT
  }
}
