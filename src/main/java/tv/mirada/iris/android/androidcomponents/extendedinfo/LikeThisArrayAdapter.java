/*
 * Builds the grid cells of the "like this" box, one per Content item. For each position, getView
 * inflates a cell or reuses the recycled one, picks the item's default delivery, and asks parental
 * control whether that item and delivery are blocked. A blocked cell shows only the lock icon.
 * Otherwise the poster is loaded through a Coil request manager, falling back to the first genre
 * up the parent chain that has a poster. itemWidth and itemHeight are read on every bind, so
 * values set later apply to cells bound afterwards.
 */
package tv.mirada.iris.android.androidcomponents.extendedinfo;

import tv.mirada.iris.uiframework.utils.CoreDeliveryHelper;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;

import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Genre;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.android.androidinterface.model.Images;
import tv.mirada.iris.android.androidinterface.model.URLImageLocator;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.assembler.Assemblers;
import tv.mirada.iris.assembler.UseCaseAssembler;
import tv.mirada.iris.uiframework.core.image.CoilRequestManager;
import tv.mirada.iris.uiframework.core.image.ImageDownloader;
import tv.mirada.iris.uiframework.core.image.ImageHelper;

/**
 * ArrayAdapter for Like This box
 */
public class LikeThisArrayAdapter extends ArrayAdapter<Content> {

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so until these are set each cell fills its
     * parent in that dimension.
     */
    public int itemWidth = -1;
    public int itemHeight = -1;

    /**
     * Constructor
     * 
     * @param context  List Context
     * @param list List info
     */
    public LikeThisArrayAdapter(final Context context, final ArrayList<Content> list) {
        super(context, R.layout.like_this_grid_item, list);
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        View v = view;
        if (v == null) {
            final LayoutInflater rowInflater = LayoutInflater.from(getContext());
            v = rowInflater.inflate(R.layout.like_this_grid_item, parent, false);
        }

        final Content item = getItem(position);
        ImageView poster = (ImageView) v.findViewById(R.id.cachedImageViewPoster);
        ImageView el = (ImageView) v.findViewById(R.id.central_icon);

        ContentDelivery cd = UseCaseAssembler.createSelectDeliveryToBeShownUseCase().selectDefaultDelivery(item);
        // The delivery is written on every bind, so a recycled cell never carries the tag of the
        // item it showed before.
        v.setTag(R.id.like_this_item_delivery_tag_id, cd);

        // The result depends on the selected delivery as well as the item, so the same content can
        // be locked for one delivery and not for another.
        boolean isLocked = AndroidIrisInterface.parentalControl.checkAssets(item, cd).getBlocking();

        final TextView title = (TextView) v.findViewById(R.id.textViewTitle);
        final View viewGradient = v.findViewById(R.id.viewLikethisGradient);

        //Set grid item size
        v.getLayoutParams().width = itemWidth;
        // Changing the inflated params in place takes effect when the cell is next laid out,
        // without building new LayoutParams.
        v.getLayoutParams().height = itemHeight;


        // Locked rows hide poster, title and gradient; the unlocked branch makes them visible
        // again so a recycled locked row is shown when reused.
        if(isLocked){
            el.setImageResource(R.drawable.icon_parental_locked_disabled);
            el.setVisibility(View.VISIBLE);
            poster.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            viewGradient.setVisibility(View.GONE);
        }else {
            poster.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            viewGradient.setVisibility(View.VISIBLE);

            if (item != null) {

                Images imageContainer = item.images;

                if (imageContainer != null) {
                    ImageType imageKey = ImageType.POSTER;
                    // A null locator means the content has no poster image.
                    URLImageLocator imageUrl = ImageHelper.getImageLocator(imageContainer, imageKey, getContext());

                    if (imageUrl == null) {
                        //No image on the content, show the title
                        //Climbing up the Genre Hierarchy to get at least some representation
                        Genre genre = item.getGenre();
                        // Walks the genre chain until a level yields a poster or the chain ends.
                        // For example, with no poster on the item or its genre but one on the
                        // genre's parent, the parent's poster is used. The title stays visible in
                        // this branch even when a genre image is found.
                        while (genre != null && imageUrl == null) {
                            imageContainer = genre.images;
                            imageUrl = ImageHelper.getImageLocator(imageContainer,imageKey, getContext());
                            genre = genre.parent;
                        }
                        String text = CoreDeliveryHelper.getDisplayTitle(item, getContext());
                        title.setText(text);
                    } else {
                        // INVISIBLE rather than GONE keeps the title and gradient space in the
                        // cell layout while the poster covers it.
                        title.setVisibility(View.INVISIBLE);
                        viewGradient.setVisibility(View.INVISIBLE);
                    }

                    //Central icon is hidden for unlocked content
                    el.setVisibility(View.INVISIBLE);

                    CoilRequestManager requestManager = ImageDownloader.createRequestManager(getContext());
                    // The locator may still be null here when no genre in the chain had a poster;
                    // the fallback drawable and centre scaling are set on the same request before
                    // it is displayed.
                    requestManager.setLocator(imageUrl);
                    requestManager.setFallbackResId(Integer.valueOf(R.drawable.logo_cell_background_not_available));
                    requestManager.setFallbackScaleType(ImageView.ScaleType.CENTER);
                    requestManager.display(poster);
                }
            }
        }
        return v;
    }
}
