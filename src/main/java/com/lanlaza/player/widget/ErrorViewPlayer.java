/*
 * Error panel for the player. It inflates its own layout, shows an icon and message chosen by the
 * kind of error, and hides a caller-supplied set of other layouts while the error is shown.
 * setArrLayoutHidden must be called before showError, because showError loops over that array.
 * showError and hide post their view changes through a Handler bound to the thread that created
 * the view. Retry taps are passed on to the listener given to setListener.
 */
package com.lanlaza.player.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanlaza.R;

/**
 * 플레이어 에러화면
 * */
public class ErrorViewPlayer  extends LinearLayout {

    // region ::: 멤버변수
    private Handler mHandler = new Handler();
    private LinearLayout layoutErrorPlayer;
    private ImageView imgErrorLayout;
    private TextView txtErrorText;
    private ImageView btnRetry;

    /**
     * Read when the tap happens, so it can be set or replaced after construction; while it is
     * null, taps are ignored.
     */
    private OnRetryClickListener listener;

    // 초기화 시 받을 변수
    private ViewGroup[] arrLayoutHidden;
    // endregion

    /**
     * Error Layout Player 종류
     */
    public enum ErrorLayoutType {
        CONTENT_ERROR, // 컨테츠 영상 에러
        NETWORK_ERROR // 네트워크 문제
    }

    public ErrorViewPlayer(Context context) {
        super(context);
        initViews();
    }

    public ErrorViewPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ErrorViewPlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ErrorViewPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Init view
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout is added as this view's child and this view is
        // returned, so bindViews searches inside it.
        View v = inflater.inflate(R.layout.layout_error_player, this, true);

        bindViews(v);
        btnRetry.setOnClickListener(v1 -> {
            if (listener != null) {
                listener.onRetryClicked();
            }
        });
    }

    /**
     * 버튼, 텍스트뷰 등 초기화
     *
     * @param v
     */
    private void bindViews(View v) {
        layoutErrorPlayer = v.findViewById(R.id.layoutErrorPlayer);
        imgErrorLayout = v.findViewById(R.id.imgErrorLayout);
        txtErrorText = v.findViewById(R.id.txtErrorText);
        btnRetry = v.findViewById(R.id.btnRetry);
    }

    /**
     * 에러화면 설정
     * @param errorLayoutType @ErrorLayoutType
     * @param errMsg 에러 메시지
     */
    public void showError(ErrorLayoutType errorLayoutType, String errMsg) {
        // Posting lets callers on a background thread request the change, which then runs later on
        // the handler's looper.
        mHandler.post(() -> {
            layoutErrorPlayer.setVisibility(VISIBLE);

            // Every given layout is set to GONE each time, and hide does not restore them.
            for (ViewGroup viewGroup : arrLayoutHidden) {
                viewGroup.setVisibility(GONE);
            }

            switch (errorLayoutType) {
                case CONTENT_ERROR:
                    imgErrorLayout.setImageResource(R.drawable.ic_error_content);
                    // The localized text is joined into the format string, so errMsg fills the
                    // only %s; a null errMsg prints "null".
                    txtErrorText.setText(String.format(getContext().getString(R.string.text_error_content) + " \n Error Message : %s", errMsg));
                    break;

                case NETWORK_ERROR:
                    imgErrorLayout.setImageResource(R.drawable.ic_error_network);
                    txtErrorText.setText(String.format(getContext().getString(R.string.text_error_network) + " \n Error Message : %s", errMsg));
                    break;
            }
        });

    }

    /**
     * Hide error layout
     */
    public void hide() {
        // Posted like showError, so it runs after any showError queued earlier.
        mHandler.post(() -> layoutErrorPlayer.setVisibility(GONE));
    }

    /**
     * The array is kept by reference and read on each showError.
     */
    public void setArrLayoutHidden(ViewGroup[] layoutHiddenArr) {
        arrLayoutHidden = layoutHiddenArr;
    }

    public void setListener(OnRetryClickListener retryClickListener) {
        listener = retryClickListener;
    }

    /**
     * Retry 버튼 리스너
     */
    public interface OnRetryClickListener {
        void onRetryClicked();
    }
}
