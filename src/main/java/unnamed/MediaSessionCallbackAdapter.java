/*
 * One adapter class serves two kinds of session owner, chosen by type. Type 0 treats the owner as
 * a LegacySession and forwards numbered commands to its postCommand; any other type treats it as a
 * SessionState. For a SessionState, A registers a controller callback tagged with the caller's pid
 * and uid, y unregisters it, and getPlaybackState builds a PlaybackStateCompat from the stored
 * state and position. Each branch casts owner for its type, so an owner of the other kind fails
 * with a ClassCastException.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

public final class MediaSessionCallbackAdapter extends android.support.v4.media.session.a {
   public final int type;
   public final SessionOwner owner;

   public MediaSessionCallbackAdapter(SessionOwner owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final void A(ControllerCallback callback) {
      switch (this.type) {
      case 0:
         ((LegacySession) this.owner).getClass();
         Binder.getCallingPid();
         Binder.getCallingUid();
         ((LegacySession) this.owner).getClass();
         throw null;
      default:
         // A destroyed session accepts no new controller callbacks.
         if (!((SessionState) this.owner).destroyed) {
            int callingPid = Binder.getCallingPid();
            int callingUid = Binder.getCallingUid();
            // Records the process and user of the incoming Binder call that is registering.
            CallerInfo callerInfo = new CallerInfo("android.media.session.MediaController", callingPid, callingUid);
            ((SessionState) this.owner).callbacks.register(callback, callerInfo);
            synchronized (((SessionState) this.owner).lock) {
               ((SessionState) this.owner).getClass();
            }
         }
         return;
      }
   }

   public final void sendCommand7() {
      switch (this.type) {
      case 0:
         sendCommand(7);
         return;
      default:
         // The numbered command shortcuts exist only for type 0; any other type reaches this
         // AssertionError.
         throw new AssertionError();
      }
   }

   /**
    * Posts the command with both int arguments 0 and no argument or extras; the two variants below
    * add those.
    */
   public final void sendCommand(int command) {
      ((LegacySession) this.owner).postCommand(command, 0, 0, null, null);
   }

   public final void sendCommandWithArgument(int command, Object argument) {
      ((LegacySession) this.owner).postCommand(command, 0, 0, argument, null);
   }

   public final void sendCommandWithExtras(int command, Object argument, Bundle extras) {
      ((LegacySession) this.owner).postCommand(command, 0, 0, argument, extras);
   }

   public final void sendCommand13() {
      switch (this.type) {
      case 0:
         sendCommand(13);
         return;
      default:
         throw new AssertionError();
      }
   }

   @Override
   public final PlaybackStateCompat getPlaybackState() {
      switch (this.type) {
      case 0:
         ((LegacySession) this.owner).getClass();
         throw null;
      default:
         SessionState state = (SessionState) this.owner;
         return PlaybackStateHelper.build(state.playbackState, state.position);
      }
   }

   public final void sendCommand12() {
      switch (this.type) {
      case 0:
         sendCommand(12);
         return;
      default:
         throw new AssertionError();
      }
   }

   @Override
   public final void y(ControllerCallback callback) {
      switch (this.type) {
      case 0:
         ((LegacySession) this.owner).getClass();
         throw null;
      default:
         ((SessionState) this.owner).callbacks.unregister(callback);
         Binder.getCallingPid();
         Binder.getCallingUid();
         synchronized (((SessionState) this.owner).lock) {
            ((SessionState) this.owner).getClass();
            return;
         }
      }
   }
}
