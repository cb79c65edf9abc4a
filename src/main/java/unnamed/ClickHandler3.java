/*
 * Click listener that performs one navigation call, chosen by its action code. Code 0 navigates
 * with a null target, 1 and 3 open, and 2 closes, each of the last three with a new empty Bundle.
 * Any other code, including negative ones, triggers the activity's back press through the
 * navigation manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;
import tv.mirada.iris.screens.toolbar.ToolbarView;

public final class ClickHandler3 implements View.OnClickListener {
    public final int action;

    public ClickHandler3(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                int initialState = ToolbarView.INITIAL_STATE;
                ApplicationNavigation applicationNavigation = ServiceLocator.getNavigationManager();
                applicationNavigation.activity.onBackPressed();
                break;
            case 0:
                ApplicationAction applicationAction = ApplicationActivity.ACTION;
                // Case 0 reads the navigationManager field directly, while the other cases go
                // through getNavigationManager().
                ApplicationNavigation navigationManager = ServiceLocator.navigationManager;
                navigationManager.navigate(null);
                break;

            case 2:
                ScreenEntry presenterEntry = PresenterHolder.ENTRY;
                ApplicationNavigation getNavigationManager = ServiceLocator.getNavigationManager();
                // Each open or close call receives its own fresh Bundle with no extras.
                getNavigationManager.close(new Bundle());
                break;
            case 3:
                ScreenEntry companion = HelperHolder2.ENTRY;
                ServiceLocator.getNavigationManager().open(new Bundle());
                break;
            case 1:
                ScreenEntry companion2 = HelperHolder.ENTRY;
                ServiceLocator.getNavigationManager().open(new Bundle());
                break;
        }
    }
}
