/*
 * Renders, for a given index, UpdateContent for the entry of contents at that position.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version

import androidx.compose.runtime.Composable
import com.talletia.iptvclient.android.idmnc.presentation.version.components.UpdateContent
import id.cyvobex.network.features.version.model.domain.VersionUpdateData

internal class VersionUpdateScreenVersionUpdateScreenClosure1x4x3x1(
    private val contents: List<VersionUpdateData.Content>
) : @Composable (Int) -> Unit {

    @Composable
    override fun invoke(index: Int) {
        // Indexing outside 0 until contents.size throws IndexOutOfBoundsException, so callers must
        // pass only valid positions.
        UpdateContent(contents[index])
    }

}
