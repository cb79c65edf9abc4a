/*
 * Folds the request's :params into the state one key at a time. The request may be a map or a seq
 * of alternating keys and values. :params is taken from it and passed through cast-integer-values.
 * Then the state is threaded through a chain of operational-conj-to-key calls for the connection,
 * streaming, license, track and quality keys, and each call receives the previous result.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class action$fn__2472 extends AFunction {
   public static final Var IS_SEQ;
   public static final Var SEQ;
   public static final Var GET;
   public static final Keyword KW_PARAMS;
   public static final Var CAST_INTEGER_VALUES;
   public static final Var CONJ_TO_KEY;
   public static final Var CONJ_TO_KEY_STREAMING_QUALITY;
   public static final Var CONJ_TO_KEY_CONNECTION_TYPE;
   public static final Keyword KW_CONNECTION_TYPE;
   public static final Keyword KW_STREAMING;
   public static final Keyword KW_PROFILE;
   public static final Keyword KW_BANDWIDTH;
   public static final Keyword KW_AVAILABLE_BITRATES;
   public static final Keyword KW_LIC_EXP;
   public static final Keyword KW_TRACKS;
   public static final Keyword KW_STREAMING_QUALITY;
   public static final Keyword KW_MODULATION_QUALITY;

   public Object invoke(Object request, Object state) {
      // seq? is true for seq types such as lists, but not for vectors or maps. An empty list seqs
      // to nil, which becomes an empty map whose :params is nil.
      Object isSeq = ((IFn)IS_SEQ.getRawRoot()).invoke(request);
      // a request given as a key/value sequence is turned into a map first
      Object params = RT.get(isSeq != null && isSeq != Boolean.FALSE?PersistentHashMap.create((ISeq)((IFn)SEQ.getRawRoot()).invoke(request)):request, KW_PARAMS);
      // Every key below reads from castParams, so the integer cast runs once before the whole
      // chain.
      Object castParams = ((IFn)CAST_INTEGER_VALUES.getRawRoot()).invoke(params);
      // The locals resolve to these vars: :profile, :bandwidth, :availableBitrates and
      // :modulationQuality use operational-conj-to-key. :streamingQuality uses the
      // streaming-quality variant. :connectionType, :licExp and :tracks use the connection-type
      // variant.
      IFn conjModulationQuality = (IFn)CONJ_TO_KEY.getRawRoot();
      IFn conjStreamingQuality = (IFn)CONJ_TO_KEY_STREAMING_QUALITY.getRawRoot();
      IFn conjTracks = (IFn)CONJ_TO_KEY_CONNECTION_TYPE.getRawRoot();
      IFn conjLicExp = (IFn)CONJ_TO_KEY_CONNECTION_TYPE.getRawRoot();
      IFn conjAvailableBitrates = (IFn)CONJ_TO_KEY.getRawRoot();
      IFn conjBandwidth = (IFn)CONJ_TO_KEY.getRawRoot();
      IFn conjProfile = (IFn)CONJ_TO_KEY.getRawRoot();
      // The chain starts from the incoming state. Each call takes the accumulated state, the cast
      // params and one or two keywords, and its return feeds the next call.
      Object result = ((IFn)CONJ_TO_KEY_CONNECTION_TYPE.getRawRoot()).invoke(state, castParams, KW_CONNECTION_TYPE);
      // Two-keyword calls pass :streaming followed by the inner key.
      result = conjProfile.invoke(result, castParams, KW_STREAMING, KW_PROFILE);
      result = conjBandwidth.invoke(result, castParams, KW_STREAMING, KW_BANDWIDTH);
      result = conjAvailableBitrates.invoke(result, castParams, KW_STREAMING, KW_AVAILABLE_BITRATES);
      result = conjLicExp.invoke(result, castParams, KW_LIC_EXP);
      result = conjTracks.invoke(result, castParams, KW_TRACKS);
      result = conjStreamingQuality.invoke(result, castParams, KW_STREAMING_QUALITY);
      // :modulationQuality is applied last, and its return is the function's result.
      return conjModulationQuality.invoke(result, castParams, KW_MODULATION_QUALITY);
   }

   static {
      IS_SEQ = RT.var("clojure.core", "seq?");
      SEQ = RT.var("clojure.core", "seq");
      GET = RT.var("clojure.core", "get");
      KW_PARAMS = RT.keyword((String)null, "params");
      CAST_INTEGER_VALUES = RT.var("brireria.client.operational", "cast-integer-values");
      CONJ_TO_KEY = RT.var("brireria.client.action", "operational-conj-to-key");
      CONJ_TO_KEY_STREAMING_QUALITY = RT.var("brireria.client.action", "operational-conj-to-key-streaming-quality");
      CONJ_TO_KEY_CONNECTION_TYPE = RT.var("brireria.client.action", "operational-conj-to-key-connection-type");
      KW_CONNECTION_TYPE = RT.keyword((String)null, "connectionType");
      KW_STREAMING = RT.keyword((String)null, "streaming");
      KW_PROFILE = RT.keyword((String)null, "profile");
      KW_BANDWIDTH = RT.keyword((String)null, "bandwidth");
      KW_AVAILABLE_BITRATES = RT.keyword((String)null, "availableBitrates");
      KW_LIC_EXP = RT.keyword((String)null, "licExp");
      KW_TRACKS = RT.keyword((String)null, "tracks");
      KW_STREAMING_QUALITY = RT.keyword((String)null, "streamingQuality");
      KW_MODULATION_QUALITY = RT.keyword((String)null, "modulationQuality");
   }
}
