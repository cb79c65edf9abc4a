/*
 * Bundles thirty one-argument callbacks into one class: each public constant is an instance with a
 * fixed classId, and invoke switches on that id to run a channel filter, a preference test or
 * copy, a view-holder check, a map-entry formatter, or a step that only unwraps its argument. The
 * helper methods repeat the switch for ids that share a shape, and an id outside their listed
 * cases falls to their default branch. Where a case calls Intrinsics.checkNotNullParameter, a null
 * argument throws instead of returning a value.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.devicecontent.input.ChannelType;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Map;

public final class ChannelSelector extends LambdaBase implements Callback1 {
    public static final ChannelSelector IsBroadcast = new ChannelSelector(0);
    public static final ChannelSelector IsNotBroadcast = new ChannelSelector(1);
    public static final ChannelSelector NotMosaicOrPromotional = new ChannelSelector(2);
    public static final ChannelSelector ChannelIdOf = new ChannelSelector(3);
    public static final ChannelSelector HasNoPreference = new ChannelSelector(4);
    public static final ChannelSelector ChannelStateIgnored = new ChannelSelector(5);
    public static final ChannelSelector ClearAudioLanguage = new ChannelSelector(6);
    public static final ChannelSelector HasLanguageSelection = new ChannelSelector(7);
    public static final ChannelSelector ClearSubtitlesLanguage = new ChannelSelector(8);
    public static final ChannelSelector HasAnyPreference = new ChannelSelector(9);
    public static final ChannelSelector ClearBindingAdapter = new ChannelSelector(10);
    public static final ChannelSelector IsHolderAttached = new ChannelSelector(11);
    public static final ChannelSelector IsChannelViewHolder = new ChannelSelector(12);
    public static final ChannelSelector IsHolderPositioned = new ChannelSelector(13);
    public static final ChannelSelector IsContentCard = new ChannelSelector(14);
    public static final ChannelSelector FormatProperty = new ChannelSelector(15);
    public static final ChannelSelector FormatEntryPair = new ChannelSelector(16);
    public static final ChannelSelector FormatEntryPlain = new ChannelSelector(17);
    public static final ChannelSelector NoOpBreak = new ChannelSelector(18);
    public static final ChannelSelector ConsumeFirstInt = new ChannelSelector(19);
    public static final ChannelSelector ConsumeSecondInt = new ChannelSelector(20);
    public static final ChannelSelector ConsumeThirdInt = new ChannelSelector(21);
    public static final ChannelSelector ConsumeBoolean = new ChannelSelector(22);
    public static final ChannelSelector ConsumeFourthInt = new ChannelSelector(23);
    public static final ChannelSelector ConsumeFifthInt = new ChannelSelector(24);
    public static final ChannelSelector ConsumeSixthInt = new ChannelSelector(25);
    public static final ChannelSelector ConsumeSeventhInt = new ChannelSelector(26);
    public static final ChannelSelector ConsumeEighthInt = new ChannelSelector(27);
    public static final ChannelSelector IsMatchingHolder = new ChannelSelector(28);
    public static final ChannelSelector ConsumeDefaultBoolean = new ChannelSelector(29);

    /**
     * Fixed at construction; the constants use ids 0 to 29, and any other id reaches the default
     * branch of each switch, which in invoke unwraps a Boolean.
     */
    public final int classId;

    public ChannelSelector(int classId) {
        super(1);
        this.classId = classId;
    }

    /**
     * Copies the preferences with both object arguments null and an int mask: 5 for id 6 and 3 for
     * any other id, which through invoke means id 8; what each mask keeps is decided inside
     * ChannelPreferences.copy.
     */
    public final ChannelPreferences applyPreferences(ChannelPreferences channelPreferences) {
        switch (this.classId) {
            case 6:
                Intrinsics.checkNotNullParameter(channelPreferences, "channelPreferences");
                return ChannelPreferences.copy(channelPreferences, null, null, 5);
            default:
                Intrinsics.checkNotNullParameter(channelPreferences, "channelPreferences");
                return ChannelPreferences.copy(channelPreferences, null, null, 3);
        }
    }

    /**
     * Id 4 returns true only when both audio and subtitle languages are null, while ids 7 and 9
     * return the reverse, true when at least one is set; with audioLanguage "en" and no subtitles,
     * id 4 gives false and ids 7 and 9 give true.
     */
    public final Boolean isPreferenceEmpty(ChannelPreferences channelPreferences) {
        int classId = this.classId;
        boolean result = true;
        switch (classId) {
            case 4:
                Intrinsics.checkNotNullParameter(channelPreferences, "it");
                return channelPreferences.audioLanguage != null || channelPreferences.subtitlesLanguage != null ? false : result;
            case 7:
                Intrinsics.checkNotNullParameter(channelPreferences, "it");
                return channelPreferences.subtitlesLanguage == null && channelPreferences.audioLanguage == null ? false : result;
            default:
                Intrinsics.checkNotNullParameter(channelPreferences, "it");
                return channelPreferences.subtitlesLanguage == null && channelPreferences.audioLanguage == null ? false : result;
        }
    }

    /**
     * Compares the type with "BROADCAST" through Intrinsics.areEqual, so a null type is just
     * unequal: id 0 then returns false and id 1 returns true.
     */
    public final Boolean isBroadcastEvent(EventPayload eventPayload) {
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(eventPayload, "it");
                return Intrinsics.areEqual(eventPayload.type, "BROADCAST");
            default:
                Intrinsics.checkNotNullParameter(eventPayload, "it");
                return !Intrinsics.areEqual(eventPayload.type, "BROADCAST");
        }
    }

    /**
     * Both branches return false only when getBindingAdapterPosition is -1, RecyclerView's
     * NO_POSITION, so ids 11 and 13 behave alike.
     */
    public final Boolean isHolderBound(RecyclerView.ViewHolder viewHolder) {
        int classId = this.classId;
        boolean result = true;
        switch (classId) {
            case 11:
                Intrinsics.checkNotNullParameter(viewHolder, "holder");
                return viewHolder.getBindingAdapterPosition() == -1 ? false : result;
            default:
                Intrinsics.checkNotNullParameter(viewHolder, "holder");
                return viewHolder.getBindingAdapterPosition() == -1 ? false : result;
        }
    }

    /**
     * A plain type test, so a null argument gives false rather than throwing; id 28 and any
     * unlisted id test for SectionItem.
     */
    public final Boolean isMatchingViewHolder(Object obj) {
        switch (this.classId) {
            case 12:
                return obj instanceof ChannelViewHolder;
            case 14:
                return obj instanceof ContentCard;
            default:
                return obj instanceof SectionItem;
        }
    }

    /**
     * Id 15 yields "name: value" from a ConfigKey key; ids 16 and 17 yield "key=value", casting
     * both sides to String, so a non-String key or value throws ClassCastException; an entry
     * "host" to "tv" gives "host=tv".
     */
    public final CharSequence formatEntry(Map.Entry entry) {
        switch (this.classId) {
            case 15:
                Intrinsics.checkNotNullParameter(entry, "prop");
                return ((ConfigKey) entry.getKey()).name + ": " + entry.getValue();
            case 16:
                Intrinsics.checkNotNullParameter(entry, "it");
                return (String) entry.getKey() + "=" + (String) entry.getValue();
            default:
                Intrinsics.checkNotNullParameter(entry, "it");
                return (String) entry.getKey() + "=" + (String) entry.getValue();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.classId) {
            case 0:
                return isBroadcastEvent((EventPayload) obj);
            case 1:
                return isBroadcastEvent((EventPayload) obj);
            case 2:
                {
                    Channel channel = (Channel) obj;
                    Intrinsics.checkNotNullParameter(channel, "channel");
                    ChannelType mosaic = ChannelType.MOSAIC_CHANNEL;
                    ChannelType type = channel.type;
                    // Rejects mosaic, promotional and OTHER channel types; any other type, null
                    // included, passes.
                    return !(type == mosaic || type == ChannelType.PROMOTIONAL_CHANNEL || type == ChannelType.OTHER);
                }
            case 3:
                {
                    Channel channel = (Channel) obj;
                    Intrinsics.checkNotNullParameter(channel, "it");
                    // Returns the channel's id as the result rather than a Boolean.
                    return channel.id;
                }
            case 4:
                return isPreferenceEmpty((ChannelPreferences) obj);
            case 5:
                // Only enforces a non-null ChannelState and otherwise ignores it.
                Intrinsics.checkNotNullParameter((ChannelState) obj, "it");
                return unit;
            case 6:
                return applyPreferences((ChannelPreferences) obj);
            case 7:
                return isPreferenceEmpty((ChannelPreferences) obj);
            case 8:
                return applyPreferences((ChannelPreferences) obj);
            case 9:
                return isPreferenceEmpty((ChannelPreferences) obj);
            case 10:
                {
                    ChannelBinding channelBinding = (ChannelBinding) obj;
                    Intrinsics.checkNotNullParameter(channelBinding, "binding");
                    // Clearing the adapter lets RecyclerView detach the current adapter from the
                    // bound view.
                    channelBinding.recyclerView.setAdapter(null);
                    return unit;
                }
            case 11:
                return isHolderBound((RecyclerView.ViewHolder) obj);
            case 12:
                return isMatchingViewHolder(obj);
            case 13:
                return isHolderBound((RecyclerView.ViewHolder) obj);
            case 14:
                return isMatchingViewHolder(obj);
            case 15:
                return formatEntry((Map.Entry) obj);
            case 16:
                return formatEntry((Map.Entry) obj);
            case 17:
                return formatEntry((Map.Entry) obj);
            case 18:
                // Ids 18 and 19 leave the switch and reach the final return, so they also yield
                // UnitValue.
                break;
            // Ids 19 to 29 unbox their argument and discard it, so their only effect is a
            // ClassCastException for a wrong type or a NullPointerException for null, and each
            // returns UnitValue.
            case 19:
                {
                    ((Number) obj).intValue();
                    break;
                }
            case 20:
                {
                    ((Number) obj).intValue();
                    return unit;
                }
            case 21:
                {
                    ((Number) obj).intValue();
                    return unit;
                }
            case 22:
                {
                    ((Boolean) obj).booleanValue();
                    return unit;
                }
            case 23:
                {
                    ((Number) obj).intValue();
                    return unit;
                }
            case 24:
                {
                    ((Number) obj).intValue();
                    return unit;
                }
            case 25:
                {
                    ((Number) obj).intValue();
                    return unit;
                }
            case 26:
                {
                    ((Number) obj).intValue();
                    return unit;
                }
            case 27:
                {
                    ((Number) obj).intValue();
                    return unit;
                }
            case 28:
                return isMatchingViewHolder(obj);
            default:
                {
                    ((Boolean) obj).booleanValue();
                    return unit;
                }
        }
        return unit;
    }
}
