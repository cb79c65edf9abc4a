/*
 * Lays out one version-update entry from VersionUpdateData.Content: a square cover image from
 * content.image at the top, then the title, subtitle and description below it. Only the text
 * section scrolls, so the image stays in place while long text moves under it. The scroll position
 * is held in a remembered state.
 */
package com.talletia.iptvclient.android.idmnc.presentation.version.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.talletia.iptvclient.android.idmnc.R
import com.talletia.iptvclient.android.idmnc.presentation.ui.theme.CyvobexTheme
import com.talletia.iptvclient.android.idmnc.presentation.ui.theme.gradientBlueElectricNeon
import com.talletia.iptvclient.android.idmnc.presentation.ui.theme.grey
import id.cyvobex.network.features.version.model.domain.VersionUpdateData

@Composable
fun UpdateContent(content: VersionUpdateData.Content){
    // Remembered so that the scroll offset is kept when this composable recomposes, rather than
    // jumping back to the top.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Coil loads content.image asynchronously and shows the same square placeholder while
            // loading and on failure. Padding comes first, so the gradient border sits 42dp in
            // from the sides and 24dp from the top and bottom. aspectRatio(1f) then makes a
            // square, for example at most 276dp on a 360dp-wide row (360 − 2×42). clip trims the
            // cropped image to the same 24dp corners as the border.
            AsyncImage(
                modifier = Modifier
                    .padding(horizontal = 42.dp, vertical = 24.dp)
                    .border(BorderStroke(2.dp, Brush.horizontalGradient(gradientBlueElectricNeon)), RoundedCornerShape(24.dp))
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(24.dp)),
                model = content.image,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.placeholder_square),
                error = painterResource(id = R.drawable.placeholder_square),
                contentScale = ContentScale.Crop,
            )
        }
        // Padding is applied before verticalScroll, so the 4dp gap stays outside the scrolling
        // content instead of scrolling with it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(vertical = 4.dp)
                .verticalScroll(scrollState)){
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // Title, subtitle and description each use 24dp side padding, so their left edges
                // line up.
                Text(content.title,
                    style = MaterialTheme.typography.h5,)
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Text(content.subtitle,
                    color = grey, style = MaterialTheme.typography.caption,)
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(top = 16.dp)
                .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                // The description gets an extra 16dp above it to separate it from the title block.
                // Long text extends the scroll range rather than being cut off.
                Text(content.description,

                    style = MaterialTheme.typography.body2,)
            }
        }
    }
}



@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    CyvobexTheme {
    }
}
