/*
 * Extends ExoPlayer's PlayerView with a custom controller. When inflated with XML attributes, it
 * reads display flags, binds the controller's child views by id, sets title, back and fullscreen
 * visibility, styles subtitles and syncs the data-saver buttons with LocalHelper. Host code then
 * drives the UI through setters for titles, full-screen mode, live or on-demand layout, error
 * state, cast mode and the next-episode countdown. Taps come back through a
 * NowPlayerControllerListener installed with setSpecialButtonClickListener. The flags isChannel
 * (from showBtnEpg), isFullScreen (from setFullScreenMode) and isError (from
 * setErrorLayoutVisibility) change what later calls do, so the order of calls matters.
 */
package id.brisaza.exoplayer.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.gms.cast.framework.CastButtonFactory;

import id.brisaza.exoplayer.R;
import id.brisaza.exoplayer.helper.locale.LocalHelper;
import id.brisaza.exoplayer.utils.SizeUtil;

public class NowPlayer extends PlayerView {
    ProgressBar pbPlayer;
    RelativeLayout layoutPlay;
    ConstraintLayout layoutController;
    LinearLayout layoutGesture;
    ConstraintLayout layoutBottom;
    /**
     * Tracks the mute toggle so each tap on btnMute flips between the mute and unmute callbacks;
     * it starts false, so the first tap mutes.
     */
    private boolean isMuteClicked = false;
    ConstraintLayout btnNextEpisodePopup;
    Button btnCancelNextEpisode;
    LinearLayout layoutPopupCountdown;
    /**
     * Set by setFullScreenMode and read by showPopupNextEpisode to decide whether the countdown
     * popup gets the compact windowed sizes.
     */
    private boolean isFullScreen;
    /**
     * The countdown animation currently running, if any; showPopupNextEpisode replaces it and
     * pauseResumeBinge pauses or resumes it.
     */
    ObjectAnimator objectAnimator;
    RelativeLayout layoutControllerTop;
    ConstraintLayout layoutControllerIconBottom;
    ImageView btnBackPlayer;
    TextView txtTitleContent;
    LinearLayout layoutControllerIconTop;
    public MediaRouteButton btnScreenCast;
    MediaRouteButton btnScreenCastCast;
    public RelativeLayout layoutDatSaver;
    TextView txtTitleChannel;
    ImageButton btnSettingPlayer;
    ConstraintLayout layoutCenterController;
    ImageView exoRew;
    ImageButton exoPlay;
    private Button btnNextEpisodes;
    LinearLayout layoutControllerBottom;
    Button exoRetry;
    Button exoRetryDrm;
    Button exoBack;
    RelativeLayout sourceError;
    ImageButton exoPause;
    ImageView exoFfwd;
    LinearLayout layoutSeekbar;
    DefaultTimeBar exoProgress;
    TextView exoPosition;
    TextView exoDuration;
    TextView exoDivider;
    SubtitleView subtitleView;
    private NowPlayerControllerListener listener;
    TextView btnLiveStatus;
    PlayerControlView castController;
    TextView txtLiveCast;
    LinearLayout layoutCastSeekbar;
    RelativeLayout backWard;
    RelativeLayout fastWard;
    ImageView ivFastWard;
    ImageView ivBackWard;
    private ImageButton btnShowBinge;
    private ImageButton btnShowEpg;
    View viewMargin;
    public ImageView ivLock;
    public ConstraintLayout btnBuyPremium;
    public TextView txtPremiumTimer;
    public boolean contentPremium;
    public boolean isUserPremium;
    public boolean isVisitor;
    public boolean isTitleChannel;
    ImageButton btnDataSaverOff;
    ImageButton btnDataSaverOn;
    ImageButton btnMute;

    ImageView btnFullScreenPlayer;

    /**
     * Written by setErrorLayoutVisibility and read by checkController, which turns the controller
     * off while an error is showing.
     */
    private boolean isError = false;

    private boolean isTitleVisible;
    /**
     * Set by showBtnEpg; setControllerLayout, setTitleChannel and setFullScreenMode behave
     * differently for channel content.
     */
    private boolean isChannel;
    private boolean isBackButtonVisible;
    private boolean isFullScreenButtonVisible;
    private boolean isShowButtonEpg;

    public NowPlayer(Context context) {
        super(context);
        init(context, null);
    }

    public NowPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NowPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Views are bound only when attributes are present. With the Context-only constructor every
     * view field stays null and none of the setup below runs.
     */
    private void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.NowPlayer);
            isTitleVisible = a.getBoolean(R.styleable.NowPlayer_show_title, false);
            isTitleChannel = a.getBoolean(R.styleable.NowPlayer_show_title_channel, false);
            isBackButtonVisible = a.getBoolean(R.styleable.NowPlayer_show_back_button, false);
            // Unlike the other flags, the fullscreen button and the EPG button default to shown
            // when the attribute is absent.
            isFullScreenButtonVisible = a.getBoolean(R.styleable.NowPlayer_show_fullscreen_button, true);
            isShowButtonEpg = a.getBoolean(R.styleable.NowPlayer_show_btn_epg, true);
            // Binding has to come before setControllerLayout and setSubtitleView, because both
            // dereference the bound views.
            bindViews(this);
            setControllerLayout();
            a.recycle();
            invalidate();

            setSubtitleView();

            // Starts the two data-saver buttons in the state LocalHelper reports, with exactly one
            // of them visible; onUpdateDataSaver repeats this check later.
            if (LocalHelper.Companion.isDataSaver(getContext())) {
                btnDataSaverOn.setVisibility(VISIBLE);
                btnDataSaverOff.setVisibility(GONE);
            } else {
                btnDataSaverOn.setVisibility(GONE);
                btnDataSaverOff.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Applies the attribute flags to the bound views. isChannel is still false when this runs from
     * init, so the channel-title branch does nothing at that point.
     */
    private void setControllerLayout() {
        if (btnFullScreenPlayer != null) {
            btnFullScreenPlayer.setVisibility(this.isFullScreenButtonVisible ? VISIBLE : GONE);
        }
        txtTitleContent.setVisibility(this.isTitleVisible ? VISIBLE : GONE);
        if (isChannel) {
            txtTitleChannel.setVisibility(isTitleChannel ? VISIBLE : GONE);
        }
        setBackButtonVisibility(this.isBackButtonVisible);
    }

    public void setSettingButtonEnable(boolean isEnable) {
        btnSettingPlayer.setEnabled(isEnable);
    }

    public void setLiveButtonStatus(boolean isSelected) {
        if (btnLiveStatus != null) {
            btnLiveStatus.setTextColor(getResources().getColor(isSelected ? android.R.color.white : android.R.color.darker_gray));
        }
    }

    /**
     * Stores isChannel for later calls even when the EPG button is absent. When the button exists,
     * the channel title and margin view follow isChannel, and the EPG button follows isShow only
     * for channels. On tablets the margin view is always hidden afterwards.
     */
    public void showBtnEpg(boolean isChannel, boolean isShow) {
        this.isChannel = isChannel;
        if (btnShowEpg != null) {
            if (isChannel)
                btnShowEpg.setVisibility(isShow ? VISIBLE : GONE);
            txtTitleChannel.setVisibility(isChannel ? VISIBLE : GONE);
            viewMargin.setVisibility(isChannel ? VISIBLE : GONE);

            if (isTablet) {
                viewMargin.setVisibility(GONE);
            }
        }
    }

    /**
     * Call after setErrorLayoutVisibility: the controller is enabled exactly when no error is
     * flagged.
     */
    public void checkController() {
        setUseController(!isError);
    }

    public void hideBottomLayout() {
        btnDataSaverOn.setVisibility(GONE);
        btnDataSaverOff.setVisibility(GONE);
        btnSettingPlayer.setVisibility(GONE);
    }

    /**
     * Looks up every controller child by id inside this view. Ids missing from the inflated layout
     * leave their field null, which is why most setters null-check first. The lock icon starts
     * hidden, and the main cast button is wired to the Cast framework here.
     */
    private void bindViews(View view) {
        pbPlayer = view.findViewById(R.id.pb_player);
        layoutPlay = view.findViewById(R.id.layout_play);
        layoutController = view.findViewById(R.id.layoutController);
        layoutGesture = view.findViewById(R.id.layout_gesture);
        castController = view.findViewById(R.id.cast_control_view);
        layoutControllerTop = view.findViewById(R.id.layoutControllerTop);
        btnBackPlayer = view.findViewById(R.id.exo_back);
        txtTitleContent = view.findViewById(R.id.txtTitleContent);
        txtTitleChannel = view.findViewById(R.id.txtTitleChannel);
        layoutControllerIconTop = view.findViewById(R.id.layoutControllerIconTop);
        btnScreenCast = view.findViewById(R.id.btnScreenCast);
        btnScreenCastCast = view.findViewById(R.id.btn_screen_cast);
        btnSettingPlayer = view.findViewById(R.id.exo_setting);
        btnDataSaverOff = view.findViewById(R.id.exo_data_saver_off);
        btnDataSaverOn = view.findViewById(R.id.exo_data_saver_on);
        layoutDatSaver = view.findViewById(R.id.layout_data_saver);
        btnMute = view.findViewById(R.id.exo_mute);
        layoutCenterController = view.findViewById(R.id.layoutCenterController);
        exoRew = view.findViewById(R.id.exo_rew_custom);
        exoPlay = view.findViewById(R.id.exo_play);
        exoRetry = view.findViewById(R.id.exo_retry);
        exoRetryDrm = view.findViewById(R.id.exo_retry_drm);
        exoBack = view.findViewById(R.id.exo_btn_back);
        tvButtonNextEpisode = view.findViewById(R.id.tv_btn_next);
        ivError = view.findViewById(R.id.exo_iv_error);
        exoPause = view.findViewById(R.id.exo_pause);
        exoFfwd = view.findViewById(R.id.exo_ffwd_custom);
        btnNextEpisodes = view.findViewById(R.id.btn_next_episode);
        layoutBottom = view.findViewById(R.id.layoutBottom);
        sourceError = view.findViewById(R.id.exo_layout_error);
        layoutControllerBottom = view.findViewById(R.id.layoutControllerBottom);
        layoutSeekbar = view.findViewById(R.id.layoutSeekbar);
        exoProgress = view.findViewById(R.id.exo_progress);
        exoPosition = view.findViewById(R.id.exo_position);
        exoDuration = view.findViewById(R.id.exo_duration);
        exoDivider = view.findViewById(R.id.exo_divider);
        subtitleView = view.findViewById(R.id.exo_subtitles);
        layoutControllerIconBottom = view.findViewById(R.id.layoutControllerIconBottom);
        btnLiveStatus = view.findViewById(R.id.exo_live);
        txtLiveCast = view.findViewById(R.id.txt_cast_live);
        layoutCastSeekbar = view.findViewById(R.id.layoutSeekbarCast);
        layoutPopupCountdown = view.findViewById(R.id.layout_popup_countdown);
        btnCancelNextEpisode = view.findViewById(R.id.btn_cancel_next_episode);
        btnNextEpisodePopup = view.findViewById(R.id.btn_popup_next_episodes);
        btnShowBinge = view.findViewById(R.id.exo_binge);
        btnShowEpg = view.findViewById(R.id.exo_epg);
        fastWard = view.findViewById(R.id.fastward);
        backWard = view.findViewById(R.id.backward);
        fastWard = view.findViewById(R.id.fastward);
        ivBackWard = view.findViewById(R.id.iv_backward);
        ivFastWard = view.findViewById(R.id.iv_fastward);
        viewMargin = view.findViewById(R.id.view_margin);
        ivLock = view.findViewById(R.id.iv_lock);
        ivLock.setVisibility(GONE);
        btnBuyPremium = view.findViewById(R.id.btn_buy_premium);
        txtPremiumTimer = view.findViewById(R.id.text_premium_timer);
        btnFullScreenPlayer = view.findViewById(R.id.exo_fullscreen);
        CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), btnScreenCast);
    }

    public ImageButton getExoPlay() {
        return exoPlay;
    }

    public boolean isBingeShowing() {
        // Counts as showing only when the popup exists and is VISIBLE, so a popup hidden by
        // pauseResumeBinge reads as not showing.
        return layoutPopupCountdown != null && layoutPopupCountdown.getVisibility() == VISIBLE;
    }

    /**
     * Starts a fresh countdown whenever the popup view exists, whether isShow is true or false.
     */
    public void showPopupNextEpisode(boolean isShow) {
        if (layoutPopupCountdown != null) {
            layoutPopupCountdown.setVisibility(isShow ? VISIBLE : GONE);

            // In windowed mode the popup is compacted: 10 sp text, and button sizes of 30 dp by
            // 120 dp. These sizes are not restored when switching back
            // to full screen.
            if (!isFullScreen) {
                // Text sizes are in sp and widths and heights are converted from dp to pixels
                // using the display density. For example, 120 dp at density 2.0 gives a width of
                // 240 px.
                btnCancelNextEpisode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tvButtonNextEpisode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                tvButtonNextEpisode.setPadding(4, 0, 4, 0);
                btnCancelNextEpisode.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                btnCancelNextEpisode.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());

                btnNextEpisodePopup.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                btnNextEpisodePopup.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
            }

            // The old animator's listeners are removed before cancel, because cancelling fires the
            // end callback, and its reset to 0 would otherwise wipe the progress the new countdown
            // starts from.
            if (objectAnimator != null) {
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }

            final ProgressBar progressBar = findViewById(R.id.progress_bar);

            // Animates from the bar's current progress to 100 over 5000 ms. If a previous
            // countdown stopped at 40, the new one runs from 40 to 100 but still takes the full 5
            // seconds.
            objectAnimator = ObjectAnimator
                    .ofInt(progressBar, "progress", progressBar.getProgress(), 100)
                    .setDuration(5000);

            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    progressBar.setProgress(value);

                }
            });

            // Resets the bar to empty when the countdown finishes, so the next countdown starts
            // from 0.
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    progressBar.setProgress(0);
                }
            });

            objectAnimator.start();
        }


    }

    /**
     * Does nothing until showPopupNextEpisode has created an animator, and that only happens when
     * layoutPopupCountdown exists, so the popup view can be used here without a null check.
     */
    public void pauseResumeBinge(boolean isPause) {
        if (objectAnimator != null) {
            if (isPause) {
                objectAnimator.pause();

                if (layoutPopupCountdown.getVisibility() == VISIBLE) {
                    layoutPopupCountdown.setVisibility(GONE);
                }
            } else {
                // Resuming only acts on a paused animator: it continues the countdown from where
                // it stopped and shows the popup again.
                if (objectAnimator.isPaused()) {
                    objectAnimator.resume();
                    if (layoutPopupCountdown.getVisibility() == GONE) {
                        layoutPopupCountdown.setVisibility(VISIBLE);
                    }

                }
            }
        }
    }

    public void setBtnBuyPremium(boolean isShow) {
        if (isShow) {
            btnBuyPremium.setVisibility(VISIBLE);
        } else {
            btnBuyPremium.setVisibility(GONE);
        }
    }

    public void setBtnSettingPlayerVisibilty(Boolean isShow) {
        if (btnSettingPlayer != null) {
            if (isShow) {
                btnSettingPlayer.setVisibility(VISIBLE);
            } else {
                btnSettingPlayer.setVisibility(GONE);
            }
        }
    }

    public void setChunkGone() {
        if (exoProgress != null) {
            // The buffered part of the time bar becomes white at alpha 0x33 of 0xFF, so buffered
            // chunks barely stand out from the track.
            exoProgress.setBufferedColor(0x33FFFFFF);
        }
    }

    /**
     * Re-syncs the data-saver buttons with the stored setting; call after the setting changes
     * outside this view.
     */
    public void onUpdateDataSaver() {
        if (LocalHelper.Companion.isDataSaver(getContext())) {
            btnDataSaverOn.setVisibility(VISIBLE);
            btnDataSaverOff.setVisibility(GONE);
        } else {
            btnDataSaverOn.setVisibility(GONE);
            btnDataSaverOff.setVisibility(VISIBLE);
        }
    }


    /**
     * The click handlers below capture the listener passed in, not the field. A later call with
     * null clears the field and returns early, but it leaves earlier handlers wired to the old
     * listener. The double-tap handlers read the field instead.
     */
    public void setSpecialButtonClickListener(final NowPlayerControllerListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }

        if (btnFullScreenPlayer != null) {
            btnFullScreenPlayer.setOnClickListener(view -> {
                listener.onFullscreenClicked();
            });
        }
        if (btnBackPlayer != null) {
            btnBackPlayer.setOnClickListener(view -> listener.onCloseClicked());
        }

        if (btnSettingPlayer != null) {
            btnSettingPlayer.setOnClickListener(view -> listener.onSettingClicked());
        }

        // Both data-saver buttons are wired only if the data-saver container was found.
        if (layoutDatSaver != null) {
            // Tapping the button shown while saver is off shows the on button and the "on" toast,
            // then calls onDataSaverOffClicked.
            btnDataSaverOff.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnDataSaverOn.setVisibility(VISIBLE);
                    btnDataSaverOff.setVisibility(GONE);
                    Toast.makeText(getContext(), getResources().getString(R.string.txt_data_saver_on), Toast.LENGTH_SHORT).show();
                    listener.onDataSaverOffClicked();
                }
            });

            btnDataSaverOn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnDataSaverOff.setVisibility(VISIBLE);
                    btnDataSaverOn.setVisibility(GONE);
                    Toast.makeText(getContext(), getResources().getString(R.string.txt_data_saver_off), Toast.LENGTH_SHORT).show();
                    listener.onDataSaverOnClicked();
                }
            });
        }

        if (btnMute != null) {
            // Each call resets the icon to unmute, but isMuteClicked keeps its value.
            btnMute.setBackgroundResource(R.drawable.ic_unmute);
            btnMute.setOnClickListener(view -> {
                if (isMuteClicked) {
                    btnMute.setBackgroundResource(R.drawable.ic_unmute);
                    listener.onUnMuteClicked();
                    isMuteClicked = false;
                } else {
                    btnMute.setBackgroundResource(R.drawable.ic_mute);
                    listener.onMuteClicked();
                    isMuteClicked = true;
                }
            });

        }
        if (btnLiveStatus != null) {
            // The live label only displays status and is made non-clickable.
            btnLiveStatus.setClickable(false);
        }
        if (exoFfwd != null) {
            exoFfwd.setOnClickListener(view -> listener.onFastForwardClicked());
        }
        if (exoRew != null) {
            exoRew.setOnClickListener(view -> listener.onRewindClicked());
        }
        if (exoRew != null) {
            exoRew.setOnClickListener(view -> listener.onRewindClicked());
        }
        if (exoRetry != null) {
            exoRetry.setOnClickListener(view -> listener.onRetryClicked());
        }

        if (exoRetryDrm != null) {
            exoRetryDrm.setOnClickListener(view -> listener.onRetryDrmClicked());
        }

        if (exoBack != null) {
            exoBack.setOnClickListener(view -> listener.onBackClicked());
        }

        if (btnShowBinge != null) {
            btnShowBinge.setOnClickListener(view -> listener.onEpisodesClicked());
        }
        if (btnShowEpg != null) {
            // Opening the EPG forces full-screen mode first, so the listener sees the full-screen
            // layout already applied.
            btnShowEpg.setOnClickListener(view -> {
                setFullScreenMode(true);
                listener.onEpgClicked();
            });
        }

        if (btnCancelNextEpisode != null) {
            btnCancelNextEpisode.setOnClickListener(view -> listener.onCancelNextClicked());
        }

        if (btnNextEpisodePopup != null) {
            // Clears the controller and the countdown popup and shows the loading spinner before
            // notifying the host, so the screen shows loading while the next episode is prepared.
            btnNextEpisodePopup.setOnClickListener(view -> {
                if (layoutController.getVisibility() == VISIBLE) {
                    layoutController.setVisibility(GONE);
                }
                layoutPopupCountdown.setVisibility(GONE);
                pbPlayer.setVisibility(VISIBLE);
                listener.onNextClicked();
            });
        }

        if (backWard != null) {
            backWard.setOnClickListener(view -> {
                onBackWardClicked();
            });
        }

        if (fastWard != null) {
            fastWard.setOnClickListener(view -> {
                onFastWardClicked();
            });
        }

        if (ivLock != null) {
            ivLock.setOnClickListener(view -> {
                onLockLayout();
            });
        }


    }

    /**
     * Time of the last single tap on either seek zone. Backward and fast-forward share it, so a
     * backward tap followed by a fast-forward tap within 300 ms counts as a fast-forward double
     * tap.
     */
    long doubleClickLastTime = 0;

    private void onLockLayout() {

    }


    // A second tap within 300 ms seeks; a single tap toggles the controller.
    private void onBackWardClicked() {
        // Example: a tap at t=1000 stores 1000 and toggles the controller. A tap at t=1200 is 200
        // ms later, so it rewinds and resets the time to 0. A third tap at t=1400 is then treated
        // as a first tap again.
        if (System.currentTimeMillis() - doubleClickLastTime < 300) {

            // While locked, a double tap does nothing and keeps the stored time, so further taps
            // within 300 ms of the first are ignored as well.
            if (!isLocked) {
                doubleClickLastTime = 0;
                listener.onRewindClicked();
            }

        } else {
            doubleClickLastTime = System.currentTimeMillis();
            if (layoutController.getVisibility() == VISIBLE) {
                layoutController.setVisibility(GONE);
            } else {
                layoutController.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * When true, double taps on the seek zones no longer seek, while single taps still toggle the
     * controller.
     */
    boolean isLocked = false;

    /**
     * Same double-tap logic as onBackWardClicked, but the double tap calls onFastForwardClicked.
     */
    private void onFastWardClicked() {
        if (System.currentTimeMillis() - doubleClickLastTime < 300) {

            if (!isLocked) {
                doubleClickLastTime = 0;
                listener.onFastForwardClicked();
            }
        } else {
            doubleClickLastTime = System.currentTimeMillis();
            if (layoutController.getVisibility() == VISIBLE) {
                layoutController.setVisibility(GONE);
            } else {
                layoutController.setVisibility(VISIBLE);
            }
        }
    }

    public void setEpisode(String episode) {
        txtTitleChannel.setText(episode);
    }

    /**
     * title must be non-null on the content and default paths, because isEmpty is called on it. An
     * empty content title hides the text and returns without replacing it. A non-empty one is
     * shown only if the show_title attribute was set.
     */
    public void setTitle(final String title, boolean isContentTitle, boolean isChannelTitle) {

        if (isContentTitle) {

            if (title.isEmpty()) {
                txtTitleContent.setVisibility(View.GONE);
                return;
            }
            if (isContentTitle) {
                txtTitleContent.setVisibility(isTitleVisible ? VISIBLE : View.GONE);
            } else {
                txtTitleContent.setVisibility(View.VISIBLE);
            }
            txtTitleContent.setText(title);

        } else if (isChannelTitle) {
            //setting txtChannel
            txtTitleContent.setVisibility(View.GONE);
            txtTitleChannel.setText(title);
        } else {
            // On the default path an empty title hides the text, but a non-empty one does not make
            // it visible again.
            if (title.isEmpty()) {
                txtTitleContent.setVisibility(View.GONE);
            }
            txtTitleContent.setText(title);
        }
    }

    /**
     * For channels, only the visibility changes, taken from the show_title_channel attribute;
     * otherwise only the text is set.
     */
    public void setTitleChannel(final String title) {
        if (isChannel) {
            txtTitleChannel.setVisibility(isTitleChannel ? VISIBLE : View.GONE);
        } else {
            txtTitleChannel.setText(title);
        }
    }

    public void setFullscreenIcon(boolean isFullScreen) {
        if (btnFullScreenPlayer != null) {
            // Shows the "closed" icon while in full screen and the "opened" icon otherwise.
            btnFullScreenPlayer.setImageDrawable(isFullScreen ? getResources().getDrawable(R.drawable.ic_fullscreen_closed) : getResources().getDrawable(R.drawable.ic_fullscreen_opened));
        }
    }



    /**
     * The flag stored here also controls the countdown popup sizing. Entering full screen shows
     * both titles whatever the attributes say, while leaving hides only the channel title. The EPG
     * button is toggled only for channel content.
     */
    public void setFullScreenMode(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        btnBackPlayer.setVisibility(isFullScreen ? VISIBLE : GONE);
        if (isFullScreen) {
            txtTitleContent.setVisibility(VISIBLE);
            txtTitleChannel.setVisibility(VISIBLE);
            if (isChannel) {
                btnShowEpg.setVisibility(VISIBLE);
            }
            setFullscreenIcon(true);

            // setTextSize without a unit uses sp: tablets get 18 in full screen and 14 windowed,
            // phones get 14 and 10.
            if (isTablet) {
                exoPosition.setTextSize(18);
                exoDivider.setTextSize(18);
                exoDuration.setTextSize(18);

            } else {
                exoPosition.setTextSize(14);
                exoDivider.setTextSize(14);
                exoDuration.setTextSize(14);
            }


        } else {
            txtTitleChannel.setVisibility(GONE);
            if (isChannel) {
                btnShowEpg.setVisibility(GONE);
            }
            setFullscreenIcon(false);
            if (isTablet) {
                exoPosition.setTextSize(14);
                exoDivider.setTextSize(14);
                exoDuration.setTextSize(14);

            } else {
                exoPosition.setTextSize(10);
                exoDivider.setTextSize(10);
                exoDuration.setTextSize(10);
            }

        }
    }

    public void setBackButtonVisibility(boolean isBackButtonVisibility) {
        // Does nothing unless the show_back_button attribute was true, so the requested visibility
        // is ignored otherwise. setFullScreenMode changes the back button directly without this
        // check.
        if (btnBackPlayer != null && this.isBackButtonVisible) {
            btnBackPlayer.setVisibility(isBackButtonVisibility ? VISIBLE : GONE);
        }
    }

    public void setRewindFastForwardEnabled(boolean isEnable) {
        exoFfwd.setEnabled(isEnable);
        exoRew.setEnabled(isEnable);
    }

    /**
     * isContent true hides the seek bar, seek buttons and gesture layer and shows the live label;
     * false does the reverse.
     */
    public void setLayoutByContent(boolean isContent) {

        if (getResources().getBoolean(R.bool.isTablet)) {
            layoutSeekbar.setVisibility(isContent ? GONE : VISIBLE);
        } else {
            layoutSeekbar.setVisibility(isContent ? GONE : VISIBLE);
        }


        exoFfwd.setVisibility(isContent ? GONE : VISIBLE);
        exoRew.setVisibility(isContent ? GONE : VISIBLE);
        layoutGesture.setVisibility(isContent ? GONE : VISIBLE);
        if (btnLiveStatus != null) {
            btnLiveStatus.setVisibility(isContent ? VISIBLE : GONE);
        }
    }

    /**
     * Treats the error as a non-DRM error.
     */
    public void setErrorLayoutVisibility(boolean isError, String message) {
        setErrorLayoutVisibility(isError, message, false);
    }

    public void setVisibilityNextButton(boolean isShow){
    }

    /**
     * message must be non-null; the match on "Source error" is case-sensitive. Example: "Source
     * error" with isDrmError true shows only the DRM retry button. Any other message shows only
     * the back button. The spinner is hidden and the flag is stored even when isError is false.
     */
    public void setErrorLayoutVisibility(boolean isError, String message, boolean isDrmError) {
        pbPlayer.setVisibility(View.GONE);
        boolean isSourceError = message.contains("Source error");
        if (exoBack != null) {
            exoBack.setVisibility(isSourceError ? View.GONE : View.VISIBLE);
        }
        if (exoRetry != null) {
            exoRetry.setVisibility(isSourceError && !isDrmError ? View.VISIBLE : View.GONE);
        }
        if (exoRetryDrm != null) {
            exoRetryDrm.setVisibility(isSourceError && isDrmError ? View.VISIBLE : View.GONE);
        }
        if (sourceError != null) {
            sourceError.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
        this.isError = isError;
    }

    public PlayerControlView getCastController() {
        return castController;
    }

    ImageView ivError;
    TextView tvButtonNextEpisode;

    /**
     * Switching to cast hides the gesture layer and main controller, and wires the cast layout's
     * route button each time. Switching back restores the main controller but leaves the gesture
     * layer hidden.
     */
    public void setUsingCastController(boolean isUsingCastController) {
        if (isUsingCastController) {
            layoutGesture.setVisibility(GONE);
            layoutController.setVisibility(GONE);
            castController.setVisibility(VISIBLE);
            CastButtonFactory.setUpMediaRouteButton(getContext().getApplicationContext(), btnScreenCastCast);
        } else {
            layoutController.setVisibility(VISIBLE);
            castController.setVisibility(GONE);
        }
    }

    /**
     * Exactly one of the cast seek bar and the cast live label is visible after each call.
     */
    public void setCastContentIsLive(boolean isContentIsLive) {
        if (isContentIsLive) {
            layoutCastSeekbar.setVisibility(GONE);
            txtLiveCast.setVisibility(VISIBLE);
        } else {
            layoutCastSeekbar.setVisibility(VISIBLE);
            txtLiveCast.setVisibility(GONE);
        }
    }

    /**
     * Shares viewMargin with showBtnEpg, so whichever of the two is called last decides the
     * margin; on tablets it is always hidden.
     */
    public void showControllerSeries(boolean isShow) {
        if (btnShowBinge != null) {
            btnShowBinge.setVisibility(isShow ? VISIBLE : GONE);
            viewMargin.setVisibility(isShow ? VISIBLE : GONE);

            if (isTablet) {
                viewMargin.setVisibility(GONE);
            }
        }
    }

    public void setProgressTimerPopup(int progress) {

    }

    /**
     * Field initializers run after the super constructor and before init, so this is already set
     * when init and the other methods use it.
     */
    boolean isTablet = getResources().getBoolean(R.bool.isTablet);

    public void setSubtitleView() {
        if (subtitleView != null) {
            int primaryForegroundColor = Color.argb(255, 218, 218, 218);
            int grayLightDimmer = Color.argb(255, 43, 43, 43);

            // White text with no background or window colour, and a drop-shadow edge in dark gray.
            // A null typeface keeps the default font.
            CaptionStyleCompat captionStyleCompat = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT
                    , Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, grayLightDimmer, null);

            subtitleView.setStyle(captionStyleCompat);
            // Clears any cues already on screen so the new style applies from the next cue.
            subtitleView.setCues(null);
        }
    }

    /**
     * Returns the subtitle view bound in bindViews, which is null if the view was built without
     * attributes or the id is missing from the layout.
     */
    @Override
    public SubtitleView getSubtitleView() {
        return subtitleView;
    }
}
