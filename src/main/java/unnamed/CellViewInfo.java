/*
 * Holds the immutable display data for one cell: a type code, a quantity, four text lines, four
 * icon and progress-bar flags, a progress value and an optional logo and background. The first
 * constructor checks its inputs and stores them. The second constructor uses a bit mask to swap
 * chosen arguments for defaults, then hands everything to the first. equals, hashCode and toString
 * each cover all thirteen fields in declaration order, so a new field must be added to all three
 * for equal objects to keep hashing alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CellViewInfo {
  /**
   * type is an int code, not an enum object. It is checked by EnumOrdinals.requireValid, hashed
   * through EnumOrdinals.hashOf and printed through i15.A.
   */
  public final int type;
  public final int quantity;
  public final CharSequence mainTitle;
  public final CharSequence parentTitle;
  public final CharSequence status1;
  public final CharSequence status2;
  public final boolean showErrorIcon;
  public final boolean showExpiredIcon;
  public final boolean showSelectedIcon;
  public final boolean showDownloadProgressBar;
  public final int downloadProgress;
  public final String logo;
  public final String background;

  public CellViewInfo(
      int type,
      int quantity,
      CharSequence mainTitle,
      CharSequence parentTitle,
      CharSequence status1,
      CharSequence status2,
      boolean showErrorIcon,
      boolean showExpiredIcon,
      boolean showSelectedIcon,
      boolean showDownloadProgressBar,
      int downloadProgress,
      String logo,
      String background) {
    EnumOrdinals.requireValid(type, "type");
    // The four text fields must be non-null, because Intrinsics.checkNotNull throws a
    // NullPointerException naming the parameter. logo and background are not checked and may be
    // null.
    Intrinsics.checkNotNull(mainTitle, "mainTitle");
    Intrinsics.checkNotNull(parentTitle, "parentTitle");
    Intrinsics.checkNotNull(status1, "status1");
    Intrinsics.checkNotNull(status2, "status2");
    this.type = type;
    this.quantity = quantity;
    this.mainTitle = mainTitle;
    this.parentTitle = parentTitle;
    this.status1 = status1;
    this.status2 = status2;
    this.showErrorIcon = showErrorIcon;
    this.showExpiredIcon = showExpiredIcon;
    this.showSelectedIcon = showSelectedIcon;
    this.showDownloadProgressBar = showDownloadProgressBar;
    this.downloadProgress = downloadProgress;
    this.logo = logo;
    this.background = background;
  }

  // Each set bit of defaultsMask replaces the matching argument with its default value.
  public CellViewInfo(
      int type,
      int quantity,
      String mainTitle,
      String parentTitle,
      String status1,
      String status2,
      boolean showErrorIcon,
      boolean showExpiredIcon,
      boolean showSelectedIcon,
      boolean showDownloadProgressBar,
      int downloadProgress,
      String logo,
      String background,
      int defaultsMask) {
    // Defaults per bit: bit 1 makes type 2, bit 2 makes quantity 0, bits 4 to 32 make the texts
    // empty, bits 64 to 512 make the flags false, bit 1024 makes progress 0, and bits 2048 and
    // 4096 make logo and background null. For example, a mask of 6 keeps the given type but forces
    // quantity to 0 and mainTitle to "", whatever was passed.
    this(
        (defaultsMask & 1) != 0 ? 2 : type,
        (defaultsMask & 2) != 0 ? 0 : quantity,
        (defaultsMask & 4) != 0 ? "" : mainTitle,
        (defaultsMask & 8) != 0 ? "" : parentTitle,
        (defaultsMask & 16) != 0 ? "" : status1,
        (defaultsMask & 32) != 0 ? "" : status2,
        (defaultsMask & 64) != 0 ? false : showErrorIcon,
        (defaultsMask & 128) != 0 ? false : showExpiredIcon,
        (defaultsMask & 256) != 0 ? false : showSelectedIcon,
        (defaultsMask & 512) != 0 ? false : showDownloadProgressBar,
        (defaultsMask & 1024) != 0 ? 0 : downloadProgress,
        (defaultsMask & 2048) != 0 ? null : logo,
        (defaultsMask & 4096) != 0 ? null : background);
  }

  /**
   * Equal only when every field matches: ints and booleans by value, the rest through
   * Intrinsics.areEqual, which also treats two null logos or backgrounds as equal. The texts use
   * their own CharSequence equals, so a String and another CharSequence type with the same
   * characters need not be equal.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof CellViewInfo)) {
      return false;
    }
    CellViewInfo other2 = (CellViewInfo) other;
    if (this.type != other2.type) {
      return false;
    }
    if (this.quantity != other2.quantity) {
      return false;
    }
    if (!Intrinsics.areEqual(this.mainTitle, other2.mainTitle)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.parentTitle, other2.parentTitle)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.status1, other2.status1)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.status2, other2.status2)) {
      return false;
    }
    if (this.showErrorIcon != other2.showErrorIcon) {
      return false;
    }
    if (this.showExpiredIcon != other2.showExpiredIcon) {
      return false;
    }
    if (this.showSelectedIcon != other2.showSelectedIcon) {
      return false;
    }
    if (this.showDownloadProgressBar != other2.showDownloadProgressBar) {
      return false;
    }
    if (this.downloadProgress != other2.downloadProgress) {
      return false;
    }
    if (!Intrinsics.areEqual(this.logo, other2.logo)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.background, other2.background)) {
      return false;
    }
    return true;
  }

  /**
   * Folds the fields into a base-31 polynomial in the same order as equals, multiplying by 31
   * after every field but the last. Texts are hashed directly since the constructor rejects null
   * for them, booleans add 1 or 0, and a null logo or background adds 0. With background the only
   * difference, null against "a", the hashes differ by 97.
   */
  @Override
  public final int hashCode() {
    int result = EnumOrdinals.hashOf(this.type) * 31;
    int result1 = HashCodes.add(this.quantity, result, 31);
    int result2 = (this.mainTitle.hashCode() + result1) * 31;
    int result3 = (this.parentTitle.hashCode() + result2) * 31;
    int result4 = (this.status1.hashCode() + result3) * 31;
    int result5 = (this.status2.hashCode() + result4) * 31;
    int result6 = (result5 + (this.showErrorIcon ? 1 : 0)) * 31;
    int result7 = (result6 + (this.showExpiredIcon ? 1 : 0)) * 31;
    int result8 = (result7 + (this.showSelectedIcon ? 1 : 0)) * 31;
    int result9 = (result8 + (this.showDownloadProgressBar ? 1 : 0)) * 31;
    int result10 = HashCodes.add(this.downloadProgress, result9, 31);
    String logo = this.logo;
    int result11 = (result10 + (logo == null ? 0 : logo.hashCode())) * 31;
    String background = this.background;
    return result11 + (background != null ? background.hashCode() : 0);
  }

  /**
   * Appends the texts as objects, so each one contributes its toString. The last value and the
   * closing parenthesis go through StringBuilderUtils.appendAndClose.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("CellViewInfo(type=");
    sb.append(i15.A(this.type));
    sb.append(", quantity=");
    sb.append(this.quantity);
    sb.append(", mainTitle=");
    sb.append((Object) this.mainTitle);
    sb.append(", parentTitle=");
    sb.append((Object) this.parentTitle);
    sb.append(", status1=");
    sb.append((Object) this.status1);
    sb.append(", status2=");
    sb.append((Object) this.status2);
    sb.append(", showErrorIcon=");
    sb.append(this.showErrorIcon);
    sb.append(", showExpiredIcon=");
    sb.append(this.showExpiredIcon);
    sb.append(", showSelectedIcon=");
    sb.append(this.showSelectedIcon);
    sb.append(", showDownloadProgressBar=");
    sb.append(this.showDownloadProgressBar);
    sb.append(", downloadProgress=");
    sb.append(this.downloadProgress);
    sb.append(", logo=");
    sb.append(this.logo);
    sb.append(", background=");
    return StringBuilderUtils.appendAndClose(sb, this.background, ')');
  }
}
