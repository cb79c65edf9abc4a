/*
 * Copies :playposition and :playtime from a progress map into the state's :playback map and
 * returns the updated state, or nil when the state has no truthy :playback. Three cached keyword
 * lookups, one per key, are each replaced through their own swapThunk index when a lookup misses.
 */
package brireria.client;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.ILookupThunk;
import clojure.lang.Keyword;
import clojure.lang.KeywordLookupSite;
import clojure.lang.RT;
import clojure.lang.Var;

public final class event$update_playback_progress extends AFunction{
final public static Keyword playbackKey = RT.keyword(null, "playback");
public static final Var assocVar = RT.var("clojure.core", "assoc");
public static final Var mergeVar = RT.var("clojure.core", "merge");
final public static Keyword playpositionKey = RT.keyword(null, "playposition");
final public static Keyword playtimeKey = RT.keyword(null, "playtime");
public Object invoke(Object obj, Object obj1){
        Object playback;
        if((playback = playbackThunk.get(obj)) == playbackThunk)
            playback = (playbackThunk = playbackSite.fault(obj)).get(obj);
        // A nil or false playback makes the method return nil, not the state passed in.
        if((playback != null && playback != Boolean.FALSE))
        {
            Object playposition = playpositionThunk.get(obj1);
            if(playposition == playpositionThunk)
                playposition = (playpositionThunk = playpositionSite.fault(obj1)).get(obj1);
            Object playtime = playtimeThunk.get(obj1);
            if(playtime == playtimeThunk)
                playtime = (playtimeThunk = playtimeSite.fault(obj1)).get(obj1);
            // Both keys are always written, so a key missing from obj1 becomes nil. For example,
            // playback {:playposition 10, :playtime 3} with obj1 {:playtime 5} becomes
            // {:playposition nil, :playtime 5}, and other playback keys are kept.
            return ((IFn) assocVar.getRawRoot()).invoke(obj,
    playbackKey,
    ((IFn) (mergeVar.getRawRoot())).invoke(playback,
    RT.mapUniqueKeys(playpositionKey,
                      playposition,
                      playtimeKey,
                      playtime)));
        }
        else
            return null;
    }

/**
 * Index 0 is the :playback site, 1 is :playposition and 2 is :playtime; other indexes are ignored.
 */
public void swapThunk(int index, ILookupThunk thunk){
    switch(index)
    {
    case 0:
        playbackThunk = thunk;
        return;
    case 1:
        playpositionThunk = thunk;
        return;
    case 2:
        playtimeThunk = thunk;
        return;
    }
}

static final KeywordLookupSite playbackSite = new KeywordLookupSite(RT.keyword(null, "playback"));
static ILookupThunk playbackThunk = playbackSite;


static final KeywordLookupSite playpositionSite = new KeywordLookupSite(RT.keyword(null, "playposition"));
static ILookupThunk playpositionThunk = playpositionSite;


static final KeywordLookupSite playtimeSite = new KeywordLookupSite(RT.keyword(null, "playtime"));
static ILookupThunk playtimeThunk = playtimeSite;
}
