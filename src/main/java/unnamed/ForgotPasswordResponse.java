/*
 * Holds a forgot-password reply with an optional session ID and next-retry value. The constructor
 * takes a presence bitmask from the serializer and fills any field whose bit is unset with null,
 * and equality, hashing and text output all use both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@SerializableModel
public final class ForgotPasswordResponse {
    public static final ForgotPasswordResponseCompanion Companion = new ForgotPasswordResponseCompanion();
    public final String sessionID;
    public final Integer nextRetry;

    /**
     * Bit 1 marks sessionID as present and bit 2 marks nextRetry; for example, i = 1 keeps str and
     * sets nextRetry to null, and i = 3 keeps both values.
     */
    public ForgotPasswordResponse(int i, String str, Integer num) {
        if ((i & 0) != 0) {
            DimensionUtils.throwMissingFields(i, 0, ForgotPasswordResponseSerializer.descriptor);
            throw null;
        }
        if ((i & 1) == 0) {
            this.sessionID = null;
        } else {
            this.sessionID = str;
        }
        if ((i & 2) == 0) {
            this.nextRetry = null;
        } else {
            this.nextRetry = num;
        }
    }

    @Override
    public final int hashCode() {
        int i;
        String str = this.sessionID;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        // The hash is 31 times the sessionID hash plus the nextRetry hash, with null counting as
        // 0, so a response with both fields null hashes to 0.
        int i2 = i * 31;
        Integer num = this.nextRetry;
        return i2 + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForgotPasswordResponse)) {
            return false;
        }
        ForgotPasswordResponse forgotPasswordResponse = (ForgotPasswordResponse) obj;
        // Two responses are equal only when both fields match; null matches only null.
        if (!Intrinsics.areEqual(this.sessionID, forgotPasswordResponse.sessionID)) {
            return false;
        }
        if (Intrinsics.areEqual(this.nextRetry, forgotPasswordResponse.nextRetry)) {
            z = true;
        }
        return z;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ForgotPasswordResponse(sessionID=");
        stringBuilder.append(this.sessionID);
        stringBuilder.append(", nextRetry=");
        // Gives text such as ForgotPasswordResponse(sessionID=abc, nextRetry=5), and the helper
        // appends the closing parenthesis.
        return StringBuilders.appendWithSuffix(stringBuilder, this.nextRetry, ')');
    }
}
