/*
 * Holds an image URL template that may contain "{image-size}", with an optional size list, an
 * optional map from size to replacement text and an optional image type. urlForSize turns the
 * template into a concrete URL. read and writeTo share one binary layout, written in this order:
 * url, size list, a type flag with the type name, and a replacement map whose count is -1 when the
 * map is absent. Any change to one side must be mirrored in the other.
 */
package tv.mirada.iris.android.androidinterface.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import tv.mirada.iris.android.androidinterface.util.SerializerUtils;


public class URLImageLocator extends ImageLocator implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String url;
    /**
     * When this is null, urlForSize returns url untouched, even if a replacement map is set.
     */
    public ImageSize[] sizes;
    /**
     * A raw map whose keys are ImageSize and whose values are String; writeTo casts its entries on
     * that basis.
     */
    public Map sizesReplacement;
    public ImageType type;

    public URLImageLocator(String url) {
        this.url = url.replace("[", "").replace("]", "").replace("\\", "").replace("\"", "");
    }

    public URLImageLocator(String url, ImageType type,
                           Map sizesReplacement) {
        this(url);
        this.type = type;
        // With a null map, both sizes and sizesReplacement stay null, and urlForSize returns url
        // unchanged.
        if (sizesReplacement != null) {
            // The sizes follow the map's key iteration order. Because equals compares arrays by
            // order, two locators with the same sizes can still differ.
            this.sizes = (ImageSize[]) sizesReplacement.keySet()
                    .toArray(new ImageSize[0]);
            this.sizesReplacement = sizesReplacement;
        }
    }

    public URLImageLocator(String url, ImageType type, ImageSize[] sizes) {
        this(url);
        this.type = type;
        this.sizes = sizes;
    }

    public static URLImageLocator read(DataInputStream stream) throws IOException {
        String url = SerializerUtils.readNullableString(stream);
        //noinspection RedundantCast
        List<ImageSize> sizes = SerializerUtils.readList(stream, input -> ImageSize.valueOf(SerializerUtils.readNullableString(input)));
        ImageType type = null;
        if (stream.readBoolean()) {
            type = ImageType.valueOf(stream.readUTF());
        }
        Map<ImageSize, String> sizesReplacement = null;
        // Any failure while reading or converting the map, such as an unrecognised size key, drops
        // the map and falls back to the size list.
        try {
            Map<String, String> sizesReplacementString = SerializerUtils.readStringMap(stream);
            if (sizesReplacementString != null) {
                sizesReplacement = new HashMap<>(sizesReplacementString.size());
                for (Map.Entry<String, String> stringStringEntry : sizesReplacementString.entrySet()) {
                    sizesReplacement.put(ImageSize.valueOf(stringStringEntry.getKey()), stringStringEntry.getValue());
                }
            }
        } catch (Exception ex) {
            sizesReplacement = null;
        }
        // A map takes precedence over the list. The map constructor rebuilds sizes from the map's
        // keys, so the list read above is discarded.
        if (sizesReplacement != null) {
            return new URLImageLocator(url, type, sizesReplacement);
        } else {
            if (sizes != null) {
                return new URLImageLocator(url, type, sizes.toArray(new ImageSize[0]));
            } else {
                // The cast picks the array constructor, since a bare null would match both the
                // array and the Map overloads.
                return new URLImageLocator(url, type, (ImageSize[]) null);
            }
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        SerializerUtils.writeNullableString(stream, this.url);
        // A null sizes array is passed through as a null list. The per-item writer returns
        // Kotlin's Unit because the writer function type demands it.
        SerializerUtils.writeList(this.sizes == null ? null : Arrays.asList(this.sizes), stream, (size, out) -> {
            SerializerUtils.writeNullableString(out, size.name());
            return kotlin.Unit.INSTANCE;
        });

        if (this.type == null) {
            stream.writeBoolean(false);
        } else {
            stream.writeBoolean(true);
            stream.writeUTF(this.type.name());
        }
        // Keys are written as enum names so that read can map them back with valueOf.
        Map<String, String> sizesReplacement = null;
        if (this.sizesReplacement != null) {
            sizesReplacement = new HashMap<>(this.sizesReplacement.size());
            for (Object o : this.sizesReplacement.entrySet()) {
                Map.Entry<ImageSize, String> imageSizeStringEntry = (Map.Entry<ImageSize, String>) o;
                sizesReplacement.put(imageSizeStringEntry.getKey().name(), imageSizeStringEntry.getValue());
            }
        }
        if (sizesReplacement == null) {
            // -1 marks a null map, which differs from an empty map written as 0.
            stream.writeInt(-1);
        } else {
            stream.writeInt(sizesReplacement.size());
            for (Object o : sizesReplacement.entrySet()) {
                Map.Entry<String, String> stringStringEntry = (Map.Entry<String, String>) o;
                SerializerUtils.writeNullableString(stream, stringStringEntry.getKey());
                SerializerUtils.writeNullableString(stream, stringStringEntry.getValue());
            }
        }
    }


    public final String urlForSize(ImageSize size) {
        String result;
        if (this.sizes == null) {
            result = this.url;
        } else if (this.sizesReplacement != null) {
            String sizeStr = (String) sizesReplacement.get(size);
            if (sizeStr == null) {
                sizeStr = "";
            }
            result = this.url.replace("{image-size}", sizeStr);
        } else {
            String sizeStr = size.toString();
            result = this.url.replace("{image-size}", sizeStr.toLowerCase());
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        URLImageLocator that = (URLImageLocator) o;
        return Objects.equals(this.url, that.url) && Arrays.equals(this.sizes, that.sizes) && Objects.equals(this.sizesReplacement, that.sizesReplacement) && this.type == that.type;
    }

    @Override
    public final int hashCode() {
        int result = Objects.hash(
                this.url,
                sizesReplacement,
                type
        );
        // The array is hashed by content, because passing it to Objects.hash would use the array's
        // identity hash and break agreement with Arrays.equals.
        result = 31 * result + Arrays.hashCode(sizes);
        return result;
    }

    @Override
    public final String toString() {
        return "URLImageLocator{" +
                "url='" + url + '\'' +
                ", sizes=" + Arrays.toString(sizes) +
                ", sizesReplacement=" + sizesReplacement +
                ", type=" + type +
                '}';
    }
}
