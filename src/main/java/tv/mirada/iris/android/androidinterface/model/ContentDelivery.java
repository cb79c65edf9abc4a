/*
 * Describes one delivery of a Content item: its id, app details, live-to-VOD strings, price,
 * images, track lists, format flags and products. The parental-control methods read parentalRating
 * and isAdult from the linked Content, and isMirroring reports the delivery's own flag. Equality
 * and hashing combine the delivery's own fields with only the contentId of the linked Content. So
 * two deliveries pointing at different Content objects with the same contentId can still be equal.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import tv.mirada.iris.domain.model.MirroringAware;

/**
 * Represents a content delivery.
 */
public class ContentDelivery implements Serializable, MirroringAware, ParentalControlBlockable {

    private static final long serialVersionUID = 1L;

    /** Delivery internal ID */
    public String deliveryId;

    /** Media App info */
    public AppDetails appDetails;
    /**
     * The linked Content; only its contentId takes part in equals and hashCode, while its
     * parentalRating and isAdult drive getOrdinal and isBlocked.
     */
    public Content content;

    public java.lang.String live2VodInfo;
    public java.lang.String live2VodStart;
    public java.lang.String live2VodEnd;

    public String price;
    public Images images;
    public boolean copyProtected;
    public ArrayList audioLanguages;
    public ArrayList subtitles;
    public String format;

    public boolean isHd;
    public boolean is3d;

    /**
     * Returned as-is by isMirroring; it is not compared by equals or included in hashCode.
     */
    public boolean isMirroringBlocked;

    public ArrayList audio;
    /**
     * Starts as an empty list rather than null, unlike the other list fields.
     */
    public ArrayList products = new ArrayList();

    @Override
    public final DeepLinkData getDeepLinkData() {
        if (appDetails == null) {
            return null;
        }
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public final Integer getOrdinal() {
        // Null both when there is no linked Content and when that Content has no parentalRating.
        return content == null ? null : content.parentalRating;
    }

    @Override
    public final Boolean isBlocked() {
        return content == null ? null : content.isAdult;
    }

    @Override
    public final boolean isMirroring() {
        return isMirroringBlocked;
    }

    /**
     * The boolean flags are boxed for Objects.equals. isMirroringBlocked, products, appDetails and
     * the three live2Vod strings are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContentDelivery that = (ContentDelivery) o;

        if (!(Objects.equals(deliveryId, that.deliveryId) &&
                Objects.equals(audio, that.audio) &&
                Objects.equals(audioLanguages, that.audioLanguages) &&
                Objects.equals(copyProtected, that.copyProtected) &&
                Objects.equals(images, that.images) &&
                Objects.equals(isHd, that.isHd) &&
                Objects.equals(is3d, that.is3d) &&
                Objects.equals(price, that.price) &&
                Objects.equals(subtitles, that.subtitles) &&
                Objects.equals(format, that.format))) {
            return false;
        }

        // With no linked Content here, the other delivery must have none either. Otherwise both
        // need Content with the same non-null contentId, so two distinct deliveries whose Content
        // lacks a contentId are never equal.
        if (content == null) {
            if (that.content != null) {
                return false;
            }
        } else {
            if (content.contentId == null ||
                    that.content == null ||
                    !content.contentId.equals(that.content.contentId)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A missing Content contributes Integer 0 and a null contentId contributes null; both hash
        // to 0 inside Objects.hash, which keeps the hash consistent with equals.
        return Objects.hash(
                audio,
                audioLanguages,
                content != null ? content.contentId : 0,
                copyProtected,
                deliveryId,
                images,
                isHd,
                is3d,
                price,
                subtitles,
                format);
    }

    @Override
    public String toString() {
        // The full Content.toString is embedded, so the output grows with every field of the
        // linked Content.
        String contentStr = "ContentDelivery{" +
                "content=" + content +
                ", id='" + deliveryId + '\'' +
                ", images=" + images +
                ", copyProtected=" + copyProtected +
                ", price='" + price + '\'' +
                ", isHD=" + isHd +
                ", is3D=" + is3d +
                ", isMirroringBlocked=" + isMirroringBlocked +
                ", audio=" + audio +
                ", audioLanguages=" + audioLanguages +
                ", subtitles=" + subtitles +
                ", products=" + products +
                ", appDetails=" + appDetails +
                ", live2VodInfo='" + live2VodInfo + '\'' +
                ", live2VodStart='" + live2VodStart + '\'' +
                ", live2VodEnd='" + live2VodEnd + '\'' +
                '}';

        return contentStr;
    }
}
