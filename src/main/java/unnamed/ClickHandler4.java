/*
 * Click listener that carries up to four captured values and dispatches on a type code fixed at
 * construction. Type 0 forwards the click and three views to a static handler. Type 1 closes the
 * keyboard on a remote-control content panel. In one remote-control mode it then checks parental
 * access and either opens the content or shows an adult-disabled notice or a deferred-action
 * dialog instead. Any other type opens an options dialog for a filter, labelling each option with
 * its sort label and passing the label of the current selection.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.Content;
import kotlin.jvm.internal.Intrinsics;
import tv.mirada.iris.android.televisa.navigation.ApplicationNavigationManager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

import tv.mirada.iris.android.televisa.remoteControl.customViews.RemoteContentInfo;

public final class ClickHandler4 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object param1;
    public final Object param2;
    public final Object param3;

    /**
     * Arguments are shifted by one: the first becomes target, and the second, fourth and fifth
     * fill param1 to param3 in that order. The int in the middle is the type.
     */
    public ClickHandler4(Object param1, Object param2, int type, Object param3, Object param4) {
        this.type = type;
        this.target = param1;
        this.param1 = param2;
        this.param2 = param3;
        this.param3 = param4;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        // The nested ifs test the type in the order other, 1, 0. The filter case runs for any
        // value besides 0 and 1, negatives included, and type 0 is handled at the very end.
        if (i != 0) {
            if (i != 1) {
                FilterFragment fragment = (FilterFragment) this.target;
                Filter filter = (Filter) this.param1;
                String filterId = (String) this.param2;
                TextView valueTextView = (TextView) this.param3;
                TagHolder tagHolder = FilterFragment.tagHolder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                Intrinsics.checkNotNullParameter(filterId, "$filterId");
                Intrinsics.checkNotNullParameter(valueTextView, "$valueTextView");
                // The action is not run here; it is handed to the selection listener built below.
                MultiStepAction action = new MultiStepAction(filter, fragment, 9, filterId, valueTextView);
                ApplicationNavigationManager screenNavigator = ServiceLocator.getNavigationManager();
                Iterable options = (Iterable) filter.options;
                ArrayList labels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(options, 10));
                for (FilterOption filterOption : (Iterable<FilterOption>) options) {
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    String sortLabel = AppHelpers.getSortLabel(requireContext, filterOption.id, filterOption.order);
                    // A null sort label becomes an empty string, so labels stays index-aligned
                    // with filter.options.
                    labels.add(sortLabel != null ? sortLabel : "");
                }
                Iterator it = ((Iterable) filter.options).iterator();
                Object found;
                do {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                } while (!Intrinsics.areEqual(((FilterOption) found).id, filter.selectedId));
                FilterOption option = (FilterOption) found;
                ArrayList options3 = new ArrayList<>(labels);
                Context requireContext2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                String sortLabel2 = AppHelpers.getSortLabel(requireContext2, option != null ? option.id : null, option != null ? option.order : null);
                FilterSelectionListener selectionListener = new FilterSelectionListener(filter, fragment, action);
                // The dialog receives the option labels, the current selection's label, the filter
                // title and the listener that reacts to a choice.
                screenNavigator.showFragment(ActionBuilder.createOptionsDialog(options3, sortLabel2, filter.title, selectionListener));
                return;
            }
            RemoteContentInfo info = (RemoteContentInfo) this.target;
            Content item = (Content) this.param1;
            ContentItem series = (ContentItem) this.param2;
            Recording recording = (Recording) this.param3;
            int defaultValue = RemoteContentInfo.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(info, "this$0");
            // The keyboard is closed even when no listener is set.
            ActionBuilder.closeKeyboard(info.getContext());
            RemoteContentListener listener = info.mListener;
            if (listener != null) {
                // The listener is cast to RemoteControlFragment, so any other implementation
                // throws ClassCastException here.
                RemoteControlFragment remoteControl = (RemoteControlFragment) listener;
                // Only index 0 of modeMap is read, and only the value 3 does anything; every other
                // value falls through to return.
                switch (RemoteControlMappings.modeMap[0]) {
                    case 3:
                        {
                            PlaybackPresenter playbackPresenter = remoteControl.remoteControlPresenter;
                            // Nothing happens without a presenter, a content item and a series. A
                            // recording that is not Restrictable goes into the access check as a
                            // null entry.
                            if (playbackPresenter != null && item != null && series != null) {
                                Restrictable[] restrictables = {item, series, recording instanceof Restrictable ? (Restrictable) recording : null};
                                ParentalAccess access = playbackPresenter.parentalControl.checkAccess(restrictables);
                                RemoteControlView presenterView = playbackPresenter.view;
                                // Disabled adult content is never opened. The notice appears only
                                // while the fragment still has a context.
                                if (access == ParentalAccess.ADULT_DISABLED) {
                                    Fragment remoteControlFragment = (RemoteControlFragment) presenterView;
                                    Context context = remoteControlFragment.getContext();
                                    if (context != null) {
                                        BinaryEncoder.showAdultContentDisabled(context, remoteControlFragment);
                                    }
                                    break;
                                }
                                // Locked content asks for the PIN before it is opened.
                                if (access.locked) {
                                    // Instead of opening now, the presenter, recording, item and
                                    // series are captured in a task that is handed to the dialog.
                                    // Open dialogs are dismissed before this one is shown.
                                    DeferredTask deferredTask = new DeferredTask(playbackPresenter, recording, 6, item, series);
                                    RemoteControlFragment remoteControlFragment2 = (RemoteControlFragment) presenterView;
                                    remoteControlFragment2.getClass();
                                    remoteControlFragment2.dismissDialogs();
                                    androidx.fragment.app.FragmentActivity activity = remoteControlFragment2.getActivity();
                                    if (activity != null) {
                                        BinaryEncoder.showDialog(activity, new DeferredAction2(deferredTask));
                                    }
                                    break;
                                }
                                // Reached only when access is neither adult-disabled nor locked.
                                playbackPresenter.openContent(item, series, recording);
                            }
                            break;
                        }
                    default:
                        break;
                }
            }
            return;
        }
        // Type 0 passes the target, the three captured views and the clicked view to a static
        // method.
        io.evdezo.h0.s.g((io.evdezo.h0.s) this.target, (FrameLayout) this.param1, (ImageView) this.param2, (ImageView) this.param3, view);
    }
}
