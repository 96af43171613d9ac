/*
 * Contract for requesting several runtime permissions at once. createIntent packs the names into
 * the request-permissions action, and getSynchronousResult answers without launching when nothing
 * needs asking. parseResult pairs the returned names with their grant codes and builds a map from
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissions extends androidx.activity.result.contract.ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        String[] strArr = (String[]) obj;
        ArgChecks.checkNotNullParameter(context, "context");
        // The input array is passed through unchanged as the permissions extra, which parseResult
        // reads back under the same key.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        ArgChecks.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final androidx.activity.result.contract.ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object obj) {
        String[] strArr = (String[]) obj;
        ArgChecks.checkNotNullParameter(context, "context");
        // An empty request is answered at once with an empty map.
        if ((strArr.length == 0 ? 1 : 0) != 0) {
            return new SynchronousResult<>(kotlin.collections.MapsKt.emptyMap());
        }
        int length = strArr.length;
        int i = 0;
        // i ends as 1 only when every permission is already granted.
        while (true) {
            // Example: with two permissions that are both granted, i reaches 2 and is reset to 1;
            // if the second is denied, the loop breaks with i set to 0.
            if (i >= length) {
                i = 1;
                break;
            }
            String str = strArr[i];
            // checkSelfPermission returns 0 for PERMISSION_GRANTED.
            boolean z = androidx.core.content.ContextCompat.checkSelfPermission(context, str) == 0;
            if (!z) {
                i = 0;
                break;
            }
            i++;
        }
        if (i == 0) {
            // Null tells the caller the request must actually be launched, because at least one
            // permission is not yet granted.
            return null;
        }
        int capacity = Clock.capacityFor(strArr.length);
        // The map keeps the request order and is created with room for at least 16 entries.
        Map map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String put : strArr) {
            map.put(put, Boolean.TRUE);
        }
        return new SynchronousResult<>(map);
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        int[] intArray;
        // Any result code other than -1 (RESULT_OK), or a missing intent, yields an empty map, and
        // so does a missing name or result array below.
        if (i != -1 || intent == null) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        if (stringArrayExtra == null || (intArray = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")) == null) {
            return kotlin.collections.MapsKt.emptyMap();
        }
        ArrayList arrayList = new ArrayList(intArray.length);
        for (int i2 : intArray) {
            // 0 is PERMISSION_GRANTED, so every other code maps to false.
            arrayList.add(Boolean.valueOf(i2 == 0));
        }
        ArrayList arrayList2 = new ArrayList();
        for (String str : stringArrayExtra) {
            if (str != null) {
                arrayList2.add(str);
            }
        }
        // Pair each permission with whether it was granted.
        Iterator it = arrayList2.iterator();
        Iterator it2 = arrayList.iterator();
        // Pairing stops at the shorter list, and toMap keeps the last value when a permission name
        // repeats.
        ArrayList arrayList3 = new ArrayList(Math.min(arrayList2.size(), arrayList.size()));
        while (it.hasNext() && it2.hasNext()) {
            Object next = it.next();
            Object next2 = it2.next();
            Object objectPair = new kotlin.Pair(next, next2);
            arrayList3.add(objectPair);
        }
        return kotlin.collections.MapsKt.toMap(arrayList3);
    }
}
