/*
 * Drops :availableBitrates from the :operational :streaming map and :tracks from :operational.
 * When the streaming quality data is non-empty, it also copies that data to a top-level
 * :streamingQualityPrev key. The state may arrive as a map or as a keyword-argument sequence, and
 * both are treated as a map. The quality value is read before any removal, and each step returns a
 * new persistent map.
 */
package brireria.client;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ISeq;
import clojure.lang.Keyword;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Var;

public final class UpdateAliveState extends AFunction {
	public static final Var IS_SEQ =
		RT.var("clojure.core", "seq?");
	public static final Var SEQ =
		RT.var("clojure.core", "seq");
	public static final Var GET = RT.var("clojure.core", "get");
	public static final Keyword OPERATIONAL =
		(Keyword.intern(null, "operational"));
	public static final Var GET_IN =
		RT.var("clojure.core", "get-in");
	public static final Keyword STREAMING_QUALITY =
		(Keyword.intern(null, "streamingQuality"));
	public static final AFn STREAMING_QUALITY_PATH =
		(AFn)(RT.vector((new Object[] { STREAMING_QUALITY })));
	public static final Var MERGE =
		RT.var("clojure.core", "merge");
	public static final Var UPDATE_IN =
		RT.var("clojure.core", "update-in");
	public static final Keyword STREAMING =
		(Keyword.intern(null, "streaming"));
	public static final AFn OPERATIONAL_STREAMING_PATH =
		(AFn)(RT.vector((new Object[] { OPERATIONAL, STREAMING })));
	public static final Var DISSOC =
		RT.var("clojure.core", "dissoc");
	public static final Keyword AVAILABLE_BITRATES =
		(Keyword.intern(null, "availableBitrates"));
	public static final AFn OPERATIONAL_PATH =
		(AFn)(RT.vector((new Object[] { OPERATIONAL })));
	public static final Keyword TRACKS = (Keyword.intern(null, "tracks"));
	public static final Var IS_EMPTY =
		RT.var("clojure.core", "empty?");
	public static final Keyword STREAMING_QUALITY_PREV =
		(Keyword.intern(null, "streamingQualityPrev"));

	@Override
	public Object invoke(Object state) {
		Object isSeq = ((IFn)(IS_SEQ.
															getRawRoot())).invoke(state);
		// a keyword-argument sequence is turned into a map first
		Object state_1 = ((isSeq != null && isSeq != Boolean.FALSE) ?
			PersistentHashMap.create(((ISeq)(((IFn)(SEQ.
																										getRawRoot())
			).invoke(state)))) :
			state
		);
		// RT.get accepts nil, so a state without :operational gives a nil operational and a nil
		// streaming_quality.
		Object operational = RT.get(state_1,
			OPERATIONAL);
		Object streaming_quality =
			((IFn)(GET_IN
				.getRawRoot())).invoke(operational,
				STREAMING_QUALITY_PATH);
		// update-in creates missing levels. If [:operational :streaming] is absent, the result
		// gains :streaming nil under :operational.
		Object withoutBitrates =
			((IFn)(UPDATE_IN
				.getRawRoot())).
														 invoke(state_1,
																		OPERATIONAL_STREAMING_PATH,
																		DISSOC
																			.getRawRoot(),
																		AVAILABLE_BITRATES);
		Object withoutTracks =
			((IFn)(UPDATE_IN
									 .getRawRoot())).
															 invoke(withoutBitrates,
																			OPERATIONAL_PATH,
																			DISSOC
																				.getRawRoot(),
																			TRACKS);
		// empty? is true for nil and for an empty collection, and merge with nil adds nothing. So
		// :streamingQualityPrev is set only from a non-empty value; otherwise any earlier
		// :streamingQualityPrev stays as it was.
		Object qualityEmpty = ((IFn)(IS_EMPTY.
																 getRawRoot())).invoke(streaming_quality);
		// Example: {:operational {:streamingQuality {:a 1} :tracks [t] :streaming
		// {:availableBitrates [b]}}} becomes {:operational {:streamingQuality {:a 1} :streaming
		// {}} :streamingQualityPrev {:a 1}}.
		Object updatedState =
			((IFn)(MERGE.
									 getRawRoot())).invoke(withoutTracks,
															 (qualityEmpty != null
								&& qualityEmpty != Boolean.FALSE) ?
																									null :
																									RT.mapUniqueKeys(STREAMING_QUALITY_PREV,
																																		streaming_quality
                               )
		);
		return updatedState;
	}
}
