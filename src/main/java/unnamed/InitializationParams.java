package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// What the front door hands the measurement module when it starts it: the Bundle given to ModuleLoader.getInstance
// (the core reads its consent settings from it), and the start settings AnalyticsCore.getInstance reads.
public final class InitializationParams implements Parcelable {
    public final long id;
    // zero when the module was not started through the front door (the core then follows activities itself)
    public final long timeoutMillis;
    public final boolean mode;
    public final String source;
    public final String label;
    public final String tag;
    public final Bundle consentExtras;
    public final String instanceId;

    public InitializationParams(Bundle consentExtras) {
        this(0L, 0L, true, null, null, null, consentExtras, null);
    }

    public InitializationParams(long id, long timeoutMillis, boolean mode, String source, String label, String tag, Bundle consentExtras, String instanceId) {
        this.id = id;
        this.timeoutMillis = timeoutMillis;
        this.mode = mode;
        this.source = source;
        this.label = label;
        this.tag = tag;
        this.consentExtras = consentExtras;
        this.instanceId = instanceId;
    }

    public static final Parcelable.Creator<InitializationParams> CREATOR = new Parcelable.Creator<InitializationParams>() {
        @Override
        public InitializationParams createFromParcel(Parcel in) {
            return new InitializationParams(in.readLong(), in.readLong(), in.readInt() != 0, in.readString(), in.readString(),
                    in.readString(), in.readBundle(InitializationParams.class.getClassLoader()), in.readString());
        }

        @Override
        public InitializationParams[] newArray(int size) {
            return new InitializationParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.id);
        out.writeLong(this.timeoutMillis);
        out.writeInt(this.mode ? 1 : 0);
        out.writeString(this.source);
        out.writeString(this.label);
        out.writeString(this.tag);
        out.writeBundle(this.consentExtras);
        out.writeString(this.instanceId);
    }
}
