/*
 * Supplies a value derived from a ContentState2, with kind choosing the computation. Kind 0 maps
 * the source's lazily held fields through ContentMapper, kind 1 returns its tracks, and any other
 * kind lists the names of all its tracks.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import java.util.ArrayList;

public final class LazyValueLambda extends LambdaBase implements NoArgFunction {
    public final int kind;
    public final ContentState2 source;

    public LazyValueLambda(ContentState2 source, int kind) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ContentState2 source = this.source;
        switch (kind) {
            case 0:
                return ContentMapper.mapFields(source, (ResponseReader[]) source.fieldsLazy.getValue());
            case 1: {
                TrackSource trackSource = source.trackSource;
                TrackItem[] tracks;
                if (trackSource != null) {
                    tracks = trackSource.getTracks();
                    if (tracks != null) {
                        return tracks;
                    }
                }
                // With no track source or a null track array, the shared empty array is returned
                // instead of null.
                tracks = EmptyArrays.EMPTY_TRACKS;
                return tracks;
            }
            default: {
                TrackSource trackSource = source.trackSource;
                TrackItem[] tracks;
                ArrayList list;
                // The name list is built only when getAllTracks returns an array. Otherwise null
                // is passed to ViewBindings2.orEmpty.
                if (trackSource != null && (tracks = trackSource.getAllTracks()) != null) {
                    list = new ArrayList(tracks.length);
                    for (TrackItem track : tracks) {
                        list.add(track.getName());
                    }
                } else {
                    list = null;
                }
                return ViewBindings2.orEmpty(list);
            }
        }
    }
}
