/*
 * One callback class whose kind picks a job over the stored name and tag strings. Kinds 0 to 5
 * declare parameters and a return on a FunctionBuilder using schema constants. Kinds 6 to 8 are
 * predicates on schedule entries or scheduled recordings, and any other kind rewrites a string.
 * invoke dispatches on kind and returns Unit for the builders, a Boolean for the predicates and a
 * String for the rewrite.
 */
package unnamed;

import tv.mirada.iris.android.androidinterface.model.EventScheduledRecording;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FilterLambda extends TaskBase implements Callback1 {
    public final int kind;
    public final String name;
    public final String tag;

    public FilterLambda(String str, String str2, int i) {
        super(1);
        this.kind = i;
        this.name = str;
        this.tag = str2;
    }

    @Override // unnamed.Callback1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        String str = this.name;
        String category = this.tag;
        switch (i) {
            case 0:
                buildSchema((FunctionBuilder) obj);
                return unit;
            case 1:
                buildSchema((FunctionBuilder) obj);
                return unit;
            case 2:
                buildSchema((FunctionBuilder) obj);
                return unit;
            case 3:
                buildSchema((FunctionBuilder) obj);
                return unit;
            case 4:
                buildSchema((FunctionBuilder) obj);
                return unit;
            case 5:
                buildSchema((FunctionBuilder) obj);
                return unit;
            case 6:
                return matchesProfile((ScheduleEntry) obj);
            case 7:
                return matchesProfile((ScheduleEntry) obj);
            case 8:
                EventScheduledRecording it = (EventScheduledRecording) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                boolean matches = true;
                // Kind 8 matches when the event name equals name and, if tag is set, the
                // recording's tag equals it; a null tag matches any tag.
                if (!Intrinsics.areEqual(it.event.name, str) || (category != null && !Intrinsics.areEqual(category, it.tag))) {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            default:
                String originalString = (String) obj;
                Intrinsics.checkNotNullParameter(originalString, "originalString");
                // If StringUtils2.containsIgnoreCase reports a match of name in the string, the
                // whole string is replaced by tag, which may be null; otherwise it is returned
                // unchanged.
                return !StringUtils2.containsIgnoreCase(originalString, str, true) ? originalString : category;
        }
    }

    public final Boolean matchesProfile(ScheduleEntry it) {
        int i = this.kind;
        String str = this.name;
        boolean z = true;
        String category = this.tag;
        switch (i) {
            case 6:
                Intrinsics.checkNotNullParameter(it, "it");
                // Kind 6 compares the owner name; as in kind 8, a null tag skips the tag check.
                if (!Intrinsics.areEqual(it.ownerName, str) || (category != null && !Intrinsics.areEqual(it.tag, category))) {
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                // Every other kind, which is kind 7 from invoke, also requires isActive() and
                // compares the channel name instead of the owner name.
                if (!it.isActive() || !Intrinsics.areEqual(it.channelName, str) || (category != null && !Intrinsics.areEqual(category, it.tag))) {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }

    public final void buildSchema(FunctionBuilder function) {
        int i = this.kind;
        String category = this.tag;
        String str = this.name;
        switch (i) {
            // In kinds 0 to 3, name heads the first parameter and the return, and tag heads a
            // later parameter; in kinds 4 and 5, tag heads the return instead.
            case 0:
                Intrinsics.checkNotNullParameter(function, "$this$function");
                Schema any = SchemaConstants.ANY;
                function.parameter(str, any);
                Schema defaultSchema = SchemaConstants.DEFAULT;
                function.parameter(category, any, any, defaultSchema, defaultSchema);
                function.returns(str, defaultSchema);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(function, "$this$function");
                Schema any2 = SchemaConstants.ANY;
                function.parameter(str, any2);
                function.parameter(category, any2, any2, any2);
                function.returns(str, any2);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(function, "$this$function");
                Schema any3 = SchemaConstants.ANY;
                function.parameter(str, any3);
                Schema category2 = SchemaConstants.CATEGORY;
                function.parameter(category, any3, any3, category2, SchemaConstants.DEFAULT);
                function.returns(str, SchemaConstants.DEFAULT);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(function, "$this$function");
                Schema any4 = SchemaConstants.ANY;
                function.parameter(str, any4);
                Schema category3 = SchemaConstants.CATEGORY;
                // Only kind 3 declares name twice, the second time with the CATEGORY schema.
                function.parameter(str, category3);
                function.parameter(category, any4, category3, category3, SchemaConstants.DEFAULT);
                function.returns(str, SchemaConstants.DEFAULT);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(function, "$this$function");
                Schema category4 = SchemaConstants.CATEGORY;
                function.parameter(str, category4);
                function.returns(category, SchemaConstants.ANY, category4);
                return;
            // Reached from invoke only with kind 5, since kinds 0 to 4 have their own cases.
            default:
                Intrinsics.checkNotNullParameter(function, "$this$function");
                function.parameter(str, SchemaConstants.DEFAULT);
                function.returns(category, SchemaConstants.ANY, SchemaConstants.CATEGORY);
                return;
        }
    }
}
