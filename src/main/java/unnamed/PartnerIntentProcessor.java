package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * A partner extension that handles the intents the app is started with: it is found in the
 * ExtensionRegistry under "partner.intent.processor", set up with the main activity, given every
 * launch intent, and called again from the partner entry page when that page is shown.
 */
public interface PartnerIntentProcessor {
    void init(Activity activity);

    void process(Intent intent);

    void process(Fragment page);
}
