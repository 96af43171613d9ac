package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

// Local ResultCallback4 of the front door: keeps the answer the measurement service sends back and lets the
// asking thread wait a while for it (a task that fails answers null).
public final class BundleReceiver extends DescriptorBinder implements ResultCallback4 {
    public final AtomicReference<Bundle> result = new AtomicReference<>();
    public final CountDownLatch done = new CountDownLatch(1);

    public BundleReceiver() {
        super(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onResult(Bundle bundle) {
        this.result.set(bundle);
        this.done.countDown();
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        Bundle bundle = ParcelHelper.readTyped(data, Bundle.CREATOR);
        ParcelHelper.checkNoData(data);
        onResult(bundle);
        reply.writeNoException();
        return true;
    }

    // The answer, or null when none came within the given time
    public final Bundle await(long millis) {
        try {
            this.done.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return this.result.get();
    }
}
