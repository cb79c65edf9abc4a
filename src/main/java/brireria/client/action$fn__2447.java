/*
 * Decides whether a keepalive is due for a client state map and returns that state with :reason
 * removed, adding an alive event when it is. It subtracts :last from :now and compares the gap
 * with :keepalive seconds converted to milliseconds. The alive event is added only when that
 * interval has passed, the state's :playback is truthy and the request has no truthy :user-action;
 * the result then goes through update-alive-state and then update-state. Each keyword read uses a
 * cached lookup thunk that is replaced when it cannot handle the target.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.Numbers;
import clojure.lang.RT;
import clojure.lang.Var;

public final class action$fn__2447 extends AFunction {
   public static final Var SUBTRACT;
   public static final Keyword KW_NOW;
   public static final Keyword KW_LAST;
   public static final Var MULTIPLY;
   public static final Object MILLIS_PER_SECOND;
   public static final Keyword KW_KEEPALIVE;
   public static final Var GTE;
   public static final Var DISSOC;
   public static final Keyword KW_REASON;
   public static final Keyword KW_PLAYBACK;
   public static final Var NOT;
   public static final Keyword KW_USER_ACTION;
   public static final Var UPDATE_STATE;
   public static final Var UPDATE_ALIVE_STATE;
   public static final Var EVENT_ADD;
   public static final Var PLAY_ALIVE;
   public static final Keyword KW_ELSE;
   /**
    * Each SITE_ field is the lookup site for one keyword, and the matching THUNK_ field holds the
    * thunk currently used for that read. The thunk starts as the site itself and is replaced by
    * the thunk the site returns when faulted.
    */
   static final KeywordLookupSite SITE_NOW;
   static ILookupThunk THUNK_NOW;
   static final KeywordLookupSite SITE_LAST;
   static ILookupThunk THUNK_LAST;
   static final KeywordLookupSite SITE_KEEPALIVE;
   static ILookupThunk THUNK_KEEPALIVE;
   static final KeywordLookupSite SITE_PLAYBACK;
   static ILookupThunk THUNK_PLAYBACK;
   static final KeywordLookupSite SITE_USER_ACTION;
   static ILookupThunk THUNK_USER_ACTION;

   /**
    * Stores a replacement thunk in the slot picked by index: 0 for :now, 1 for :last, 2 for
    * :keepalive, 3 for :playback and 4 for :user-action. Any other index changes nothing.
    */
   public void swapThunk(int index, ILookupThunk thunk) {
      switch(index) {
      case 0:
         THUNK_NOW = thunk;
         break;
      case 1:
         THUNK_LAST = thunk;
         break;
      case 2:
         THUNK_KEEPALIVE = thunk;
         break;
      case 3:
         THUNK_PLAYBACK = thunk;
         break;
      case 4:
         THUNK_USER_ACTION = thunk;
      }

   }

   public Object invoke(Object request, Object state) {
      ILookupThunk nowThunk = THUNK_NOW;
      Object now = nowThunk.get(state);
      // A thunk returns itself when it cannot read this target's type. The site is then faulted to
      // get a fitting thunk, which is cached in the static field for later calls and used to retry
      // the read. Every keyword read below follows the same pattern.
      if(nowThunk == now) {
         now = (THUNK_NOW = SITE_NOW.fault(state)).get(state);
      }

      ILookupThunk lastThunk = THUNK_LAST;
      Object last = lastThunk.get(state);
      if(lastThunk == last) {
         last = (THUNK_LAST = SITE_LAST.fault(state)).get(state);
      }

      // Example: :now 65000 and :last 5000 give an elapsed time of 60000. With :keepalive 60 the
      // threshold is 60000, so the keepalive is due. At :now 64999 it is not.
      Number elapsed = Numbers.minus(now, last);
      ILookupThunk keepaliveThunk = THUNK_KEEPALIVE;
      Object keepalive = keepaliveThunk.get(state);
      if(keepaliveThunk == keepalive) {
         keepalive = (THUNK_KEEPALIVE = SITE_KEEPALIVE.fault(state)).get(state);
      }

      // the keepalive interval is given in seconds, the timestamps in milliseconds
      boolean due = Numbers.gte(elapsed, Numbers.multiply(1000L, keepalive));
      // :reason is dropped before the branch, so the returned state lacks it whether or not an
      // alive event is added.
      Object result = ((IFn)DISSOC.getRawRoot()).invoke(state, KW_REASON);
      Object sendAlive;
      // sendAlive follows Clojure truthiness. It is false when the interval has not passed.
      // Otherwise it is the :playback value itself when that is nil or false, or the negation of
      // the request's :user-action when :playback is truthy.
      if(due) {
         ILookupThunk playbackThunk = THUNK_PLAYBACK;
         sendAlive = playbackThunk.get(state);
         if(playbackThunk == sendAlive) {
            sendAlive = (THUNK_PLAYBACK = SITE_PLAYBACK.fault(state)).get(state);
         }

         if(sendAlive != null && sendAlive != Boolean.FALSE) {
            ILookupThunk userActionThunk = THUNK_USER_ACTION;
            // :user-action is read from the request, not from the state, and any truthy value
            // there suppresses the alive event.
            Object userAction = userActionThunk.get(request);
            if(userActionThunk == userAction) {
               userAction = (THUNK_USER_ACTION = SITE_USER_ACTION.fault(request)).get(request);
            }

            sendAlive = ((IFn)NOT.getRawRoot()).invoke(userAction);
         }
      } else {
         sendAlive = Boolean.FALSE;
      }

      if(sendAlive != null && sendAlive != Boolean.FALSE) {
         IFn updateState = (IFn)UPDATE_STATE.getRawRoot();
         IFn updateAliveState = (IFn)UPDATE_ALIVE_STATE.getRawRoot();
         IFn eventAdd = (IFn)EVENT_ADD.getRawRoot();
         // The play-alive event is built from the original state, which still holds :reason, but
         // it is added to the stripped state. update-alive-state is applied to that result first
         // and update-state last.
         result = updateState.invoke(updateAliveState.invoke(eventAdd.invoke(result, ((IFn)PLAY_ALIVE.getRawRoot()).invoke(state))));
      }

      // otherwise the :else branch keeps the state without :reason
      return result;
   }

   static {
      // Vars and keywords are resolved once, when the class loads, and are shared by every call.
      SUBTRACT = RT.var("clojure.core", "-");
      KW_NOW = RT.keyword((String)null, "now");
      KW_LAST = RT.keyword((String)null, "last");
      MULTIPLY = RT.var("clojure.core", "*");
      MILLIS_PER_SECOND = Long.valueOf(1000L);
      KW_KEEPALIVE = RT.keyword((String)null, "keepalive");
      GTE = RT.var("clojure.core", ">=");
      DISSOC = RT.var("clojure.core", "dissoc");
      KW_REASON = RT.keyword((String)null, "reason");
      KW_PLAYBACK = RT.keyword((String)null, "playback");
      NOT = RT.var("clojure.core", "not");
      KW_USER_ACTION = RT.keyword((String)null, "user-action");
      UPDATE_STATE = RT.var("brireria.client.operational", "update-state");
      UPDATE_ALIVE_STATE = RT.var("brireria.client.operational", "update-alive-state");
      EVENT_ADD = RT.var("brireria.client.event", "add");
      PLAY_ALIVE = RT.var("brireria.client.event", "play-alive");
      KW_ELSE = RT.keyword((String)null, "else");
      SITE_NOW = new KeywordLookupSite(RT.keyword((String)null, "now"));
      // Until a site has been faulted, reads go through the site itself.
      THUNK_NOW = SITE_NOW;
      SITE_LAST = new KeywordLookupSite(RT.keyword((String)null, "last"));
      THUNK_LAST = SITE_LAST;
      SITE_KEEPALIVE = new KeywordLookupSite(RT.keyword((String)null, "keepalive"));
      THUNK_KEEPALIVE = SITE_KEEPALIVE;
      SITE_PLAYBACK = new KeywordLookupSite(RT.keyword((String)null, "playback"));
      THUNK_PLAYBACK = SITE_PLAYBACK;
      SITE_USER_ACTION = new KeywordLookupSite(RT.keyword((String)null, "user-action"));
      THUNK_USER_ACTION = SITE_USER_ACTION;
   }
}
