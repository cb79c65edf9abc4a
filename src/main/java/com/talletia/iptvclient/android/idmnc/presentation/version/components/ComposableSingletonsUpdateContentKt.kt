package com.talletia.iptvclient.android.idmnc.presentation.version.components

import androidx.compose.runtime.Composable
import id.cyvobex.network.features.version.model.domain.VersionUpdateData

// Shows UpdateContent filled with sample text.
internal val sampleUpdateContent: @Composable () -> Unit = {
    UpdateContent(
        VersionUpdateData.Content(
            "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s.",
            "",
            "NEW FEATURE",
            "Dummy Feature"
        )
    )
}
