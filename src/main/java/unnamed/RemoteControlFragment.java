/*
 * Drives the remote-control screen. It renders the playback, delivery and info sub-views, the
 * overlay screens and a channel search field, and forwards remote, trickplay and track-selection
 * input to a PlaybackPresenter. That presenter is created in the constructor with this fragment as
 * its view, and several methods reach the fragment back by casting that view reference to this
 * class. Lifecycle order matters: onViewCreated registers the presenter with ChannelManager's
 * listeners and builds its navigator, onPause removes both, and onResume re-adds the listener and
 * rebuilds the navigator only if it was cleared. View lookups all go through getBinding, so they
 * need a created view.
 */
package unnamed;

import tv.mirada.iris.domain.channels.ChannelsHelper;
import tv.mirada.iris.android.androidinterface.service.serialization.mapper.ContentMapper;
import tv.mirada.iris.uiframework.utils.FragmentViewBindingDelegateKt;
import tv.mirada.iris.android.androidinterface.model.ImageLocator;
import tv.mirada.iris.android.androidinterface.model.ImageType;
import tv.mirada.iris.domain.parental.ParentalControl;
import tv.mirada.iris.android.androidinterface.model.PlaybackStatus;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.androidinterface.model.VODProgramme;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.Event;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talletia.iptvclient.android.idmnc.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tv.mirada.iris.uiframework.utils.FragmentViewBindingDelegateKt$viewBinding$2;

public final class RemoteControlFragment extends Fragment implements RemoteInfoListener, PlaybackView, RemoteDeliveryListener, RemotePlaybackListener, RemoteControlScreen {

    /**
     * Holds the single property reference that getBinding passes to bindingDelegate as the key for
     * the layout binding.
     */
    public static final PropertyRef[] viewBindingProperties;
    public final RemoteControlParent remoteControlParent;
    public final PlaybackPresenter remoteControlPresenter;
    public MultiModeListAdapter channelSearchAdapter;
    /**
     * The fragment-based language dialog; dismissDialogs dismisses it only if it is resumed, then
     * clears it.
     */
    public ErrorDialogFragment languageDialogFragment;
    /**
     * The language popup currently shown, kept so cancelLanguageDialog can cancel it; null when
     * none is open.
     */
    public AppAlertDialog languageDialog;
    /**
     * Produces the RemoteControlBinding for this fragment; it is built in the constructor from a
     * binding factory and read only through getBinding.
     */
    public final FragmentViewBindingDelegateKt$viewBinding$2 bindingDelegate;
    public List items;

    static {
        viewBindingProperties = new PropertyRef[]{PropertyReflection.createProvider(RemoteControlFragment.class, "binding", "getBinding()Ltv/mirada/iris/android/televisa/databinding/RemoteControlFullNewBinding;", 0)};
    }

    /**
     * A null parent is rejected with an exception before it is stored. The presenter is created
     * last and receives this fragment as its view, so presenter callbacks land on the methods
     * here.
     */
    public RemoteControlFragment(RemoteControlParent remoteControlParent) {
        super(R.layout.remote_control_full_new);
        Intrinsics.checkNotNullParameter(remoteControlParent, "remoteControlParent");
        this.remoteControlParent = remoteControlParent;
        items = new ArrayList();
        bindingDelegate = FragmentBindingUtils.viewBinding(this, RemoteControlBindingFactory.BINDING_FACTORY, null);
        remoteControlPresenter = new PlaybackPresenter(this, new ConfigProvider2(this));
    }

    /**
     * Maps a 1-based button ordinal to a replay action; 0 ends in a NullPointerException after
     * checkOrdinal. Ordinal 2 (index 1) replays the presenter's pending episode, or else its
     * pending content. Ordinal 3 (index 2) does the same with the last episode or last content.
     * Any other ordinal does nothing, and an episode wins over content when both are set.
     */
    public final void handleRemoteButton(int i) {
        EnumUtils.checkOrdinal(i, "btn");
        if (i == 0) {
            throw null;
        }
        int index = i - 1;
        PlaybackPresenter presenter = remoteControlPresenter;
        if (index != 1) {
            if (index == 2 && presenter != null) {
                Recording lastEpisode = presenter.lastEpisode;
                if (lastEpisode != null) {
                    presenter.playEpisode(lastEpisode);
                } else {
                    Content lastContent = presenter.lastContent;
                    // For content, the loading overlay is shown first and the content then goes
                    // through ChannelUrlParser.resolveAndRun with a PresenterCallback.
                    // updatePlaybackState and hideLoadingScreen are the methods here that hide the
                    // overlay again.
                    if (lastContent != null) {
                        ((RemoteControlFragment) presenter.view).showLoadingScreen();
                        ChannelUrlParser.resolveAndRun(lastContent, null, null, null, null, new PresenterCallback(presenter, 1));
                    }
                }
            }
        } else if (presenter != null) {
            Recording pendingEpisode = presenter.pendingEpisode;
            if (pendingEpisode != null) {
                presenter.playEpisode(pendingEpisode);
            } else {
                Content pendingContent = presenter.pendingContent;
                if (pendingContent != null) {
                    ((RemoteControlFragment) presenter.view).showLoadingScreen();
                    ChannelUrlParser.resolveAndRun(pendingContent, null, null, null, null, new PresenterCallback(presenter, 1));
                }
            }
        }
    }

    /**
     * Cancels the alert-style language dialog, then dismisses the fragment dialog only while it is
     * resumed. dismissAllowingStateLoss avoids the exception a plain dismiss raises after state
     * has been saved. The reference is cleared either way, so a later call skips it.
     */
    public final void dismissDialogs() {
        cancelLanguageDialog();
        Fragment fragment = this.languageDialogFragment;
        if (fragment != null && fragment.isResumed()) {
            DialogFragment dialogFragment = this.languageDialogFragment;
            Intrinsics.checkNotNull(dialogFragment);
            dialogFragment.dismissAllowingStateLoss();
        }
        this.languageDialogFragment = null;
    }

    /**
     * Action codes: 1 recomputes and publishes playback progress, 2 calls the static
     * PlaybackPresenter.resetStatus, and 5 opens the current content; other codes are ignored.
     */
    public final void handleRemoteAction(int i) {
        PlaybackPresenter presenter = remoteControlPresenter;
        if (i != 1) {
            if (i != 2) {
                if (i == 5 && presenter != null) {
                    presenter.openCurrentContent();
                }
            } else if (presenter != null) {
                PlaybackPresenter.resetStatus();
            }
        } else if (presenter != null) {
            ChannelManager channelManager = ChannelManager.getInstance();
            channelManager.getClass();
            try {
                // A fresh status object carries only the guide recording's start padding and the
                // progress computed below; this is what sendStatus receives.
                PlaybackStatus cq = new PlaybackStatus();
                Recording guide = channelManager.guide;
                if (guide != null) {
                    cq.hasStartPadding = true;
                    cq.startPadding = guide.startPadding;
                }
                PlaybackStatus status = channelManager.status;
                // Progress is published only when a current status with content exists; otherwise
                // nothing is sent.
                if (status != null && status.content != null) {
                    ContentItem content = channelManager.stream;
                    Date start;
                    Date end;
                    // Only an Event stream supplies start and end dates. For any other stream both
                    // stay null, which forces the first percentage to 0 and skips the padding
                    // formula.
                    if (content instanceof Event) {
                        start = ((Event) content).startDate;
                        end = ((Event) content).endDate;
                    } else {
                        start = null;
                        end = null;
                    }
                    Date statusStart;
                    Date statusEnd;
                    double percent;
                    // Gives the percentage of the status window that has passed at the event
                    // start. It applies only when both status times are positive and the window
                    // starts before the event. Example: a window from 1000 to 11000 ms and an
                    // event start at 3500 ms give 2500 * 100 / 10000 = 25.0.
                    if (start != null && (statusStart = status.startTime) != null && statusStart.getTime() > 0L
                            && (statusEnd = channelManager.status.endTime) != null && statusEnd.getTime() > 0L
                            && channelManager.status.startTime.before(start)) {
                        percent = (start.getTime() - channelManager.status.startTime.getTime()) * 100.0
                                / (channelManager.status.endTime.getTime() - channelManager.status.startTime.getTime());
                    } else {
                        percent = 0.0;
                    }
                    // When the event has both dates and the guide recording has both paddings, the
                    // value above is replaced by the share of the padded span taken by the start
                    // padding. Paddings are seconds turned into milliseconds, and the divisor
                    // works out to (end - start) + startPadding + endPadding. Example: paddings of
                    // 60 s and 120 s on a 3600 s event give 60000 * 100 / 3780000 ≈ 1.59.
                    if (start != null && end != null) {
                        Recording recording = channelManager.guide;
                        if (recording != null) {
                            Integer integer = recording.startPadding;
                            if (integer != null && recording.endPadding != null) {
                                long offset = integer.intValue() * 1000;
                                long diff = start.getTime() - offset;
                                percent = offset * 100.0
                                        / (end.getTime() + channelManager.guide.endPadding.intValue() * 1000 - diff);
                            }
                        }
                    }
                    // The value goes into both the sent status and the shared status before the
                    // clock update and listener notification, so notified listeners read the new
                    // progress.
                    cq.progress = percent;
                    channelManager.sendStatus(cq);
                    channelManager.status.progress = percent;
                    channelManager.updateClock();
                    channelManager.notifyUpdated();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and shows the audio and subtitle picker through the presenter's view, after
     * dismissing open language dialogs so only one is on screen. Each track list becomes a map
     * from track id string to a display label, and a repeated id keeps the last label. cq and both
     * of its track lists must be non-null, since the loops call size on them directly.
     */
    public final void showLanguagePopup(PlaybackStatus cq) {
        PlaybackPresenter presenter = remoteControlPresenter;
        if (presenter != null) {
            RemoteControlFragment a = (RemoteControlFragment) presenter.view;
            a.dismissDialogs();
            LanguagePopupBuilder ap = new LanguagePopupBuilder(a.requireContext(), a.requireActivity(), new PopupCallback(cq, a), new PopupCallback(cq, a));
            Context context = a.getContext();
            List audioTracks;
            if (cq != null) {
                audioTracks = cq.audioTracks;
            } else {
                audioTracks = null;
            }
            HashMap map = new HashMap<>();
            for (int i = 0; i < audioTracks.size(); i++) {
                AudioInfo audioInfo = (AudioInfo) audioTracks.get(i);
                Resources resources = context.getResources();
                String language;
                String displayName;
                // The language code is named in the device's current locale; an unrecognised code
                // comes back as the code itself.
                if (audioInfo != null && (language = audioInfo.language) != null) {
                    displayName = new Locale(language).getDisplayName(resources.getConfiguration().locale);
                } else {
                    displayName = null;
                }
                // The codes qaa and qad get the original-version and audio-description strings
                // instead of a locale name.
                if (displayName != null && displayName.equalsIgnoreCase("qaa")) {
                    displayName = resources.getString(R.string.language_original_version);
                }
                if (displayName != null && displayName.equalsIgnoreCase("qad")) {
                    displayName = resources.getString(R.string.language_audio_description);
                }
                // A missing name, or one equal to the raw code, becomes the unknown string; this
                // dereferences audioInfo.language, so each track needs a language.
                if (displayName == null || displayName.toLowerCase().equals(audioInfo.language.toLowerCase())) {
                    displayName = resources.getString(R.string.string_unknown);
                }
                List features;
                String s;
                // Only the first feature is considered; without one the feature text is empty.
                if (audioInfo != null && (features = audioInfo.features) != null && features.size() > 0 && features.get(0) != null) {
                    s = (String) features.get(0);
                } else {
                    s = "";
                }
                s.getClass();
                s.hashCode();
                // Known feature names are replaced by localized labels; any other feature name is
                // shown as received.
                switch (s) {
                    case "AudioForHardOfHearing":
                        s = resources.getString(R.string.audio_hard_of_hearing);
                        break;
                    case "DolbyDigitalPlus":
                        s = resources.getString(R.string.audio_dolby_digital_plus);
                        break;
                    case "CleanEffects":
                        s = resources.getString(R.string.audio_clean_effects);
                        break;
                    case "DTS":
                        s = resources.getString(R.string.audio_dts);
                        break;
                    case "DolbyDigital":
                        s = resources.getString(R.string.audio_dolby_digital);
                        break;
                    case "AudioForVisuallyImpaired":
                        s = resources.getString(R.string.audio_visually_impaired);
                        break;
                    default:
                        break;
                }
                String channels = audioInfo.channels;
                String channels1;
                String s1;
                // The channel count becomes a space-prefixed suffix unless it is null, empty or
                // "0".
                if (channels != null && !TextUtils.isEmpty(channels) && !(channels1 = audioInfo.channels).equals("0")) {
                    s1 = String.format(" %s", channels1);
                } else {
                    s1 = "";
                }
                // With a feature label L and channels 5.1, the suffix becomes " (L 5.1)"; without
                // a feature it stays " 5.1". StringBuilderUtils.concat then joins the suffix to
                // the language name.
                if (!TextUtils.isEmpty(s)) {
                    s1 = String.format(" (%s%s)", s, s1);
                }
                String s2 = StringBuilderUtils.concat(displayName, s1);
                // An empty combined label falls back to the unknown string.
                if ("".equals(s2)) {
                    s2 = resources.getString(R.string.string_unknown);
                }
                map.put(((AudioInfo) audioTracks.get(i)).id.toString(), s2);
            }
            // The current audio track id is passed as the selected key, or null when none is set.
            ap.setAudioOptions((cq != null ? cq.audioTrackId : null) != null ? String.valueOf(cq.audioTrackId) : null, map);
            Context context1 = a.requireContext();
            List subtitles;
            if (cq != null) {
                subtitles = cq.subtitleTracks;
            } else {
                subtitles = null;
            }
            HashMap map1 = new HashMap<>();
            // SubtitleIndex supplies an extra label per track through labelsByItem, which is added
            // after the base label below.
            SubtitleIndex in = new SubtitleIndex(subtitles);
            String string = context1.getResources().getString(R.string.GENERIC_DISABLED);
            // A DISABLED entry is always present, and it becomes the selected key when the status
            // has no subtitle track id.
            String s = "DISABLED";
            map1.put("DISABLED", string);
            for (int i = 0; i < subtitles.size(); i++) {
                SerializedSelection wv = (SerializedSelection) subtitles.get(i);
                String displayName = new Locale(wv.language).getDisplayName(context1.getResources().getConfiguration().locale);
                // Unlike audio, an unrecognised subtitle language is labelled with the disabled
                // string.
                if (displayName == null || displayName.toLowerCase().equals(wv.language.toLowerCase())) {
                    displayName = context1.getString(R.string.GENERIC_DISABLED);
                }
                String s1 = "";
                // When the Hard Of Hearing role is among the roles, it is appended in parentheses
                // directly after the language name, with no space.
                for (String s2 : (List<String>) wv.roles) {
                    if (s2 != null && "Hard Of Hearing".equals(s2)) {
                        s1 = s2;
                    }
                }
                String s2 = StringBuilderUtils.newBuilder(displayName).append("".equals(s1) ? "" : StringBuilderUtils.concatAll("(", s1, ")")).toString();
                // Upper-cases only the first character; the label must be non-empty here for
                // substring to succeed.
                String s3 = s2.substring(0, 1).toUpperCase() + s2.substring(1);
                if (TextUtils.isEmpty(s3)) {
                    s3 = context1.getResources().getString(R.string.GENERIC_DISABLED);
                }
                SerializedSelection wv1 = (SerializedSelection) subtitles.get(i);
                String s4 = (String) in.labelsByItem.get(wv1);
                if (!TextUtils.isEmpty(s4)) {
                    // The extra label is joined to the base label through EnumUtils.join with a
                    // space separator.
                    s3 = EnumUtils.join(s3, " ", s4);
                }
                map1.put(((SerializedSelection) subtitles.get(i)).id.toString(), s3);
            }
            ap.setSubtitleOptions((cq != null ? cq.subtitleTrackId : null) != null ? String.valueOf(cq.subtitleTrackId) : s, map1);
            // The OK button uses ButtonListener mode 28. The dialog closes on an outside touch and
            // is stored so cancelLanguageDialog can cancel it later.
            ap.setPositiveButton(a.requireActivity().getResources().getString(R.string.popup_ok), new ButtonListener(28));
            Dialog dialog = ap.create();
            Intrinsics.checkNotNullExpressionValue(dialog, "languagePopupDialog.create()");
            Intrinsics.checkNotNull(dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            a.languageDialog = (AppAlertDialog) dialog;
        }
    }

    /**
     * Reads the binding through the delegate, keyed by the single stored property reference.
     */
    public final RemoteControlBinding getBinding() {
        PropertyRef kk = viewBindingProperties[0];
        return (RemoteControlBinding) bindingDelegate.getValue(this, kk);
    }

    /**
     * Cancels and forgets the stored language dialog; does nothing when none is stored.
     */
    public final void cancelLanguageDialog() {
        Dialog dialog = this.languageDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.cancel();
            this.languageDialog = null;
        }
    }

    /**
     * Visibility 8 is View.GONE; elsewhere 0 is VISIBLE and 4 is INVISIBLE.
     */
    public final void hideLoadingScreen() {
        View view = getBinding().root.findViewById(R.id.remoteLoadingScreen);
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * Returns true only for finished playback of a kind that counts: a VOD programme, a recording,
     * or content with no item that is neither an image nor an audio file. For those kinds,
     * playback has ended once the status position reaches 100, and conPos must be non-null.
     * Example: a recording with conPos 100.0 returns true, while 99.9 returns false.
     */
    public final boolean isPlaybackEnded(Content sc, ContentItem cd, Recording se, PlaybackStatus cq) {
        ContentType2 type;
        if (!(cd instanceof VODProgramme)
                && ((sc == null || cd != null || (type = sc.contentType) == ContentType2.IMAGE_FILE || type == ContentType2.AUDIO_FILE) && se == null)) {
            return false;
        }
        if (cq != null) {
            Number conPos = cq.conPos;
            Intrinsics.checkNotNullExpressionValue(conPos, "playbackStatus.conPos");
            if (conPos.doubleValue() >= 100.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing while the fragment is not added. Otherwise it hides the error, standby,
     * external-app and loading overlays, shows the channel info and search field, and refreshes
     * the channel number for s. It then dismisses the parent's dialogs and pushes the same state
     * into the playback, delivery and info sub-views.
     */
    public final void updatePlaybackState(PlaybackStatus cq, Content sc, Channel hu, Recording se, ContentItem cd, Date date, boolean z, String s) {
        if (!isAdded()) {
            return;
        }
        View view = getBinding().root.findViewById(R.id.remoteErrorScreen);
        if (view != null) {
            view.setVisibility(8);
        }
        View view1 = getBinding().root.findViewById(R.id.remoteStandbyScreen);
        if (view1 != null) {
            view1.setVisibility(8);
        }
        View view2 = getBinding().root.findViewById(R.id.remoteExternalAppScreen);
        if (view2 != null) {
            view2.setVisibility(8);
        }
        getBinding().channelInfo.setVisibility(0);
        getBinding().channelSearchField.setVisibility(0);
        updateChannelInfo(0, s);
        View view3 = getBinding().root.findViewById(R.id.remoteLoadingScreen);
        if (view3 != null) {
            view3.setVisibility(8);
        }
        ((RemoteControlHost) remoteControlParent).dismissDialogs();
        getBinding().playbackView.update(cq, cd, sc, se, hu, z);
        getBinding().deliveryView.update(false, sc, hu, se, cd, cq, z, date);
        getBinding().infoView.update(cq, cd, sc, se, z);
    }

    /**
     * Opening shows the dropdown and, on tablets, widens the field to 95 percent of the screen
     * width measured in density units. For example, 1600 px at density 2 is 800, giving 760, which
     * ContentMapper.toPixels turns into the width. Closing hides the field and resets its width
     * from 240 on tablets or 350 otherwise. The height is passed as -2 in both cases.
     */
    public final void setChannelSearchVisible(boolean z) {
        if (z) {
            getBinding().channelSearchField.showDropDown();
            if (ViewUtils2.isTablet()) {
                DisplayMetrics displayMetrics = requireContext().getResources().getDisplayMetrics();
                Intrinsics.checkNotNullExpressionValue(displayMetrics, "requireContext().resources.displayMetrics");
                float f1 = displayMetrics.widthPixels / displayMetrics.density;
                View channelSearch = getBinding().channelSearchField;
                Double d = f1 * 0.95;
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                int width = ContentMapper.toPixels(d, resources);
                channelSearch.setLayoutParams(new ConstraintParams(width, -2));
            }
        } else {
            ViewUtils2.hide(getBinding().channelSearchField);
            View channelSearch = getBinding().channelSearchField;
            Integer integer = ViewUtils2.isTablet() ? 240 : 350;
            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            int width = ContentMapper.toPixels(integer, resources);
            channelSearch.setLayoutParams(new ConstraintParams(width, -2));
        }
        // Both branches then reconnect three sides of the search field to view id 0 in a copy of
        // channelInfo's constraints and apply the copy back.
        ConstraintSetBuilder yb = new ConstraintSetBuilder();
        yb.clone(getBinding().channelInfo);
        yb.connect(getBinding().channelSearchField.getId(), 3, 0, 3);
        yb.connect(getBinding().channelSearchField.getId(), 6, 0, 6);
        yb.connect(getBinding().channelSearchField.getId(), 7, 0, 7);
        yb.applyTo(getBinding().channelInfo);
    }

    /**
     * Looks up locale settings for the key s; when there are none, the channel number view is
     * hidden. With settings found and profiles enabled, the view gets visibility i and, while the
     * fragment is added, a RemoteInfoLoader is launched in the lifecycle scope. With profiles
     * disabled, the view is hidden. fn only marks that settings were found.
     */
    public final void updateChannelInfo(int i, String s) {
        ServiceLocator.buildHelper.getClass();
        LocaleSettings vx = ServiceHolder2.createProfileRepository().store.getLocaleSettings(s);
        UnitValue fn = null;
        if (vx != null) {
            if (((PreferenceEditor) ServiceLocator.getProfilesPreferences()).isEnabled()) {
                getBinding().channelNumberView.setVisibility(i);
                if (isAdded()) {
                    CoroutineLauncher.launch(CoroutineScopes.getLifecycleScope(this), null, 0, new RemoteInfoLoader(this, vx, null), 3);
                }
            } else {
                getBinding().channelNumberView.setVisibility(8);
            }
            fn = UnitValue.INSTANCE;
        }
        if (fn == null) {
            getBinding().channelNumberView.setVisibility(8);
        }
    }

    /**
     * Uses the poster image type on tablets and the background type otherwise. With z true, the
     * background image is shown and the poster and overlay are made invisible. Otherwise the
     * background is hidden; with content, the first image found is loaded into the poster, which
     * is shown together with the overlay. With no content, the poster and overlay are hidden.
     * Every view access tolerates a missing posterViews.
     */
    public final void updatePoster(Content sc, ContentItem cd, boolean z) {
        PosterHolder c = (PosterHolder) ((RemoteControlHost) this.remoteControlParent).posterHolder;
        c.getClass();
        ImageType wx;
        if (ViewUtils2.isTablet()) {
            wx = ImageType.POSTER;
        } else {
            wx = ImageType.BACKGROUND;
        }
        View view = null;
        if (z) {
            PosterViews g = c.posterViews;
            ImageView g1;
            if (g != null) {
                g1 = (ImageView) g.backgroundImage;
            } else {
                g1 = null;
            }
            if (g1 != null) {
                g1.setVisibility(0);
            }
            PosterViews g2 = c.posterViews;
            ImageView f1;
            if (g2 != null) {
                f1 = (ImageView) g2.posterImage;
            } else {
                f1 = null;
            }
            if (f1 != null) {
                f1.setVisibility(4);
            }
            PosterViews g3 = c.posterViews;
            if (g3 != null) {
                view = g3.overlay;
            }
            if (view != null) {
                view.setVisibility(4);
            }
        } else {
            PosterViews g = c.posterViews;
            ImageView g1;
            if (g != null) {
                g1 = (ImageView) g.backgroundImage;
            } else {
                g1 = null;
            }
            if (g1 != null) {
                g1.setVisibility(4);
            }
            if (sc != null) {
                ImageSet y = sc.images;
                ImageLocator gm;
                if (y != null) {
                    gm = AppDetailsMapperKt.selectImage(y, wx, c.getActivity());
                } else {
                    gm = null;
                }
                if (gm == null && cd != null) {
                    ImageSet e = cd.images;
                    if (e != null) {
                        gm = AppDetailsMapperKt.selectImage(e, wx, c.getActivity());
                    }
                }
                // Sources are tried in order (content, item, details, the details' parent) only
                // while no image has been found; a null result is still handed to the poster
                // request.
                if (gm == null && sc.getDetails() != null && sc.getDetails().images != null) {
                    gm = AppDetailsMapperKt.selectImage(sc.getDetails().images, wx, c.getActivity());
                }
                if (gm == null && sc.getDetails() != null && sc.getDetails().parent != null && sc.getDetails().parent.images != null) {
                    gm = AppDetailsMapperKt.selectImage(sc.getDetails().parent.images, wx, c.getActivity());
                }
                PosterViews g2 = c.posterViews;
                ImageView f1;
                if (g2 != null) {
                    f1 = (ImageView) g2.posterImage;
                } else {
                    f1 = null;
                }
                if (f1 != null) {
                    f1.setVisibility(0);
                }
                PosterViews g3 = c.posterViews;
                if (g3 != null) {
                    ImageView f2 = (ImageView) g3.posterImage;
                    if (f2 != null) {
                        ImageRequest i = AppHelpers.newImageRequest(f2.getContext());
                        i.data = gm;
                        i.into(f2);
                    }
                }
                PosterViews g4 = c.posterViews;
                ImageView f2;
                if (g4 != null) {
                    f2 = (ImageView) g4.posterImage;
                } else {
                    f2 = null;
                }
                if (f2 != null) {
                    ImageDisplaySettings.Companion.getClass();
                    // The scale mode follows the global crop setting: crop fills the view,
                    // otherwise the whole image fits inside it.
                    f2.setScaleType(ImageDisplaySettings.getInstance().isCropEnabled() ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
                }
                PosterViews g5 = c.posterViews;
                if (g5 != null) {
                    view = g5.overlay;
                }
                if (view != null) {
                    view.setVisibility(0);
                }
            } else {
                PosterViews g2 = c.posterViews;
                ImageView f1;
                if (g2 != null) {
                    f1 = (ImageView) g2.posterImage;
                } else {
                    f1 = null;
                }
                if (f1 != null) {
                    f1.setVisibility(4);
                }
                PosterViews g3 = c.posterViews;
                if (g3 != null) {
                    view = g3.overlay;
                }
                if (view != null) {
                    view.setVisibility(4);
                }
            }
        }
    }

    /**
     * z controls the previous-episode button and z1 the next one; a false flag removes that button
     * from the layout.
     */
    public final void updateEpisodeButtons(boolean z, boolean z1) {
        View view = getBinding().root.findViewById(R.id.remoteNextEpisode);
        int i = 0;
        if (view != null) {
            view.setVisibility(z1 ? 0 : 8);
        }
        View view1 = getBinding().root.findViewById(R.id.remotePrevEpisode);
        if (view1 != null) {
            view1.setVisibility(!z ? 8 : i);
        }
    }

    /**
     * cd must be non-null; the share intent is built from it and the content's display title, then
     * sent through the analytics tracker.
     */
    public final void shareContent(Content sc, ContentItem cd) {
        AnalyticsTracker e = AnalyticsTracker.getInstance(requireActivity());
        ExtendedInfo a = AnalyticsConfig.extendedInfo;
        Intrinsics.checkNotNull(cd);
        String s = RuntimeHelpers.getDisplayTitle(sc, getActivity());
        a.getClass();
        e.send(ExtendedInfo.buildIntent(cd, s));
    }

    /**
     * Switches to the loading overlay and hides channel info and the other overlays.
     * updateChannelInfo gets visibility 8 and a null key, and the number view is then hidden
     * directly, so it ends hidden whatever the lookup returns. Last, the parent dismisses its
     * dialogs and resets the remote.
     */
    public final void showLoading() {
        getBinding().channelInfo.setVisibility(8);
        updateChannelInfo(8, null);
        getBinding().channelNumberView.setVisibility(8);
        View view = getBinding().root.findViewById(R.id.remoteStandbyScreen);
        if (view != null) {
            view.setVisibility(8);
        }
        View view1 = getBinding().root.findViewById(R.id.remoteErrorScreen);
        if (view1 != null) {
            view1.setVisibility(8);
        }
        View view2 = getBinding().root.findViewById(R.id.remoteExternalAppScreen);
        if (view2 != null) {
            view2.setVisibility(8);
        }
        View view3 = getBinding().root.findViewById(R.id.remoteLoadingScreen);
        if (view3 != null) {
            view3.setVisibility(0);
        }
        RemoteControlHost c = (RemoteControlHost) this.remoteControlParent;
        c.dismissDialogs();
        c.resetRemote();
    }

    /**
     * Shows only the loading overlay and leaves the other overlays as they are; the presenter
     * calls this before resolving content.
     */
    public final void showLoadingScreen() {
        View view = getBinding().root.findViewById(R.id.remoteLoadingScreen);
        if (view != null) {
            view.setVisibility(0);
        }
    }

    /**
     * Maps a 1-based trickplay ordinal to an action run through runIfPlayable. Ordinals 1 and 2
     * use StartupTaskRunner modes 27 and 26, and ordinals 3 and 4 use PresenterAction modes 0 and
     * 1. Ordinal 0 ends in a NullPointerException; other ordinals do nothing.
     */
    public final void handleTrickplayButton(int i) {
        EnumUtils.checkOrdinal(i, "trickplayButtons");
        if (i == 0) {
            throw null;
        }
        int index = i - 1;
        PlaybackPresenter presenter = remoteControlPresenter;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3 && presenter != null) {
                        presenter.runIfPlayable(new PresenterAction(presenter, 1));
                    }
                } else if (presenter != null) {
                    presenter.runIfPlayable(new PresenterAction(presenter, 0));
                }
            } else if (presenter != null) {
                presenter.runIfPlayable(new StartupTaskRunner(26));
            }
        } else if (presenter != null) {
            presenter.runIfPlayable(new StartupTaskRunner(27));
        }
    }

    /**
     * Stops channel updates while paused: the navigator and both flags are cleared and the
     * presenter leaves ChannelManager's listeners. onResume restores all of these.
     */
    @Override
    public final void onPause() {
        super.onPause();
        PlaybackPresenter presenter = remoteControlPresenter;
        if (presenter != null) {
            presenter.navigator = null;
            presenter.ready = false;
            presenter.active = false;
            ChannelManager.getInstance().listeners.remove(presenter);
        }
    }

    /**
     * Re-registers the presenter, skipping the add when it is already listed so it is not notified
     * twice. The navigator is rebuilt only when onPause has cleared it; on first display,
     * onViewCreated has already built one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PlaybackPresenter presenter = remoteControlPresenter;
        if (presenter != null) {
            presenter.active = true;
            presenter.ready = true;
            ArrayList listeners = ChannelManager.getInstance().listeners;
            if (!listeners.contains(presenter)) {
                listeners.add(presenter);
            }
            if (presenter.navigator == null) {
                ParentalControl parentalControl = AppContext.defaultConfig;
                Intrinsics.checkNotNullExpressionValue(parentalControl, "getParentalControl()");
                presenter.navigator = new PlaybackDeliveryPresenter(presenter.view, ServiceLocator.getExecutor(), ServiceHolder2.createContentService(), parentalControl, false);
                presenter.updateNavigation();
            }
            presenter.refreshAccess();
        }
        if (presenter != null) {
            presenter.updateUi();
        }
    }

    /**
     * Loads the forward and rewind step values from resources into the presenter on every start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        PlaybackPresenter presenter = remoteControlPresenter;
        if (presenter != null) {
            presenter.playbackSpeed = getResources().getInteger(R.integer.remote_control_forward_time);
        }
        if (presenter != null) {
            presenter.playbackOffset = getResources().getInteger(R.integer.remote_control_rewind_time);
        }
    }

    /**
     * Makes this fragment the listener for the three sub-views and attaches the channel search
     * adapter and its handlers; the int given to each handler object selects its behaviour. It
     * then registers the presenter, gives it the ChannelsHelper singleton, refreshes its UI and
     * builds its navigator, which onResume expects to find non-null.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getBinding().infoView.setMListener(this);
        getBinding().deliveryView.setMListener(this);
        getBinding().playbackView.setMListener(this);
        Context context = getContext();
        this.channelSearchAdapter = new MultiModeListAdapter(context);
        AutoCompleteTextView channelSearchField = getBinding().channelSearchField;
        MultiModeListAdapter adapter = this.channelSearchAdapter;
        // The adapter was assigned just above, so this guard is not reached here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelSearchAdapter");
            throw null;
        }
        channelSearchField.setAdapter(adapter);
        getBinding().channelSearchField.setOnFocusChangeListener(new FocusListener(this, 0));
        getBinding().channelSearchField.setOnEditorActionListener(new EditorActionListener(this, 1));
        getBinding().channelSearchField.setOnClickListener(new ViewClickListener(this, 0));
        getBinding().channelInfo.setOnClickListener(new ViewClickListener(this, 1));
        getBinding().channelSearchField.setOnItemClickListener(new ItemClickHandler(this, 0));
        View view1 = getBinding().root.findViewById(R.id.full_remote_contol_big_standby_button);
        if (view1 != null) {
            view1.setOnClickListener(new ViewClickListener(this, 2));
        }
        PlaybackPresenter presenter = remoteControlPresenter;
        if (presenter != null) {
            presenter.ready = true;
            ArrayList listeners = ChannelManager.getInstance().listeners;
            if (!listeners.contains(presenter)) {
                listeners.add(presenter);
            }
            ArrayList cache = ChannelsHelper.pending;
            ChannelsHelper helper;
            // The singleton is created and read under the class lock here, so callers through this
            // path share one instance.
            synchronized (ChannelsHelper.class) {
                if (ChannelsHelper.instance == null) {
                    ChannelsHelper.instance = new ChannelsHelper();
                }
                helper = ChannelsHelper.instance;
            }
            presenter.channelsHelper = helper;
            presenter.updateUi();
            PlaybackView view2 = presenter.view;
            AsyncExecutor executor = ServiceLocator.getExecutor();
            ServiceLocator.buildHelper.getClass();
            DeliverySelector pi = ServiceHolder2.createContentService();
            ParentalControl parentalControl = AppContext.defaultConfig;
            Intrinsics.checkNotNullExpressionValue(parentalControl, "getParentalControl()");
            presenter.navigator = new PlaybackDeliveryPresenter(view2, executor, pi, parentalControl, false);
            presenter.updateNavigation();
            presenter.refreshAccess();
        }
    }
}
