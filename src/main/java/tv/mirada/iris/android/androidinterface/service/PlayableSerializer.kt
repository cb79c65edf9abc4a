/*
 * Reads a Playable back from a binary stream in a fixed field order: a presence flag, the shared
 * base fields, then a type tag that picks which subtype section follows. StreamingPlayable and
 * MultiRightsPlayable are rebuilt from the base url, sys and provider, while TifPlayable reads its
 * own fields instead. A missing required value or an unknown enum name throws instead of yielding
 * null.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataInputStream
import tv.mirada.iris.android.androidinterface.model.AdvertisementInfo
import tv.mirada.iris.android.androidinterface.model.CableDelivery
import tv.mirada.iris.android.androidinterface.model.DrmInfo
import tv.mirada.iris.android.androidinterface.model.MultiRightsPlayable
import tv.mirada.iris.android.androidinterface.model.MultirightsStreamCombination
import tv.mirada.iris.android.androidinterface.model.Playable
import tv.mirada.iris.android.androidinterface.model.StreamingPlayable
import tv.mirada.iris.android.androidinterface.model.TifPlayable
import tv.mirada.iris.android.androidinterface.model.TrackingInfo
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

class PlayableSerializer {
    companion object {
        /**
         * Exposed as a static method so Java callers can call PlayableSerializer.deserialize
         * directly.
         */
        @JvmStatic
        fun deserialize(input: DataInputStream): Playable? = with (input) {
            // Because with is inline, this return exits deserialize itself; a false flag means no
            // playable was written, and nothing more is read.
            if (!input.readBoolean()) return null

            // Arguments are evaluated left to right, so the three strings are consumed in stream
            // order, and reordering them would assign the wrong values to the fields.
            var playable = Playable(SerializerUtils.readNullableString(input), SerializerUtils.readNullableString(input), SerializerUtils.readNullableString(input)).apply {
                startPadding = readInt()
                endPadding = readInt()
                licenseUrl = SerializerUtils.readNullableString(input)
            }

            // A null or unrecognized tag matches no branch, so the base Playable built above
            // becomes the result.
            when(SerializerUtils.readNullableString(input)) {
                "StreamingPlayable" -> {
                    playable = StreamingPlayable(playable.url, playable.sys, playable.provider).apply {
                        packaging = SerializerUtils.readNullableString(input)?.let { Playable.Packaging.valueOf(it) }
                        drm = SerializerUtils.readNullableString(input)?.let { Playable.DRM.valueOf(it) }
                        // Each optional part is preceded by a boolean flag, and false means the
                        // part is absent and none of its fields are read.
                        if (readBoolean()) {
                            drmInfo = DrmInfo(SerializerUtils.readNullableString(input)).apply {
                                licenseSystem = SerializerUtils.readNullableString(input)
                                drm = SerializerUtils.readNullableString(input)?.let { Playable.DRM.valueOf(it) }
                                drmProvider = SerializerUtils.readNullableString(input)
                                // A null map adds no headers; otherwise each entry is added one at
                                // a time through addLicenseHeader.
                                SerializerUtils.readStringMap(input)?.forEach { (key, value) -> addLicenseHeader(key, value) }
                            }
                        }
                        if (readBoolean()) {
                            trackingInfo = TrackingInfo(SerializerUtils.readNullableString(input), SerializerUtils.readNullableString(input)).apply {
                                secondaryValue = SerializerUtils.readNullableString(input)
                                tertiaryValue = SerializerUtils.readNullableString(input)
                            }
                        }
                        if (readBoolean()) {
                            advertisementInfo = AdvertisementInfo(SerializerUtils.readNullableString(input), SerializerUtils.readNullableString(input), SerializerUtils.readNullableString(input))
                        }
                    }
                }

                "TifPlayable" -> {
                    // Each !! throws NullPointerException if the stream held null here, and
                    // valueOf throws on an unknown modulation name.
                    playable = TifPlayable(SerializerUtils.readNullableString(input)!!,
                        SerializerUtils.readNullableString(input)!!,
                        SerializerUtils.readNullableInt(input)!!,
                        SerializerUtils.readNullableInt(input)!!,
                        // the third value is followed by a string that is read and skipped
                        SerializerUtils.readNullableInt(input)!!.also { SerializerUtils.readNullableString(input) },
                        CableDelivery(
                            SerializerUtils.readNullableInt(input)!!,
                            SerializerUtils.readNullableInt(input)!!,
                            SerializerUtils.readNullableInt(input)!!,
                            CableDelivery.Modulation.valueOf(SerializerUtils.readNullableString(input)!!)
                        )
                    )
                }

                "MultiRightsPlayable" -> {
                    playable = MultiRightsPlayable(
                        playable.url,
                        playable.sys,
                        playable.provider,
                        SerializerUtils.readList(this) {
                            MultirightsStreamCombination(
                                SerializerUtils.readNullableString(this)?.let { Playable.Packaging.valueOf(it) },
                                SerializerUtils.readList(this) { drmInput -> SerializerUtils.readNullableString(drmInput)?.let { Playable.DRM.valueOf(it) } }
                                    ?.let { ArrayList(it) })
                        }?.let { ArrayList(it) }
                    )
                }
            }

            return playable
        }
    }
}
