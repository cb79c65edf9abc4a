/*
 * Declares the player state that MetrixHelper reads to build metrics events, so the helper depends
 * on this view and not on a concrete player.
 */
package tv.mirada.iris.android.shared.brireria.helper;

import tv.mirada.iris.android.androidcomponents.player.BasicPlayerUIContract;
import tv.mirada.iris.android.androidinterface.model.Channel;
import tv.mirada.iris.android.androidinterface.model.Content;
import tv.mirada.iris.android.androidinterface.model.ContentDelivery;
import tv.mirada.iris.android.androidinterface.model.Event;
import tv.mirada.iris.android.androidinterface.model.Playable;
import tv.mirada.iris.android.androidinterface.model.Recording;
import tv.mirada.iris.android.player.Player;
import tv.mirada.iris.android.player.model.PlayerOperationalUpdateInfo;
import tv.mirada.iris.uiframework.metrix.OperationalInfo;

public interface MetrixMediaPlayer {
     OperationalInfo getOperationalInfo();

     PlayerOperationalUpdateInfo getOperationalUpdateInfo(); //this can return null

     /**
      * Milliseconds; the helper reports it divided by 1000.
      */
     long getPosition();

     /**
      * Seconds since the live anchor; the helper multiplies it by 1000 to get play time.
      */
     long getLiveOffsetSeconds();

     /**
      * Its total is used as a margin in seconds.
      */
     Recording getRecording(); //this can return null

     Playable getCurrentPlayable(); // this can return null

     BasicPlayerUIContract.PlayerContentType getContentType2();

     boolean isTimeshifted();

     void resetDecoder();

     String getAudioFormat();

     String getVideoFormat();

     String getStreamFormat();

     ContentDelivery getCurrentDelivery();

     Event getCurrentEvent();

     Channel getChannel();

     Player.SignalStatus getSignalStatus();

     Content getContent();

     /**
      * Decides in reset whether a running session is refreshed or stopped.
      */
     boolean isReady();
}
