/*
 * Callback handling two chained content fetches for an extended-info screen. Kind 1 copies the
 * first PlatformItem of a list result into a new Recording and starts a fetch whose result goes to
 * a new kind 0 handler with the same presenter, info and flag. Kind 0 reads the first recording of
 * that response and updates the delivery info, play button and trailer button on the presenter's
 * view. View updates are skipped when getView() returns null, but updatePlayButton is still
 * called.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.comms.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ResultHandler2 extends TaskBase implements Callback1 {
    public final int kind;
    public final ExtendedInfo info;
    public final ExtendedInfoPresenter repository;
    public final boolean flag;

    /**
     * The two constructors differ only in argument order: presenter first gives kind 0, info first
     * gives kind 1.
     */
    public ResultHandler2(ExtendedInfoPresenter extendedInfoPresenter, ExtendedInfo extendedInfo, boolean z) {
        super(1);
        this.kind = 0;
        this.repository = extendedInfoPresenter;
        this.info = extendedInfo;
        this.flag = z;
    }

    public ResultHandler2(ExtendedInfo extendedInfo, ExtendedInfoPresenter extendedInfoPresenter, boolean z) {
        super(1);
        this.kind = 1;
        this.info = extendedInfo;
        this.repository = extendedInfoPresenter;
        this.flag = z;
    }

    @Override // unnamed.Callback1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Result apiResult = (Result) obj;
        switch (i) {
            case 0:
                handleResult(apiResult);
                return unit;
            default:
                handleResult(apiResult);
                return unit;
        }
    }

    /**
     * Kind 0 reads the first recording and its first content item; only a Movie or a VODProgramme
     * updates the view, anything else does nothing.
     */
    public final void handleResult(Result result) {
        int i = this.kind;
        ExtendedInfoPresenter extendedInfoPresenter = this.repository;
        ExtendedInfo extendedInfo = this.info;
        boolean z = this.flag;
        Playable playable = null;
        boolean z2 = true;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "result");
                ContentResponse response = (ContentResponse) result.data;
                List list = response != null ? response.items : null;
                Recording recording = list != null ? (Recording) CollectionUtils.firstOrNull(list) : null;
                if (recording != null) {
                    // Null contents become an empty list, so firstOrNull yields null, matches
                    // neither branch and nothing is updated.
                    ContentItem contentItem = (ContentItem) CollectionUtils.firstOrNull(recording.contents != null ? recording.contents : EmptyList.INSTANCE);
                    if (contentItem instanceof Movie) {
                        Movie movie = (Movie) contentItem;
                        extendedInfoPresenter.getClass();
                        List<Playable> list2 = movie.playables;
                        if (list2 != null) {
                            // Picks the first playable that ChannelUrlParser.isPlayable accepts;
                            // if none does, playable stays null and the trailer button is turned
                            // off.
                            for (Playable playable2 : list2) {
                                if (ChannelUrlParser.isPlayable(playable2)) {
                                    playable = playable2;
                                    break;
                                }
                            }
                        }
                        // z2 starts true and stays true when subscriptions are available;
                        // otherwise it becomes whether the subscribed list is non-empty, so
                        // unavailable with an empty list gives false.
                        boolean hasSubscriptions = true ^ extendedInfo.subscriptions.subscribedList.isEmpty();
                        if (!extendedInfo.subscriptions.isAvailable()) {
                            z2 = hasSubscriptions;
                        }
                        ExtendedInfoView view = extendedInfoPresenter.getView();
                        if (view != null) {
                            ((ExtendedInfoFragment2) view).updateDeliveryInfo(extendedInfo.deliveryInfo);
                        }
                        MovieAction movieAction = new MovieAction(extendedInfoPresenter, movie, 1);
                        // The play button is enabled by movie.canPlay(), with false as the second
                        // argument.
                        extendedInfoPresenter.updatePlayButton(movie.canPlay(), false, movieAction);
                        ExtendedInfoView view2 = extendedInfoPresenter.getView();
                        if (view2 != null) {
                            // The trailer shows only when z2, the constructor flag and a playable
                            // all hold; for example, flag false hides it even with a playable.
                            boolean z3 = (!z2 || !z || playable == null) ? false : true;
                            MovieAction trailerAction = new MovieAction(extendedInfoPresenter, movie, 2);
                            ((ExtendedInfoFragment2) view2).updateTrailerButton(trailerAction, z3);
                        }
                    } else if (contentItem instanceof VODProgramme) {
                        VODProgramme channelItem2 = (VODProgramme) contentItem;
                        extendedInfoPresenter.getClass();
                        List<Playable> list3 = channelItem2.playables;
                        if (list3 != null) {
                            for (Playable playable3 : list3) {
                                if (ChannelUrlParser.isPlayable(playable3)) {
                                    playable = playable3;
                                    break;
                                }
                            }
                        }
                        boolean hasSubscriptions2 = true ^ extendedInfo.subscriptions.subscribedList.isEmpty();
                        if (!extendedInfo.subscriptions.isAvailable()) {
                            z2 = hasSubscriptions2;
                        }
                        List list4 = recording.contents;
                        if (list4 == null) {
                            list4 = EmptyList.INSTANCE;
                        }
                        // Every VODProgramme in the recording is collected for the play action,
                        // not only the first item that chose this branch.
                        ArrayList arrayList = new ArrayList();
                        Iterator it = ((Iterable) list4).iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            if (next instanceof VODProgramme) {
                                arrayList.add(next);
                            }
                        }
                        ExtendedInfoView view3 = extendedInfoPresenter.getView();
                        if (view3 != null) {
                            ((ExtendedInfoFragment2) view3).updateDeliveryInfo(extendedInfo.deliveryInfo);
                        }
                        ChannelListAction channelListAction = new ChannelListAction(extendedInfoPresenter, arrayList, 1);
                        // For programmes the play button is always enabled, unlike the movie
                        // branch.
                        extendedInfoPresenter.updatePlayButton(true, false, channelListAction);
                        ExtendedInfoView view4 = extendedInfoPresenter.getView();
                        if (view4 != null) {
                            boolean z4 = (!z2 || !z || playable == null) ? false : true;
                            LambdaAction lambdaAction = new LambdaAction(extendedInfoPresenter, channelItem2, 0);
                            ((ExtendedInfoFragment2) view4).updateTrailerButton(lambdaAction, z4);
                        }
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(result, "result");
                ArrayList arrayList2 = (ArrayList) result.data;
                // Only the first element is used; an empty list yields null.
                PlatformItem platformItem = arrayList2 != null ? (PlatformItem) CollectionUtils.firstOrNull(arrayList2) : null;
                Recording recording2 = new Recording();
                recording2.id = platformItem != null ? platformItem.getId() : null;
                recording2.name = platformItem != null ? platformItem.getName() : null;
                // The image location is built from the configured server URL and image path.
                recording2.image = platformItem != null ? platformItem.getImage(AppContext.getConfig().connectionSettings.getServerUrl(), (String) AppContext.getConfig().connectionSettings.imagePath) : null;
                recording2.details = platformItem != null ? platformItem.getDetails() : null;
                recording2.label = platformItem != null ? platformItem.getLabel() : null;
                // The new recording is tied to the item currently shown, whether or not a platform
                // item was found.
                recording2.parentId = extendedInfo.item.id;
                // z2 stays true only for VOD scope and is handed to ContentFetchTask.
                if (extendedInfo.scope != ExtendedInfoScope.VOD) {
                    z2 = false;
                }
                extendedInfoPresenter.getClass();
                // The result of this fetch goes to a new kind 0 handler, which runs the branch
                // above.
                extendedInfoPresenter.fetchAsync(new ContentFetchTask(extendedInfoPresenter, recording2, z2), new ResultHandler2(extendedInfoPresenter, extendedInfo, z));
                return;
        }
    }
}
