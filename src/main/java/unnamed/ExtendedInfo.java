/*
 * Builds Intents with the action string EXTENDED_INFO_SCREEN_TAG whose extras carry a content id,
 * a delivery id, a name and an ExtendedInfoScope. deliveryIntent takes the ids from an
 * ActionContext and leaves the scope null, while recordingIntent takes them from a Recording and
 * always uses DVR. Both pass their origin argument as the name and end in buildIntent, which wraps
 * buildExtras.
 */
package unnamed;

import androidx.core.graphics.Insets;
import tv.mirada.iris.android.androidinterface.model.Recording;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;

public final class ExtendedInfo {
    public static final ExtendedInfo INSTANCE = new ExtendedInfo();

    public static final Insets defaultInsets = Insets.create(20, 20, 20);

    public static Bundle buildExtras(String content, String deliveryId, String name, ExtendedInfoScope scope) {
        Bundle extras = new Bundle();
        extras.putString("EXTENDED_INFO_CONTENT_EXTRA", content);
        extras.putString("EXTENDED_INFO_DELIVERY_ID_EXTRA", deliveryId);
        extras.putSerializable("EXTENDED_INFO_SCOPE_EXTRA", scope);
        extras.putString("EXTENDED_INFO_NAME_EXTRA", name);
        // The label extra is always present but null, and autoplay is always false; no parameter
        // changes either.
        extras.putString("EXTENDED_INFO_LABEL_EXTRA", null);
        extras.putBoolean("EXTENDED_INFO_AUTOPLAY_EXTRA", false);
        return extras;
    }

    public static Intent deliveryIntent(ActionContext delivery, String origin) {
        Intrinsics.checkNotNull(delivery, "delivery");
        return buildIntent(delivery.content.id, delivery.deliveryId, origin, null);
    }

    public static Intent recordingIntent(Recording recording, String origin) {
        Intrinsics.checkNotNull(recording, "recording");
        return buildIntent(recording.contentId, recording.deliveryId, origin, ExtendedInfoScope.DVR);
    }

    public static Intent buildIntent(String content, String deliveryId, String name, ExtendedInfoScope scope) {
        Intent intent = new Intent("EXTENDED_INFO_SCREEN_TAG");
        intent.putExtras(buildExtras(content, deliveryId, name, scope));
        return intent;
    }
}
