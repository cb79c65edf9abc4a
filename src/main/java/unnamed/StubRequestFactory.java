package unnamed;

public final class StubRequestFactory implements RequestFactory {
    @Override
    public final ApiCall createChannelRequest(String version, String endDate, String language, String channelIds, String startDate, String view) {
        Checks.requireParameter(version, "version");
        Checks.requireParameter(endDate, "endDate");
        Checks.requireParameter(language, "language");
        Checks.requireParameter(channelIds, "channelIds");
        Checks.requireParameter(startDate, "startDate");
        Checks.requireParameter(view, "view");
        throw new KotlinReflectionNotFoundError("An operation is not implemented: Not yet implemented", 0);
    }

    @Override
    public final ApiCall createChannelDetailRequest(String version, String endDate, String language, String channelId, String startDate, String view) {
        Checks.requireParameter(version, "version");
        Checks.requireParameter(endDate, "endDate");
        Checks.requireParameter(language, "language");
        Checks.requireParameter(channelId, "channelId");
        Checks.requireParameter(startDate, "startDate");
        Checks.requireParameter(view, "view");
        throw new KotlinReflectionNotFoundError("An operation is not implemented: Not yet implemented", 0);
    }
}
