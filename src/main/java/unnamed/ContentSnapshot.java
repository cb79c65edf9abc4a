/*
 * Immutable parcelable holding ten optional parts of a content description, with value equality
 * over all ten. equals, hashCode and writeToParcel visit the fields in one fixed order: endpoints,
 * tracks, subtitles and on through spatialPresentParameters. That is also the constructor's
 * parameter order and the order of the parcel field ids 2 to 11. Reading goes through the shared
 * CREATOR, which must expect those same ids.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ContentSnapshot extends SafeParcelableBase
{
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ContentSnapshot> CREATOR = new ParcelCreatorDispatch(21);
    public final EndpointsInfo endpoints;
    public final BooleanParcelable subtitles;
    public final SelectedItemList tracks;
    public final ConfigurationParameters configurationParameters;
    public final DownloadConfig downloadConfig;
    public final PersonalizationPreferences personalizationPreferences;
    public final TrickplayInfo trickplay;
    public final SightMetadata sightMetadata;
    public final DeliveryParameters deliveryParameters;
    public final SpatialPresentParameters spatialPresentParameters;

    /**
     * tracks comes before subtitles here, while the fields are declared the other way round;
     * callers must follow the parameter order.
     */
    public ContentSnapshot(EndpointsInfo endpoints, SelectedItemList tracks, BooleanParcelable subtitles, ConfigurationParameters configurationParameters, DownloadConfig downloadConfig, PersonalizationPreferences personalizationPreferences, TrickplayInfo trickplay, SightMetadata sightMetadata, DeliveryParameters deliveryParameters, SpatialPresentParameters spatialPresentParameters)
    {
        this.endpoints = endpoints;
        this.subtitles = subtitles;
        this.tracks = tracks;
        this.configurationParameters = configurationParameters;
        this.downloadConfig = downloadConfig;
        this.personalizationPreferences = personalizationPreferences;
        this.trickplay = trickplay;
        this.sightMetadata = sightMetadata;
        this.deliveryParameters = deliveryParameters;
        this.spatialPresentParameters = spatialPresentParameters;
    }

    @Override
    public final boolean equals(Object o)
    {
        // A null argument fails the instanceof test and returns false. Objects.equal then treats
        // two null parts as equal.
        if (!(o instanceof ContentSnapshot))
        {
            return false;
        } else
        {
            ContentSnapshot contentSnapshot = (ContentSnapshot) o;
            return Objects.equal(endpoints, contentSnapshot.endpoints) && Objects.equal(tracks, contentSnapshot.tracks) &&
                    Objects.equal(subtitles, contentSnapshot.subtitles) && Objects.equal(configurationParameters, contentSnapshot.configurationParameters) &&
                    Objects.equal(downloadConfig, contentSnapshot.downloadConfig) && Objects.equal(personalizationPreferences, contentSnapshot.personalizationPreferences) &&
                    Objects.equal(trickplay, contentSnapshot.trickplay) && Objects.equal(sightMetadata, contentSnapshot.sightMetadata) &&
                    Objects.equal(deliveryParameters, contentSnapshot.deliveryParameters) && Objects.equal(spatialPresentParameters, contentSnapshot.spatialPresentParameters);
        }
    }

    @Override
    public final int hashCode()
    {
        // Arrays.hashCode uses 0 for null parts and covers the same ten fields as equals, so equal
        // snapshots always hash alike.
        return Arrays.hashCode(new Object[]{endpoints, tracks, subtitles, configurationParameters, downloadConfig, personalizationPreferences, trickplay, sightMetadata, deliveryParameters, spatialPresentParameters});
    }

    @Override
    public final void writeToParcel(Parcel out, int i)
    {
        // The position returned here is passed to finishObjectHeader after the last field, so
        // every field write must sit between these two calls.
        int header = AppDetailsMapper.beginObjectHeader(out, 20293);
        // Each field goes under its own id, in sequence from 2, and the caller's flags are passed
        // on unchanged to every write.
        AppDetailsMapper.writeParcelable(out, 2, endpoints, i, false);
        AppDetailsMapper.writeParcelable(out, 3, tracks, i, false);
        AppDetailsMapper.writeParcelable(out, 4, subtitles, i, false);
        AppDetailsMapper.writeParcelable(out, 5, configurationParameters, i, false);
        AppDetailsMapper.writeParcelable(out, 6, downloadConfig, i, false);
        AppDetailsMapper.writeParcelable(out, 7, personalizationPreferences, i, false);
        AppDetailsMapper.writeParcelable(out, 8, trickplay, i, false);
        AppDetailsMapper.writeParcelable(out, 9, sightMetadata, i, false);
        AppDetailsMapper.writeParcelable(out, 10, deliveryParameters, i, false);
        AppDetailsMapper.writeParcelable(out, 11, spatialPresentParameters, i, false);
        AppDetailsMapper.finishObjectHeader(out, header);
    }
}
