/*
 * Wraps a MarkeredSeekBar with current-time and total-time labels in one inflated layout. It
 * forwards progress changes and drag releases to an optional ISeekBarListener and records whether
 * a drag is in progress. Callers push in the max, progress and times in milliseconds, and
 * getTimeToString renders the times as MM:SS or H:MM:SS. enableSeekBar, setDurationTimeText and
 * resetSeekBarStatus post their view updates through a static Handler that all instances share,
 * while the other setters change the views directly.
 */
package com.lanlaza.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlaza.R;

/**
 *  플레이어 SeekBar LinearLayout
 */
public class PlayerSeekBar  extends LinearLayout {

    // region ::: 멤버 변수
    private TextView mCurrentTimeTextView;
    private TextView mDurationTimeTextView;
    private MarkeredSeekBar mSeekBar;
    /**
     * Being static, it is created once when the class is initialized and bound to that thread's
     * looper, and every instance posts to it.
     */
    private static Handler mHandler = new Handler();
    private ISeekBarListener mSeekBarListener;
    // endregion

    // Is Tracking Touch
    private boolean mIsTrackingTouch = false;

    /** SeekBar Listener */
    public interface ISeekBarListener {
        void onProgressChanged(SeekBar seekBar, int progress);
        void onStopTrackingTouch(SeekBar seekBar);
    }

    public PlayerSeekBar(Context context) {
        super(context);
        mSeekBarListener = null;
        init(context, null);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSeekBarListener = null;
        init(context, attrs);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSeekBarListener = null;
        init(context, attrs);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mSeekBarListener = null;
        init(context, attrs);
    }

    /**
     * Set listener
     * @param seekBarListener 시크바 상태관련 리스너
     */
    public void setSeekBarListener(ISeekBarListener seekBarListener) {
        mSeekBarListener = seekBarListener;
    }

    /**
     * 기본 초기화 메소드
     *
     * @param context 앱의 컨텍스트
     */
    private void init(Context context, AttributeSet attrs) {
        // Inflates the bar, the time labels and parent_layout. setupUIComponents and
        // setCustomAttributeSet look up their views in this tree, and addView then makes it this
        // layout's child.
        View view = View.inflate(context, R.layout.widget_player_seekbar_layout, (ViewGroup) findViewById(R.id.parent_layout));
        view.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setupUIComponents(context, view);
        // Attributes exist only when the view is inflated from XML; the code-only constructor
        // passes null and skips the styling.
        if (null != attrs) {
            setCustomAttributeSet(context, view, attrs);
        }
        addView(view);
    }

    /**
     * 커스텀 속성
     * @param attrs 사용자정의 속성받을 변수
     */
    private void setCustomAttributeSet(Context context, View baseView, AttributeSet attrs) {
        LinearLayout layout = baseView.findViewById(R.id.parent_layout);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerSeekBar);
        // A missing backgroundColor falls back to transparent, and recycle has to come after the
        // last read from the TypedArray.
        layout.setBackgroundColor(a.getColor(R.styleable.PlayerSeekBar_backgroundColor, Color.TRANSPARENT));
        a.recycle();
    }

    /**
     * View component
     * @param view 자식 views
     */
    private void setupUIComponents(Context context, View view) {
        mCurrentTimeTextView = view.findViewById(R.id.txtCurrentTime);
        mDurationTimeTextView = view.findViewById(R.id.txtDurationTime);
        mSeekBar = view.findViewById(R.id.playerSeekbar);
        // Max starts at 0 until setMax is called. Zero padding makes MarkeredSeekBar measure
        // marker positions from the view's left edge.
        mSeekBar.setMax(0);
        mSeekBar.setPadding(0, 0, 0, 0);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both user drags and programmatic setProgress calls; fromUser is
                // dropped, so the listener cannot tell them apart.
                if (mSeekBarListener != null) mSeekBarListener.onProgressChanged(seekBar, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsTrackingTouch  = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsTrackingTouch  = false;
                if (mSeekBarListener != null) mSeekBarListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    public void setMarkers(int[] markers) {
        if (mSeekBar != null && mSeekBar instanceof MarkeredSeekBar) {
            mSeekBar.setMarkers(markers);
        }
    }

    public void setKeyProgressIncrement(int nProgressIncrement) {
        mSeekBar.setKeyProgressIncrement(nProgressIncrement);
    }

    /**
     * 시크바와 텍스트뷰 활성화
     * @param isEnable 보임유무 설정
     */
    public void enableSeekBar(boolean isEnable) {
        final boolean isEnableToSeekBar = isEnable;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int visibility = (true == isEnableToSeekBar)? View.VISIBLE : View.INVISIBLE;
                // Acts only when the requested state differs from the current one, so repeating
                // the same value changes nothing. Disabling makes the labels INVISIBLE, so they
                // keep their space.
                final boolean isValidSeekBar = (mSeekBar.isEnabled() != isEnableToSeekBar)? true : false;
                if (true == isValidSeekBar) {
                    mSeekBar.setEnabled(isEnableToSeekBar);
                    mCurrentTimeTextView.setVisibility(visibility);
                    mDurationTimeTextView.setVisibility(visibility);
                }
            }
        });
    }

    /**
     * 현재시간 텍스트
     * @param currentPosition 플레이어가 가져온 현재 시간
     */
    public void setCurrentTimeText(int currentPosition) {
        // Unlike setDurationTimeText, this updates the label directly on the calling thread.
        mCurrentTimeTextView.setText(getTimeToString(currentPosition));
    }

    /**
     * 끝시간 텍스트
     * @param sec 끝시간 (밀리초)
     */
    public void setDurationTimeText(int sec) {
        final int finalSec = sec;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDurationTimeTextView.setText(getTimeToString(finalSec));
            }
        });
    }

    /**
     * 최대 시간
     * @param max 최대시간
     */
    public void setMax(int max) {
        mSeekBar.setMax(max);
    }

    /**
     * 진행율
     * @param progress 진행율
     */
    public void setProgress(int progress){
        mSeekBar.setProgress(progress);
    }

    /**
     * 보조 진행율
     * @param secondaryProgress 보조 진행율
     */
    public void setSecondaryProgress(int secondaryProgress) {
        mSeekBar.setSecondaryProgress(secondaryProgress);
    }

    /**
     * 최대시간 조회
     * @return 최대시간
     */
    public int getMax() {
        return mSeekBar.getMax();
    }

    /**
     * 진행율 조회
     * @return 진행율
     */
    public int getProgress() {
        return mSeekBar.getProgress();
    }

    /**
     * 시크바를 드래그 중인지 여부
     * @return 터치 유무
     */
    public boolean isTrackingTouch() {
        return mIsTrackingTouch;
    }

    /**
     * Re-enables the bar, zeroes max and buffered progress, and shows a duration of "00:00". The
     * enable and text changes are posted, while setMax and setSecondaryProgress apply at once.
     */
    public void resetSeekBarStatus() {
        // 컨트롤러 활성화
        enableSeekBar(true);

        // 컨트롤러 설정 초기화
        setMax(0);
        setSecondaryProgress(0);
        setDurationTimeText(0);
    }

    /**
     * 시간 계산 메서드
     * @param time 시간
     * @return 텍스트뷰 시간 형태(1:00:00, 00:00)
     */
    private static String getTimeToString(int time) {
        // Splits milliseconds into minutes and seconds: 3725000 gives min 62 and sec 5, then hour
        // 1 and min 2, printed as "1:02:05".
        int min = (time / 60000);
        int sec = (time % 60000) / 1000;
        int hour = 0;

        if (min >= 60) {
            hour = min / 60;
            min -= hour * 60;
        }

        String minute, second;
        minute = (min < 10) ? "0" : "";
        second = (sec < 10) ? "0" : "";

        // Under an hour the form is MM:SS, so 65000 gives "01:05". Minutes never pass 59 because
        // the extra rolls into hours, and hours are not zero-padded.
        return (hour >= 1 ? (hour + ":" + minute + min + ":" + second + sec) : (minute + min + ":" + second + sec));
    }
}
