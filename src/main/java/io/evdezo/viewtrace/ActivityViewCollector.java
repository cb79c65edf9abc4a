/*
 * Reports one root view per activity. That is the root of the top fragment's view when that
 * fragment has a view, otherwise the parent of the activity's content frame.
 */
package io.evdezo.viewtrace;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.evdezo.mediacleaner.ViewFinder;
import io.evdezo.util.AddableArrayList;
import io.evdezo.viewtree.ViewCollector;

public final class ActivityViewCollector extends ViewCollector<Activity> {

    @Override
    public final void collectChildren(Object target, AddableArrayList roots) {
        final Activity activity = (Activity) target;
        final Fragment f = ViewFinder.getTopFragment(activity);
        View rootView;
        if (f != null && f.getView() != null) {
            rootView = f.getView().getRootView();
        } else {
            rootView = (View) activity.findViewById(android.R.id.content).getParent();
            // When the content frame has no parent, nothing is added and the activity contributes
            // no children.
            if (rootView == null) {
                return;
            }
        }
        roots.addElement(rootView);
    }
}
