/*
 * Flattens a new-playback event: the entries of its :operational map are lifted to the top level
 * beside the event's other keys. Seven keys are first removed from both the event and operational.
 * Only the parts handled below are then put back, each guarded by a truthiness test, so an absent
 * value never creates a key. The profile gets graph_time as its :time, available bitrates pass
 * through process-available-bitrates, and :vst phases are rewritten by UpdateNewPlaybackFn. The
 * final merge puts operational values over event keys with the same name.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.PersistentHashMap;
import clojure.lang.PersistentVector;
import clojure.lang.RT;
import clojure.lang.Var;

public final class UpdateNewPlayback extends AFunction {
	public static final Var IS_SEQ =
		RT.var("clojure.core", "seq?");
	public static final Var SEQ =
		RT.var("clojure.core", "seq");
	public static final Var GET = RT.var("clojure.core", "get");
	public static final Keyword OPERATIONAL =
		(Keyword.intern(null, "operational"));
	public static final Var MERGE =
		RT.var("clojure.core", "merge");
	public static final Var DISSOC =
		RT.var("clojure.core", "dissoc");
	public static final Keyword STREAMING =
		(Keyword.intern(null, "streaming"));
	public static final Keyword VST = (Keyword.intern(null, "vst"));
	public static final Keyword STREAMING_QUALITY =
		(Keyword.intern(null, "streamingQuality"));
	public static final Keyword CONNECTION_TYPE =
		(Keyword.intern(null, "connectionType"));
	public static final Keyword LIC_EXP =
		(Keyword.intern(null, "licExp"));
	public static final Keyword MODULATION_QUALITY =
		(Keyword.intern(null, "modulationQuality"));
	public static final Keyword CABLE_MODULATION =
		(Keyword.intern(null, "cableModulation"));
	public static final Var GET_IN =
		RT.var("clojure.core", "get-in");
	public static final Keyword BANDWIDTH =
		(Keyword.intern(null, "bandwidth"));
	public static final AFn STREAMING_BANDWIDTH_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING, BANDWIDTH })));
	public static final Var ASSOC_IN =
		RT.var("clojure.core", "assoc-in");
	public static final Keyword CURRENT_BANDWIDTH =
		(Keyword.intern(null, "currentBandwidth"));
	public static final AFn STREAMING_CURRENT_BANDWIDTH_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING, CURRENT_BANDWIDTH })));
	public static final Keyword PROFILE =
		(Keyword.intern(null, "profile"));
	public static final AFn STREAMING_PROFILE_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING, PROFILE })));
	public static final Var ASSOC = RT.var("clojure.core", "assoc");
	public static final Keyword TIME = (Keyword.intern(null, "time"));
	public static final Keyword CURRENT_PROFILE =
		(Keyword.intern(null, "currentProfile"));
	public static final AFn STREAMING_CURRENT_PROFILE_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING, CURRENT_PROFILE })));
	public static final Keyword PROFILES = (Keyword.intern(null, "profiles"));
	public static final AFn STREAMING_PROFILES_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING, PROFILES })));
	public static final Keyword AVAILABLE_BITRATES =
		(Keyword.intern(null, "availableBitrates"));
	public static final AFn STREAMING_AVAILABLE_BITRATES_GET_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING, AVAILABLE_BITRATES })));
	public static final AFn STREAMING_AVAILABLE_BITRATES_SET_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING, AVAILABLE_BITRATES })));
	public static final Var PROCESS_AVAILABLE_BITRATES =
		RT.var("brireria.client.operational", "process-available-bitrates");
	public static final AFn MODULATION_QUALITY_GET_PATH =
		(AFn)(RT.vector((new Object[] { MODULATION_QUALITY })));
	public static final AFn MODULATION_QUALITY_SET_PATH =
		(AFn)(RT.vector((new Object[] { MODULATION_QUALITY })));
	public static final AFn CABLE_MODULATION_GET_PATH =
		(AFn)(RT.vector((new Object[] { CABLE_MODULATION })));
	public static final AFn CABLE_MODULATION_SET_PATH =
		(AFn)(RT.vector((new Object[] { CABLE_MODULATION })));
	public static final AFn STREAMING_QUALITY_GET_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING_QUALITY })));
	public static final AFn STREAMING_QUALITY_SET_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING_QUALITY })));
	public static final AFn CONNECTION_TYPE_GET_PATH =
		(AFn)(RT.vector((new Object[] { CONNECTION_TYPE })));
	public static final AFn CONNECTION_TYPE_SET_PATH =
		(AFn)(RT.vector((new Object[] { CONNECTION_TYPE })));
	public static final AFn LIC_EXP_GET_PATH =
		(AFn)(RT.vector((new Object[] { LIC_EXP })));
	public static final AFn LIC_EXP_SET_PATH =
		(AFn)(RT.vector((new Object[] { LIC_EXP })));
	public static final Var MAP = RT.var("clojure.core", "map");
	public static final Var INTO = RT.var("clojure.core", "into");
	/**
	 * There is one lookup site for the :vst read. VST_THUNK is static, so all instances share the
	 * cached thunk, and swapThunk replaces it.
	 */
	static final KeywordLookupSite VST_SITE =
		new KeywordLookupSite(VST);
	static ILookupThunk VST_THUNK = VST_SITE;

	/**
	 * graph_time is used only to stamp the profile; each step returns a new map, so the event
	 * passed in is not changed.
	 */
	@Override
	public Object invoke(Object event, Object graph_time) {
		Object isSeq = ((IFn)(IS_SEQ.
															 getRawRoot())).invoke(event);
		// a keyword-argument sequence is turned into a map first
		Object event_1 = ((isSeq != null && isSeq != Boolean.FALSE) ?
			PersistentHashMap.create(((ISeq)(((IFn)(SEQ.
																										 getRawRoot())
			).invoke(event)))) :
			event
		);
		// With no :operational, every get-in below yields nil and the dissoc gives nil, so the
		// output is just eventRest, or nil if that is nil too.
		Object operational = RT.get(event_1,
			OPERATIONAL);
		// Removing these keys from the event stops stray top-level copies from surviving the final
		// merge when operational lacks them.
		Object eventRest = ((IFn)(DISSOC
			.getRawRoot())).invoke(event_1,
			OPERATIONAL,
			STREAMING,
			VST,
			STREAMING_QUALITY,
			CONNECTION_TYPE
			,
			LIC_EXP,
			MODULATION_QUALITY,
			CABLE_MODULATION
		);
		// All of :streaming is dropped here, so sub-keys other than :bandwidth, :profile and
		// :availableBitrates never reach the output.
		Object result =
			((IFn)(DISSOC
				.getRawRoot())).invoke(operational,
				STREAMING,
				VST,
				STREAMING_QUALITY,
				CONNECTION_TYPE,
				LIC_EXP,
				MODULATION_QUALITY,
				CABLE_MODULATION
			);
		Object withBandwidth;
		{
			Object value =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
					STREAMING_BANDWIDTH_PATH);
			// The key is renamed on the way back: operational [:streaming :bandwidth] lands at
			// [:streaming :currentBandwidth], and :bandwidth itself is not kept.
			withBandwidth = value == null || value == Boolean.FALSE ?
				result :
				((IFn)(ASSOC_IN
					.getRawRoot())).invoke(result,
					STREAMING_CURRENT_BANDWIDTH_PATH
					,
					value
				);
		}
		Object withProfile;
		{
			// The profile is stored twice from the same timedProfile value, and :profiles is
			// replaced by a fresh one-element vector rather than appended to.
			Object operational_profile =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
					STREAMING_PROFILE_PATH
				);

			if(operational_profile == null || operational_profile == Boolean.FALSE)
				withProfile = withBandwidth;
			else {
				// Example: profile {:id 3} with graph_time 100 becomes {:id 3 :time 100}, stored
				// both as :currentProfile and as the only element of :profiles.
				Object timedProfile = ((IFn)(ASSOC
					.getRawRoot())).invoke(operational_profile,
																 TIME,
																 graph_time);
				withProfile = ((IFn)(ASSOC_IN
					.getRawRoot())).invoke(((IFn)(ASSOC_IN
					.getRawRoot())).
																 invoke(withBandwidth,
																				STREAMING_CURRENT_PROFILE_PATH
																				,
																				timedProfile
				),
																 STREAMING_PROFILES_PATH,
																 RT.vector((new Object[] { timedProfile }))
				);
			}
		}
		Object withBitrates;
		{
			Object value =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
					STREAMING_AVAILABLE_BITRATES_GET_PATH
				);

			// Of the remaining keys only this one is transformed; the five below are copied
			// unchanged when truthy.
			withBitrates = value == null || value == Boolean.FALSE ?
				withProfile :
				((IFn)(ASSOC_IN
					.getRawRoot())).invoke(withProfile,
																 STREAMING_AVAILABLE_BITRATES_SET_PATH
																 ,
																 ((IFn)(PROCESS_AVAILABLE_BITRATES
					.getRawRoot())).invoke(value)

			);
		}
		Object withModulationQuality;
		{
			Object value =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
																 MODULATION_QUALITY_GET_PATH
				);

			// A false value counts as absent, so a :modulationQuality of false is dropped rather
			// than copied; the same holds for every guarded key.
			withModulationQuality = value == null || value == Boolean.FALSE ?
				withBitrates :
				((IFn)(ASSOC_IN
					.getRawRoot())).invoke(withBitrates,
																 MODULATION_QUALITY_SET_PATH
																 ,
																 value
			)
			;
		}
		Object withCableModulation;
		{
			Object value =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
																 CABLE_MODULATION_GET_PATH
				);

			withCableModulation = value == null || value == Boolean.FALSE ?
				withModulationQuality :
				((IFn)(ASSOC_IN
					.getRawRoot())).invoke(withModulationQuality,
																 CABLE_MODULATION_SET_PATH
																 ,
																 value
			)
			;
		}
		Object withStreamingQuality;
		{

			Object value =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
																 STREAMING_QUALITY_GET_PATH
				);

			withStreamingQuality = value == null || value == Boolean.FALSE ?
				withCableModulation :
				((IFn)(ASSOC_IN
					.getRawRoot())).invoke(withCableModulation,
																 STREAMING_QUALITY_SET_PATH
																 ,
																 value
			)
			;
		}
		Object withConnectionType;
		{
			Object value =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
					CONNECTION_TYPE_GET_PATH
				);
			withConnectionType = value == null || value == Boolean.FALSE ?
				withStreamingQuality :
				((IFn)(ASSOC_IN
					.getRawRoot())).invoke(withStreamingQuality,
																 CONNECTION_TYPE_SET_PATH
																 ,
																 value
			)
			;
		}
		Object withLicExp;
		{
			Object value =
				((IFn)(GET_IN
					.getRawRoot())).invoke(operational,
					LIC_EXP_GET_PATH
				);
			withLicExp = value == null || value == Boolean.FALSE ?
				withConnectionType :
				((IFn)(ASSOC_IN
					.getRawRoot())).invoke(withConnectionType,
																 LIC_EXP_SET_PATH,
																 value
			)
			;
		}
		// :vst is read through the cached lookup thunk, which is refreshed on a miss
		ILookupThunk thunk = VST_THUNK;
		Object vst = thunk.get(operational);
		// The thunk returns itself when it cannot handle the target's class. That sentinel
		// triggers fault, which builds a thunk for the new class before reading again.
		if(thunk == vst)
			vst = (VST_THUNK = VST_SITE.fault(operational)).get(operational);
		// into [] turns a map of phase to time into a vector of [phase time] pairs. For example,
		// {:start 10} gives [[:start 10]] and then ({:phase "start" :time 10}). map is lazy, so
		// UpdateNewPlaybackFn runs only when :vst is consumed. merge lets the rebuilt operational
		// win over eventRest, and returns nil only when both are nil.
		return ((IFn)(MERGE.
									getRawRoot())).invoke(eventRest,
																				(vst == null || vst == Boolean.FALSE) ?
				withLicExp :
				((IFn)(ASSOC.
											 getRawRoot())).invoke(withLicExp,
																						 VST,
																						 ((IFn)(MAP
				.getRawRoot())).invoke(new UpdateNewPlaybackFn(),
																																	((IFn)(INTO
				.getRawRoot())).invoke(PersistentVector.EMPTY,
																																																				 vst
																																																				 )
			))
		);

	}

	/**
	 * Only index 0 exists, matching the single :vst lookup site; any other n is ignored.
	 */
	public void swapThunk(int n, ILookupThunk thunk) {
		switch(n) {


		case 0:
			VST_THUNK = thunk;
		}
	}
}
