/*
 * Activity-result contract that asks for several runtime permissions at once and yields a map from
 * each permission name to whether it was granted. createIntent packs the names into a
 * request-permissions intent. getSynchronousResult answers without launching when the input is
 * empty or every permission is already held. parseResult turns the returned grant codes into the
 * map.
 */
package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissions extends ActivityResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        String[] strArr = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override // unnamed.ActivityResultContract
    public final ParentalRatingStore getSynchronousResult(ComponentActivity componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        // An empty request is answered at once with an empty result.
        if (strArr.length == 0) {
            return new ParentalRatingStore(EmptyMapHolder.INSTANCE);
        }
        boolean allOf = true;
        for (String permission : strArr) {
            if (ContextCompat.checkSelfPermission(componentActivity, permission) != 0) {
                allOf = false;
                break;
            }
        }
        // Returning null means the result is not known yet, so the permission request has to be
        // launched.
        if (!allOf) {
            return null;
        }
        // every permission is already granted, so the result is known without asking
        int capacity = MapsKt.mapCapacity(strArr.length);
        // The capacity is never below 16, even for a one-permission request.
        Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String permission : strArr) {
            map.put(permission, Boolean.TRUE);
        }
        return new ParentalRatingStore(map);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, a missing intent or a missing extra yields an
        // empty map.
        if (resultCode == -1) {
            if (intent == null) {
                return EmptyMapHolder.INSTANCE;
            }
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra != null && stringArrayExtra != null) {
                ArrayList arrayList = new ArrayList(intArrayExtra.length);
                for (int grantResult : intArrayExtra) {
                    // A grant code of 0 (PackageManager.PERMISSION_GRANTED) becomes true and any
                    // other code false. Names are then paired with these flags by position.
                    arrayList.add(Boolean.valueOf(grantResult == 0));
                }
                return MapBuilderKt.toMap(CollectionUtils.zip(ListUtils2.asList(stringArrayExtra), arrayList));
            }
        }
        return EmptyMapHolder.INSTANCE;
    }
}
