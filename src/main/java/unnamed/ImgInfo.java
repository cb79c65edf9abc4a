/*
 * Value holder pairing a directory string with an ImgCount, either of which may be null. Equality
 * and hashing use both fields, and toString prints them labelled dir and img_cnt.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ImgInfo {
    public final String dir;
    public final ImgCount imgCount;

    public ImgInfo(String dir, ImgCount img_cnt) {
        this.dir = dir;
        this.imgCount = img_cnt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImgInfo)) {
            return false;
        }
        ImgInfo otherImg_info = (ImgInfo) obj;
        return Intrinsics.areEqual(this.dir, otherImg_info.dir) && Intrinsics.areEqual(this.imgCount, otherImg_info.imgCount);
    }

    @Override
    public final int hashCode() {
        String str = this.dir;
        ImgCount imgCount = this.imgCount;
        // The hash is 31 times the dir hash plus the imgCount hash, and a null counts as 0; for
        // example, both null gives 0.
        return (imgCount != null ? imgCount.hashCode() : 0) + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        String dir = this.dir;
        ImgCount imgCount = this.imgCount;
        StringBuilder sb = new StringBuilder("Img(dir=");
        sb.append(dir);
        sb.append(", img_cnt=");
        sb.append(imgCount);
        sb.append(")");
        return sb.toString();
    }
}
