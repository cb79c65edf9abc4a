/*
 * Writes one multirights combination as its packaging name followed by the list of DRM names, the
 * same layout that the MultiRightsPlayable branch of PlayableSerializer.deserialize reads back.
 */
package tv.mirada.iris.android.androidinterface.service

import java.io.DataOutputStream
import tv.mirada.iris.android.androidinterface.model.MultirightsStreamCombination
import tv.mirada.iris.android.androidinterface.util.SerializerUtils

/**
 * Serializes [MultirightsStreamCombination]
 */
internal class PlayableSerializerSerializeMultirightInfoClosure : Function2<MultirightsStreamCombination?, DataOutputStream, Unit> {
    override fun invoke(multiRights: MultirightsStreamCombination?, output: DataOutputStream) {
        // A null combination writes nothing at all, so the stream holds no marker showing that it
        // was skipped.
        multiRights?.run {
            SerializerUtils.writeNullableString(output, this.packaging?.name)
            SerializerUtils.writeList(this.streams, output) { drm, streamOutput ->
                SerializerUtils.writeNullableString(streamOutput, drm?.name)
            }
        }
    }
}
