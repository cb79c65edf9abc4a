/*
 * Inflates the my-content toolbar layout into itself and routes clicks on the back, protect,
 * unprotect and delete buttons to one onClick handler. That handler forwards each click to the
 * listener set through setContractDown. Protect and unprotect clicks are gated by the canProtect
 * and canUnprotect flags, which the matching setters store while also showing or hiding the
 * buttons. setNumberSelected keeps the selection label in step with the stored count. Only the
 * back action checks the listener for null, so the listener needs to be set before the other
 * buttons are used.
 */
package tv.mirada.iris.android.televisa.toolbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.iptvclient.android.idmnc.R;

import androidx.core.view.WindowInsetsCompat;

import tv.mirada.iris.android.androidcomponents.utility.DimensionsHelperKt;
import tv.mirada.iris.android.androidinterface.model.NPVR;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.televisa.pvr.contract.MyContentContract;

/**
 * Toolbar class implementing the top fixed toolbar for mycontent pages.
 */
public class MyContentToolbar extends FrameLayout implements View.OnClickListener {

    public ImageButton protectButton;
    public ImageButton unprotectButton;
    public TextView selectionLabel;
    public boolean canProtect;
    public boolean canUnprotect;
    public int selectedCount;
    public MyContentContract.down listener;

    public MyContentToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        final View root = LayoutInflater.from(getContext()).inflate(R.layout.mycontent_toolbar, this, true);
        // setup status bar veil and back button
        DimensionsHelperKt.applyInsets(root.findViewById(R.id.statusBarVeil), (view, insets, padding) -> {
            // Adds the top system-bar inset to the veil's own top padding and keeps the other
            // sides, so the veil grows by the height of the status bar; the lambda returns Unit
            // because applyInsets takes a Kotlin function.
            view.setPadding(padding.getLeft(), padding.getTop() + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, padding.getRight(), padding.getBottom());
            return kotlin.Unit.INSTANCE;
        });
        ((ImageButton) root.findViewById(R.id.back_button)).setOnClickListener(this);
        protectButton = (ImageButton) root.findViewById(R.id.protection_button);
        protectButton.setOnClickListener(this);

        unprotectButton = (ImageButton) root.findViewById(R.id.unprotection_button);
        unprotectButton.setOnClickListener(this);

        // Both buttons start visible while canProtect and canUnprotect are still false, so their
        // clicks do nothing until the setters run.
        protectButton.setVisibility(VISIBLE);
        unprotectButton.setVisibility(VISIBLE);

        ((ImageButton) root.findViewById(R.id.delete_button)).setOnClickListener(this);

        selectionLabel = (TextView) root.findViewById(R.id.bulkSelectionSelector);
        // selectedCount is still 0 at this point, so the label first reads "0" followed by the
        // plural string.
        selectionLabel.setText(formatSelectionText(selectedCount));

        // The label's id matches no case in onClick, so its clicks fall through to the default
        // branch and nothing happens.
        selectionLabel.setOnClickListener(this);

    }

    public final String formatSelectionText(int selectedRecordings) {
        // Only a count of exactly 1 takes the singular string; 0, 2 and every other count take the
        // plural one.
        if (selectedRecordings == 1) {
            return selectedRecordings + " " + getContext().getString(R.string.recordings_selected_recordings_singular_number);
        }
        return selectedRecordings + " " + getContext().getString(R.string.recordings_selected_recordings_plural_number);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                if (listener != null) {
                    listener.onBack();
                }

                break;
            case R.id.protection_button:
                // The stored flag decides here, not the button's visibility, so a visible button
                // still does nothing while the flag is false.
                if (canProtect) {
                    listener.onProtect();
                }

                break;

            case R.id.unprotection_button:
                if (canUnprotect) {
                    listener.onUnprotect();
                }

                break;
            case R.id.delete_button:
                listener.onDelete();

                break;

            default:
                break;
        }
    }
    public void setCanProtect(boolean canProtect) {
        this.canProtect = canProtect;
        if (protectButton != null) {
            // A button is shown only when the action is allowed and the selected recorder is not the
            // network PVR.
            if (canProtect && (!(((DeviceRepository) AndroidIrisInterface.deviceService).getPvr() instanceof NPVR))) {
                protectButton.setVisibility(View.VISIBLE);
            } else {
                protectButton.setVisibility(View.GONE);
            }
        }
    }
    public void setCanUnprotect(boolean canUnprotect) {
        this.canUnprotect = canUnprotect;
        if (unprotectButton != null) {
            if (canUnprotect && (!(((DeviceRepository) AndroidIrisInterface.deviceService).getPvr() instanceof NPVR))) {
                unprotectButton.setVisibility(View.VISIBLE);
            } else {
                unprotectButton.setVisibility(View.GONE);
            }
        }
    }
    public void setContractDown(MyContentContract.down showSelectionOptionsListener) {
        this.listener = showSelectionOptionsListener;
    }
    public void setNumberSelected(int selectedCount) {
        this.selectedCount = selectedCount;
        // The label text is only refreshed when the label and context exist, but the count is
        // stored either way.
        if (selectionLabel != null && getContext() != null) {
            selectionLabel.setText(formatSelectionText(selectedCount));
        }
    }

    public static final int DEFAULT_COUNT = 0;
}
