package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;

/**
 * Click listener of the buttons in the drawer header; the type picks the button: 0 opens the
 * settings screen, 1 the search screen and 2 the voice search. The drawer is closed first.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final AppHost host;
    public final int type;

    public ToolbarClickListener(AppHost host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        host.closeDrawer();
        switch (type) {
            case 0:
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("SETTINGS_SCREEN_TAG"));
                break;
            case 1:
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("SEARCH_SCREEN_TAG"));
                break;
            default:
                ((ApplicationNavigationManager) ServiceLocator.getNavigationManager()).showVoiceSearch();
                break;
        }
    }
}
