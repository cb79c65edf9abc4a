/*
 * ArrayAdapter that fills grid cells from Content items. Each cell is sized to itemWidth ×
 * itemHeight, tagged with a converted ContentItem, and shows either a lock icon or the item's
 * poster. When the item has no poster of its own, one is sought up its ArtworkParams parent chain
 * and the title is shown over it. The image is loaded through a request built by
 * AppHelpers.createImageRequest.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidinterface.model.Content;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;

public final class LikeThisGridAdapter extends ArrayAdapter {
    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so cells fill the parent until a caller sets
     * real sizes.
     */
    public int itemWidth = -1;
    public int itemHeight = -1;

    public LikeThisGridAdapter(Context context, ArrayList arrayList) {
        super(context, R.layout.like_this_grid_item, arrayList);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Recycled views are reused; only a null view triggers inflation.
        if (view == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.like_this_grid_item, parent, false);
        }
        Content likeThisContentItem = (Content) this.getItem(position);
        ImageView imageSimilarContent = view.findViewById(R.id.cachedImageViewPoster);
        ImageView centralIcon = view.findViewById(R.id.central_icon);
        // getClass() throws NullPointerException here if buildHelper is null.
        ServiceLocator.buildHelper.getClass();
        ContentItem contentItem = ServiceHolder2.createRecordingService().toContentItem(likeThisContentItem);
        // The converted ContentItem can later be read back from the view with getTag on
        // like_this_item_delivery_tag_id.
        view.setTag(R.id.like_this_item_delivery_tag_id, contentItem);
        boolean isLocked = IrisRuntime.defaultConfig.getAccess(likeThisContentItem, contentItem).locked;
        TextView likeThisTitle = view.findViewById(R.id.textViewTitle);
        View likeThisTitlePreviewBackground = view.findViewById(R.id.viewLikethisGradient);
        view.getLayoutParams().width = this.itemWidth;
        view.getLayoutParams().height = this.itemHeight;
        // A locked item shows only the parental-lock icon; poster, title and gradient are hidden.
        if (isLocked) {
            centralIcon.setImageResource(R.drawable.icon_parental_locked_disabled);
            centralIcon.setVisibility(View.VISIBLE);
            imageSimilarContent.setVisibility(View.GONE);
            likeThisTitle.setVisibility(View.GONE);
            likeThisTitlePreviewBackground.setVisibility(View.GONE);
        } else if (likeThisContentItem != null) {
            imageSimilarContent.setVisibility(View.VISIBLE);
            ImageSet availableImageSet = likeThisContentItem.imageSet;
            if (availableImageSet != null) {
                ImageLocator retrievedLocator = AppDetailsMapperKt.findLocator(availableImageSet, ImageType.POSTER, this.getContext());
                // Title and gradient appear only when the item lacks its own poster. When it has
                // one they are set INVISIBLE, which still keeps their space in the layout.
                if (retrievedLocator == null) {
                    // Fall back to the poster of the nearest parent that has one
                    ArtworkParams serializedSelections2 = likeThisContentItem.getArtworkParams();
                    // Stops at the first ancestor that has a poster or at the end of the chain. If
                    // the parent has none but the grandparent has one, the grandparent's is used;
                    // if none has one, the locator stays null.
                    while (serializedSelections2 != null && retrievedLocator == null) {
                        retrievedLocator = AppDetailsMapperKt.findLocator(serializedSelections2.imageSet, ImageType.POSTER, this.getContext());
                        serializedSelections2 = serializedSelections2.parent;
                    }
                    likeThisTitle.setText(c50.E0(likeThisContentItem, this.getContext()));
                    likeThisTitle.setVisibility(View.VISIBLE);
                    likeThisTitlePreviewBackground.setVisibility(View.VISIBLE);
                } else {
                    likeThisTitle.setVisibility(View.INVISIBLE);
                    likeThisTitlePreviewBackground.setVisibility(View.INVISIBLE);
                }
                centralIcon.setVisibility(View.INVISIBLE);
                // The request is given the locator (possibly null), the
                // logo_cell_background_not_available drawable and CENTER scaling, and then c is
                // called with the poster view.
                i21 createdImageRequest = AppHelpers.createImageRequest(this.getContext());
                createdImageRequest.a = retrievedLocator;
                createdImageRequest.e = Integer.valueOf(R.drawable.logo_cell_background_not_available);
                createdImageRequest.f = ImageView.ScaleType.CENTER;
                createdImageRequest.c(imageSimilarContent);
            }
        }
        return view;
    }
}
