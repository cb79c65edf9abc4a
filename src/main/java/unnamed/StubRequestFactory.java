/*
 * Request factory whose two channel request methods check that every argument is non-null and then
 * throw KotlinReflectionNotFoundError with the message shown in the code, so neither method
 * returns an ApiCall.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StubRequestFactory implements RequestFactory {
    @Override
    public final ApiCall createChannelRequest(String version, String endDate, String language, String channelIds, String startDate, String view) {
        // Each check names its parameter, so when several arguments are null, the first one in
        // this order is the one reported.
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(channelIds, "channelIds");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(view, "view");
        // Reached whenever all six arguments are non-null; callers get this error in place of a
        // request.
        throw new KotlinReflectionNotFoundError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall createChannelDetailRequest(String version, String endDate, String language, String channelId, String startDate, String view) {
        // The checks follow the same order as createChannelRequest, with channelId in place of
        // channelIds.
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(view, "view");
        throw new KotlinReflectionNotFoundError("An operation is not implemented: Not yet implemented", 0);
    }
}
