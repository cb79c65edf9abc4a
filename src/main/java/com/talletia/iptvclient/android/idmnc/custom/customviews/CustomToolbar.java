/*
 * Compound toolbar view that inflates its own layout into itself, then exposes setters that swap
 * between a text title and a logo. Other setters show or change a back icon, left and right action
 * icons and an EPG label, and set backgrounds. Each constructor runs init, which reads the
 * background color attribute and then calls initializeViews to inflate the layout and cache every
 * child. All other methods use those cached children. Clicks on the back icon and the action views
 * go to one OnClickToolbarListener, checked for null at click time, so it may be set before or
 * after the icons are shown.
 */
package com.talletia.iptvclient.android.idmnc.custom.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.talletia.iptvclient.android.idmnc.R;

public class CustomToolbar extends RelativeLayout {
    private static final String TAG = "CustomToolbar";

    private Toolbar toolbar;
    private RelativeLayout rlToolbar;
    private TextView toolbarTitle;
    private ImageView toolbarHomeAsUp;
    private ImageView toolbarImageLogo;
    private ImageView toolbarActionRight;
    private ImageView toolbarActionLeft;
    private TextView toolbarActionEPG;
    /**
     * Holds the background color from XML or the theme accent color; 0 leaves the inflated toolbar
     * background as it is.
     */
    private int background = 0;
    private boolean isHomeAsUpEnabled = false;
    /**
     * Back icon drawable resource; setHomeAsUpIndicator replaces it, and 0 makes setImageHomeAsUp
     * hide the icon.
     */
    private int imageAsUpLogo = R.drawable.ic_backblue;
    private int baseTitleColor = R.color.base_title_toolbar_blue;
    private int imageRightAction = R.drawable.ic_connectdark;
    private int alpha = 255;
    /**
     * Single receiver for back and action clicks; while it is null, clicks are ignored.
     */
    private OnClickToolbarListener listener;

    public CustomToolbar(Context context) {
        super(context);
        init(context,null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomToolbar, 0, 0);
        // Picks the fallback color attribute: the platform colorAccent from API 21 on, otherwise
        // the app's own colorAccent attribute looked up by name in this package.
        int attribute = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.attr.colorAccent : context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName()); // For Android API < 21
        TypedValue fallbackColorValue = new TypedValue();
        context.getTheme().resolveAttribute(attribute, fallbackColorValue, true);

        try {
            // Index 0 is the first attribute of the CustomToolbar styleable, and the resolved
            // accent color is used when it is unset; recycle sits in finally so the TypedArray is
            // released even if reading fails.
            background = attributes.getColor(0, fallbackColorValue.data);
        } finally {
            attributes.recycle();
        }


        initializeViews();

    }

    private void initializeViews() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        CustomToolbar layout = this;
        layout.setLayoutParams(layoutParams);

        // Inflating with this as root attaches the layout's views to this view and returns this,
        // so the lookups below search this view's own children.
        View view = this.inflate(getContext(), R.layout.ct_toolbar, this);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_text_title);
        toolbarImageLogo = (ImageView) view.findViewById(R.id.toolbar_image_logo);
        toolbarHomeAsUp = (ImageView) view.findViewById(R.id.toolbar_home_as_up);
        toolbarActionRight = (ImageView) view.findViewById(R.id.toolbar_action_search);
        toolbarActionLeft = (ImageView) view.findViewById(R.id.toolbar_action_navbar);
        toolbarActionEPG = (TextView) view.findViewById(R.id.toolbar_action_epg);
        rlToolbar = (RelativeLayout) view.findViewById(R.id.rl_toolbar) ;


        // A color of 0 counts as no color, so a fully transparent background is never applied
        // here.
        if (background != 0) {
            toolbar.setBackgroundColor(background);
        }

        view.setLayoutParams(layoutParams);
    }

    /**
     * Title and logo share one slot: showing the title hides the logo, and setImageToolbar does
     * the reverse.
     */
    public void setTitle(String title){
        showTitleToolbar();
        hideImageToolbar();
        toolbarTitle.setText(title);
    }
    public void setTitle(int textRes){
        showTitleToolbar();
        hideImageToolbar();
        String text;
        // An unknown string id is logged and the title is hidden, which leaves neither title nor
        // logo visible.
        try {
            text = getContext().getString(textRes);
            toolbarTitle.setText(text);
        } catch (Resources.NotFoundException e){
            Log.e(TAG, "setImageToolbar: Resource ID "+textRes+" Not found", e);
            hideTitleToolbar();
        }

    }

    /**
     * colorRes is a color resource id; an unknown id is logged and hides the title instead of
     * recoloring it.
     */
    public void setTitleTextColor(int colorRes){
        int color;
        try {
            color = getContext().getResources().getColor(colorRes);
            toolbarTitle.setTextColor(color);
        } catch (Resources.NotFoundException e){
            Log.e(TAG, "setImageToolbar: Resource ID "+colorRes+" Not found", e);
            hideTitleToolbar();
        }

    }

    public void setImageToolbar(int resource){
        hideTitleToolbar();
        showImageToolbar();

        try {
            // The drawable is fetched only to check that the id exists; a missing resource throws
            // here before the logo changes, and the logo is then hidden again.
            ContextCompat.getDrawable(getContext(), resource);
            toolbarImageLogo.setImageResource(resource);

        } catch (Resources.NotFoundException e){
            Log.e(TAG, "setImageToolbar: Resource ID "+resource+" Not found", e);
            hideImageToolbar();
        }
    }

    /**
     * true shows the stored back icon with its click handler; false hides it but keeps the stored
     * icon.
     */
    public void setDisplayHomeAsUpEnabled(boolean isHomeAsUpEnabled){
        this.isHomeAsUpEnabled = isHomeAsUpEnabled;

        if (this.isHomeAsUpEnabled) {
            setImageHomeAsUp();
        } else {
            toolbarHomeAsUp.setVisibility(GONE);
        }

    }
    public void setHomeAsUpIndicator(int resource){
        try {
            // Runs the same existence check; a valid icon is stored and shown at once, which also
            // makes the back icon visible even if it was disabled.
            ContextCompat.getDrawable(getContext(), resource);
            imageAsUpLogo = resource;
            setImageHomeAsUp();
        } catch (Resources.NotFoundException e){
            Log.e(TAG, "setHomeAsUpIndicator: Resource ID "+resource+" Not found", e);
        }

    }

    public void setOnClickToolbarListener(OnClickToolbarListener listener){
        this.listener = listener;
    }

    public void setBackgroundToolbar(int drawableRes){
        try {
            ContextCompat.getDrawable(getContext(), drawableRes);
            // Puts the same drawable on both the inner Toolbar and its surrounding RelativeLayout.
            toolbar.setBackgroundResource(drawableRes);
            rlToolbar.setBackgroundResource(drawableRes);
        } catch (Resources.NotFoundException e){
            Log.e(TAG, "setHomeAsUpIndicator: Resource ID "+drawableRes+" Not found", e);
        }
    }

    private void setImageHomeAsUp(){
        if (imageAsUpLogo != 0) {

            toolbarHomeAsUp.setImageResource(imageAsUpLogo);
            toolbarHomeAsUp.setVisibility(VISIBLE);
            // Each call installs a fresh click handler, replacing any earlier one.
            toolbarHomeAsUp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onHomeAsUpClicked();
                }
            });

        } else {
            toolbarHomeAsUp.setVisibility(GONE);
            Log.e(TAG, "setImageHomeAsUp: imageAsUpLogo is 0" );
        }
    }

    private void showImageToolbar(){
        toolbarImageLogo.setVisibility(VISIBLE);
    }
    private void hideImageToolbar(){
        toolbarImageLogo.setVisibility(GONE);
    }
    private void showTitleToolbar(){
        toolbarTitle.setVisibility(VISIBLE);
    }
    private void hideTitleToolbar(){
        toolbarTitle.setVisibility(GONE);
    }

    public void showRightIcon(){
        Log.d(TAG, "showRightIcon() called");
        toolbarActionRight.setVisibility(VISIBLE);
        toolbarActionRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view's id on, so onMenuClicked can tell the right, left and
                // EPG actions apart.
                if (listener != null)
                    listener.onMenuClicked(v.getId());
            }
        });
    }

    public void showLeftIcon(){
        Log.d(TAG, "showRightIcon() called");
        toolbarActionLeft.setVisibility(VISIBLE);
        toolbarActionLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMenuClicked(v.getId());
            }
        });
    }

    public void showEPGButton(){
        toolbarActionEPG.setVisibility(VISIBLE);
        toolbarActionEPG.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMenuClicked(v.getId());
            }
        });
    }

    public void hideEPGButton(){
        toolbarActionEPG.setVisibility(GONE);
    }

    public void setEPGButtonBackgroundColor(int color){
        try{
            // color is a packed color value, applied as the EPG label's text color.
            toolbarActionEPG.setTextColor(color);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void changeRightIcon(int drawable){
       try {
           ContextCompat.getDrawable(getContext(), drawable);
           // The new icon is remembered as well as set; setting the image leaves the icon's
           // visibility unchanged.
           imageRightAction = drawable;
           toolbarActionRight.setImageResource(drawable);
       } catch (Resources.NotFoundException e){
           Log.e(TAG, "setHomeAsUpIndicator: Resource ID "+drawable+" Not found", e);
       }
    }

    public void changeLeftIcon(int drawable){
       try {
           ContextCompat.getDrawable(getContext(), drawable);
           toolbarActionLeft.setImageResource(drawable);
       } catch (Resources.NotFoundException e){
           Log.e(TAG, "setHomeAsUpIndicator: Resource ID "+drawable+" Not found", e);
       }
    }

    public interface OnClickToolbarListener {
        void onHomeAsUpClicked();

        void onMenuClicked(int id);
    }
}
