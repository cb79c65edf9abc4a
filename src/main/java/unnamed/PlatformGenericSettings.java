/*
 * Immutable settings record holding an app version, an app name, an adult content filter flag and
 * nineteen per-service enable flags. The constructor copies its arguments in order, isEnabled
 * through isEnabled19 going to the service flags as declared from channel to virtualChannels, and
 * only the app name is checked for null. equals, hashCode and toString each cover every field in
 * that same order, with equals and hashCode treating a null appVersion as a value in its own
 * right.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformGenericSettings {

    /**
     * May be null: the constructor does not check it, equals compares it with the null-safe
     * Intrinsics.areEqual and hashCode counts it as 0.
     */
    public final String appVersion;

    /**
     * Never null once constructed, because the constructor rejects a null appNameString before any
     * field is set.
     */
    public final String appName;

    public final boolean adultContentFilter;
    /**
     * The nineteen service flags run from here to virtualChannelsServiceEnabled and take
     * isEnabled, isEnabled2 and so on up to isEnabled19 in this exact order, so a caller passing
     * them positionally must follow the declaration order.
     */
    public final boolean channelServiceEnabled;
    public final boolean genreServiceEnabled;
    public final boolean contentServiceEnabled;
    public final boolean eventServiceEnabled;
    public final boolean recordingServiceEnabled;
    public final boolean deviceServiceEnabled;
    public final boolean purchaseServiceEnabled;
    public final boolean bookmarkServiceEnabled;
    public final boolean compatibilityServiceEnabled;
    public final boolean playableServiceEnabled;
    public final boolean subscriptionsServiceEnabled;
    public final boolean playbackConcurrencyServiceEnabled;
    public final boolean errorMessagesServiceEnabled;
    public final boolean operatorInvoiceServiceEnabled;
    public final boolean mosaicServiceEnabled;
    public final boolean vouchersServiceEnabled;
    public final boolean downloadServiceEnabled;
    public final boolean deepLinkServiceEnabled;
    public final boolean virtualChannelsServiceEnabled;

    public PlatformGenericSettings(String appVersionString, String appNameString, boolean adultContentFilterIsOn,
                                   boolean isEnabled, boolean isEnabled2, boolean isEnabled3, boolean isEnabled4,
                                   boolean isEnabled5, boolean isEnabled6, boolean isEnabled7, boolean isEnabled8,
                                   boolean isEnabled9, boolean isEnabled10, boolean isEnabled11, boolean isEnabled12,
                                   boolean isEnabled13, boolean isEnabled14, boolean isEnabled15, boolean isEnabled16,
                                   boolean isEnabled17, boolean isEnabled18, boolean isEnabled19
    ) {
        super();
        // Checks appNameString first, so a null name fails the construction before any field is
        // assigned; appVersionString gets no such check.
        Intrinsics.checkNotNullParameter(appNameString, "appNameString");

        this.appVersion = appVersionString;
        this.appName = appNameString;
        this.adultContentFilter = adultContentFilterIsOn;
        this.channelServiceEnabled = isEnabled;
        this.genreServiceEnabled = isEnabled2;
        this.contentServiceEnabled = isEnabled3;
        this.eventServiceEnabled = isEnabled4;
        this.recordingServiceEnabled = isEnabled5;
        this.deviceServiceEnabled = isEnabled6;
        this.purchaseServiceEnabled = isEnabled7;
        this.bookmarkServiceEnabled = isEnabled8;
        this.compatibilityServiceEnabled = isEnabled9;
        this.playableServiceEnabled = isEnabled10;
        this.subscriptionsServiceEnabled = isEnabled11;
        this.playbackConcurrencyServiceEnabled = isEnabled12;
        this.errorMessagesServiceEnabled = isEnabled13;
        this.operatorInvoiceServiceEnabled = isEnabled14;
        this.mosaicServiceEnabled =            isEnabled15;
        this.vouchersServiceEnabled =            isEnabled16;
        this.downloadServiceEnabled =            isEnabled17;
        this.deepLinkServiceEnabled = isEnabled18;
        this.virtualChannelsServiceEnabled =            isEnabled19;
    }

    /**
     * Two settings are equal only when both are PlatformGenericSettings with equal version and
     * name and the same value for all twenty flags.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference skips every comparison and reaches the final return true; a null
        // argument fails the instanceof test and gives false.
        if (this != obj) {
            if (!(obj instanceof PlatformGenericSettings)) {
                return false;
            }

            PlatformGenericSettings object = (PlatformGenericSettings) obj;
            // Intrinsics.areEqual treats two null versions as equal and a null against a non-null
            // version as different.
            if (!Intrinsics.areEqual(this.appVersion, object.appVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appName, object.appName)) {
                return false;
            }
            // The flags are compared in declaration order and the first difference returns false
            // at once.
            if (this.adultContentFilter != object.adultContentFilter) {
                return false;
            }
            if (this.channelServiceEnabled != object.channelServiceEnabled) {
                return false;
            }
            if (this.genreServiceEnabled != object.genreServiceEnabled) {
                return false;
            }
            if (this.contentServiceEnabled != object.contentServiceEnabled) {
                return false;
            }
            if (this.eventServiceEnabled != object.eventServiceEnabled) {
                return false;
            }
            if (this.recordingServiceEnabled != object.recordingServiceEnabled) {
                return false;
            }
            if (this.deviceServiceEnabled != object.deviceServiceEnabled) {
                return false;
            }
            if (this.purchaseServiceEnabled != object.purchaseServiceEnabled) {
                return false;
            }
            if (this.bookmarkServiceEnabled != object.bookmarkServiceEnabled) {
                return false;
            }
            if (this.compatibilityServiceEnabled != object.compatibilityServiceEnabled) {
                return false;
            }
            if (this.playableServiceEnabled != object.playableServiceEnabled) {
                return false;
            }
            if (this.subscriptionsServiceEnabled != object.subscriptionsServiceEnabled) {
                return false;
            }
            if (this.playbackConcurrencyServiceEnabled != object.playbackConcurrencyServiceEnabled) {
                return false;
            }
            if (this.errorMessagesServiceEnabled != object.errorMessagesServiceEnabled) {
                return false;
            }
            if (this.operatorInvoiceServiceEnabled != object.operatorInvoiceServiceEnabled) {
                return false;
            }
            if (this.mosaicServiceEnabled != object.mosaicServiceEnabled) {
                return false;
            }
            if (this.vouchersServiceEnabled != object.vouchersServiceEnabled) {
                return false;
            }
            if (this.downloadServiceEnabled != object.downloadServiceEnabled) {
                return false;
            }
            if (this.deepLinkServiceEnabled != object.deepLinkServiceEnabled) {
                return false;
            }
            if (this.virtualChannelsServiceEnabled != object.virtualChannelsServiceEnabled) {
                return false;
            }
        }
        return true;
    }

    /**
     * Follows the usual multiply-by-31 pattern over the same fields equals compares, so equal
     * objects get equal hashes as long as EnumNames.hashInto depends only on its arguments.
     */
    @Override
    public int hashCode() {
        // A null version contributes 0, matching the null-safe comparison in equals.
        String str = this.appVersion;
        // The version term times 31 and the name go through EnumNames.hashInto with 31; each
        // boolean then adds 1 when true or 0 when false and, except for the last, the running
        // total is multiplied by 31 before the next is added. If hashInto returned h and every
        // flag were false, the result would be h times 31 to the power 19 in wrapping int
        // arithmetic; setting only virtualChannelsServiceEnabled adds exactly 1 to that.
        int hashCode = ((((((((((((((((((((((((((((((((((((((EnumNames.hashInto(this.appName, (str != null ? str.hashCode() : 0) * 31, 31) + (this.adultContentFilter ? 1 : 0)) * 31) + (this.channelServiceEnabled ? 1 : 0)) * 31) + (this.genreServiceEnabled ? 1 : 0)) * 31) + (this.contentServiceEnabled ? 1 : 0)) * 31) + (this.eventServiceEnabled ? 1 : 0)) * 31) + (this.recordingServiceEnabled ? 1 : 0)) * 31) + (this.deviceServiceEnabled ? 1 : 0)) * 31) + (this.purchaseServiceEnabled ? 1 : 0)) * 31) + (this.bookmarkServiceEnabled ? 1 : 0)) * 31) + (this.compatibilityServiceEnabled ? 1 : 0)) * 31) + (this.playableServiceEnabled ? 1 : 0)) * 31) + (this.subscriptionsServiceEnabled ? 1 : 0)) * 31) + (this.playbackConcurrencyServiceEnabled ? 1 : 0)) * 31) + (this.errorMessagesServiceEnabled ? 1 : 0)) * 31) + (this.operatorInvoiceServiceEnabled ? 1 : 0)) * 31) + (this.mosaicServiceEnabled ? 1 : 0)) * 31) + (this.vouchersServiceEnabled ? 1 : 0)) * 31) + (this.downloadServiceEnabled ? 1 : 0)) * 31) + (this.deepLinkServiceEnabled ? 1 : 0)) * 31) + (this.virtualChannelsServiceEnabled ? 1 : 0);
        return hashCode;
    }

    /**
     * Lists every field as name=value, labelling the first two with the constructor parameter
     * names appVersionString and appNameString rather than the field names.
     */
    @Override
    public String toString() {
        // The last flag's label is appended here, and its value and the closing ')' are passed
        // with the builder to EnumUtils.appendSettings, whose result is returned; a null
        // appVersion prints as null through StringBuilder.append.
        return EnumUtils.appendSettings(new StringBuilder("PlatformGenericSettings(appVersionString=").append(this.appVersion).append(", appNameString=").append(this.appName).append(", adultContentFilter=").append(this.adultContentFilter).append(", channelServiceEnabled=").append(this.channelServiceEnabled).append(", genreServiceEnabled=").append(this.genreServiceEnabled).append(", contentServiceEnabled=").append(this.contentServiceEnabled).append(", eventServiceEnabled=").append(this.eventServiceEnabled).append(", recordingServiceEnabled=").append(this.recordingServiceEnabled).append(", deviceServiceEnabled=").append(this.deviceServiceEnabled).append(", purchaseServiceEnabled=").append(this.purchaseServiceEnabled).append(", bookmarkServiceEnabled=").append(this.bookmarkServiceEnabled).append(", compatibilityServiceEnabled=").append(this.compatibilityServiceEnabled).append(", playableServiceEnabled=").append(this.playableServiceEnabled).append(", subscriptionsServiceEnabled=").append(this.subscriptionsServiceEnabled).append(", playbackConcurrencyServiceEnabled=").append(this.playbackConcurrencyServiceEnabled).append(", errorMessagesServiceEnabled=").append(this.errorMessagesServiceEnabled).append(", operatorInvoiceServiceEnabled=").append(this.operatorInvoiceServiceEnabled).append(", mosaicServiceEnabled=").append(this.mosaicServiceEnabled).append(", vouchersServiceEnabled=").append(this.vouchersServiceEnabled).append(", downloadServiceEnabled=").append(this.downloadServiceEnabled).append(", deepLinkServiceEnabled=").append(this.deepLinkServiceEnabled).append(", virtualChannelsServiceEnabled="), this.virtualChannelsServiceEnabled, ')');
    }
}
