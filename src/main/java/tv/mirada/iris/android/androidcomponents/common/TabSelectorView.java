package tv.mirada.iris.android.androidcomponents.common;

import android.view.View;
import android.widget.RadioGroup;

import com.talletia.iptvclient.android.idmnc.R;

/**
 * Tabs customization
 */
public class TabSelectorView extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab Selected Listener
     */
    public OnTabSelectedListener tabSelectedListener;

    /**
     * Only for subclasses; passes a null context to RadioGroup.
     */
    protected TabSelectorView() {
        super(null);
    }

    /**
     * Get Tab Selector listener
     * @return      Tab Selector listener
     */
    public OnTabSelectedListener getOnTabSelectedListener() {
        return tabSelectedListener;
    }

    /**
     * Set Tab Selector listener
     * @param tabSelectedListener       Tab Selector listener
     */
    public void setOnTabSelectedListener(final OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if(tabSelectedListener != null) {
            // checkedId can be -1 when the group is cleared, so findViewById returns null and the
            // next line throws.
            View rb = group.findViewById(checkedId);
            // Both tag reads discard their results; the position tag must still be an Integer or
            // the cast throws ClassCastException.
            rb.getTag(R.id.grid_phone_channel_list);
            ((Integer) rb.getTag(R.id.grid_phone_channel_list_pos)).intValue();
            // The listener receives no tab identity; it must read the checked state itself.
            tabSelectedListener.onTabSelected();
        }
    }


    public  interface OnTabSelectedListener{
        //Method to notify Listener of tab Selection
        void onTabSelected();
    }
}
