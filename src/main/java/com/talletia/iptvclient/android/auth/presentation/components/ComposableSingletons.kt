/*
 * Holds prebuilt composable lambdas as static fields of four objects, so each reuse of a field
 * reads the same instance instead of creating a new lambda. Each object groups the slot content
 * for one component: device labels, empty tab content, a search icon, and a back icon with empty
 * actions. The objects share no state, and each field is set once when its object is first loaded.
 */
package com.talletia.iptvclient.android.auth.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talletia.iptvclient.android.auth.presentation.theme.paletteShade6

// Named without the '$' so they don't clash with the ComposableSingletons$...Kt classes that the
// Compose compiler generates for the same files.

object ComposableSingletonsConfigLayoutDeviceKt {
    /**
     * The label text is fixed in code, with no resource lookup, and drawn in paletteShade6.
     */
    @JvmField
    val mobileLabel: @Composable () -> Unit = {
        Text(
            "mobile",
            color = paletteShade6
        )
    }

    @JvmField
    val tabletLabel: @Composable () -> Unit = {
        Text(
            "tablet",
            color = paletteShade6
        )
    }
}

object ComposableSingletonsTabFormKt {
    /**
     * Both fields render nothing; they are separate lambda instances, so they are not identical
     * objects.
     */
    @JvmField
    val firstEmptyContent: @Composable () -> Unit = {}

    @JvmField
    val secondEmptyContent: @Composable () -> Unit = {}
}

object ComposableSingletonsTextFieldSearchKt {
    @JvmField
    val searchLeadingIcon: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The Row centers the icon vertically. The null description hides it from screen
            // readers, and the 8dp end padding spaces it from what follows.
            Icon(
                Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                tint = Color.DarkGray
            )
        }
    }
}

object ComposableSingletonsToolbarMainKt {
    /**
     * Sized to a fixed 20 by 20 dp. The icon has no click handler of its own.
     */
    @JvmField
    val backNavigationIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            contentDescription = null,
            modifier = Modifier
                .width(20.dp)
                .height(20.dp),
            tint = Color.DarkGray
        )
    }

    // Actions slot of the centered top app bar; intentionally empty.
    @JvmField
    val emptyActions: @Composable RowScope.() -> Unit = {}
}
