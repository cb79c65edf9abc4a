/*
 * Customizes the Cast mini controller so that its second button rewinds, with its own icon and
 * 16px padding. setCastPlayerStatus passes each player state to the host activity's
 * CastReceiverProxy and hides that button while the current item is live. Between onViewCreated
 * and onDestroyView the fragment listens for global layouts and reports its root view visibility
 * to the host activity through MyMiniController.
 */
package tv.mirada.iris.android.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.talletia.iptvclient.android.idmnc.R;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONException;

import tv.mirada.iris.android.televisa.application.view.ApplicationActivity;

import unnamed.CastPlayerState;
import unnamed.ViewUtils2;

public class MyMiniControllerFragment extends MiniControllerFragment implements ViewTreeObserver.OnGlobalLayoutListener {

    private ImageView rewind;

    public interface MyMiniController{
        void setPaddingIfMiniControllerIsVisible(int visibility);
    }

    MyMiniController myMiniController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Slot 1 is the second button of the mini controller. The same image view is then bound to
        // the rewind action in changeSeekTime and to MyCustomUIController.
        rewind = this.getButtonImageViewAt(1);
        rewind.setImageResource(R.drawable.icon_past);
        rewind.setPadding(16, 16, 16, 16);

        this.changeSeekTime();
        MyCustomUIController buttonPlayPause =  new MyCustomUIController(this);

        Preconditions.checkMainThread("Must be called from the main thread.");
        getUIMediaController().bindViewToUIController(rewind,buttonPlayPause);

        // The cast throws ClassCastException unless the host activity is an ApplicationActivity;
        // updatePaddingFromVisibility depends on this field.
        myMiniController=(ApplicationActivity) getActivity();

        return view;
    }

    private void changeSeekTime() {
        UIMediaController mediaController = this.getUIMediaController();
        // 10000L is the rewind step in milliseconds, so a press moves playback back 10 seconds.
        mediaController.bindViewToRewind(this.getButtonImageViewAt(1),10000L);
    }

    /**
     * Only a current item whose media custom data has contentType exactly "LIVE" counts as
     * live; a missing client, item or media, a missing key or null custom data all give false.
     */
    private boolean isLiveContent(UIMediaController remoteMediaPlayer){
        if(remoteMediaPlayer == null || remoteMediaPlayer.getRemoteMediaClient() == null || remoteMediaPlayer.getRemoteMediaClient().getCurrentItem() == null || remoteMediaPlayer.getRemoteMediaClient().getCurrentItem().getMedia() == null)
            return false;
        try{
            String contentType = remoteMediaPlayer.getRemoteMediaClient().getCurrentItem().getMedia().getCustomData().getString("contentType") ;
            if (contentType.equals("LIVE")) {
                return true;
            } else {
                return false;
            }
        }catch (JSONException | NullPointerException e){
            e.printStackTrace();
        }
        return false;
    }

    public void setCastPlayerStatus(CastPlayerState playerState){
        if(getActivity() == null){
            return;
        }
        // Without an attached activity the state is dropped; the proxy call is skipped when the
        // activity holds no proxy, but the rewind visibility is still updated.
        ApplicationActivity thisActivity = (ApplicationActivity) getActivity();
        int state = playerState.state;
        CastReceiverProxy castReceiverProxy = thisActivity.castReceiverProxy;
        if (castReceiverProxy != null) {
            castReceiverProxy.setPlayerState(state);
        }
        if(isLiveContent(getUIMediaController())){
            rewind.setVisibility(View.GONE);
        } else {
            rewind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGlobalLayout() {
        ViewUtils2.runForFragment(this, () -> updatePaddingFromVisibility());
    }

    private void updatePaddingFromVisibility() {
        // requireView throws if the view is gone; the value passed on is View.VISIBLE, INVISIBLE
        // or GONE.
        View rootView = requireView();
        int visibility = rootView.getVisibility();
        myMiniController.setPaddingIfMiniControllerIsVisible(visibility);
    }

    @Override
    public void onDestroyView() {
        View rootView = requireView();
        // Removes the listener added in onViewCreated before the view is torn down, so no layout
        // callback reaches a destroyed view.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }
}
