/*
 * Caches availability status codes by minimum APK version, and asks the availability pool only
 * when the cache cannot supply an answer.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

public final class SparseIndexAllocator
{

    public final SparseIntArray indexMap;

    public AvailabilityBase pool;

    public SparseIndexAllocator(AvailabilityBase availabilityBase)
    {
        indexMap = new SparseIntArray();
        Preconditions.checkNotNull(availabilityBase);
        pool = availabilityBase;
    }

    /**
     * Clients that do not require an account always get 0. Otherwise a cached status for the
     * client's minApkVersion is returned directly. For a new version the search below runs, and
     * the result is stored under that version. For example, with the cache {20:0} and
     * minApkVersion 10, the result is 0 with no pool call, and afterwards the cache is {10:0,
     * 20:0}.
     */
    public final int obtainIndex(Context context, Api.Client client)
    {
        int status;
        boolean requiresAccount;
        int minApkVersion;
        int position;
        int index;
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        requiresAccount = client.requiresAccount();
        status = 0;
        if (!requiresAccount) {
            return 0;
        }
        minApkVersion = client.getMinApkVersion();
        // -1 marks a version that is not in the map yet.
        position = indexMap.get(minApkVersion, -1);
        if (position == -1)
        {
            index = 0;
            do
            {
                if (index >= indexMap.size())
                {
                    index = -1;
                    break;
                }
                position = indexMap.keyAt(index);
                if (position <= minApkVersion || indexMap.get(position) != 0)
                {
                    index++;
                    continue;
                }
                break;
            } while (true);
            // a higher version already known to be available yields status 0
            if (index == -1) {
                status = pool.getAvailabilityStatus(context, minApkVersion);
            }
            indexMap.put(minApkVersion, status);
            return status;
        } else
        {
            return position;
        }
    }
}
