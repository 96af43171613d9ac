package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

// What the front door hands the measurement module when it starts it: the Bundle given to ModuleLoader.getInstance
// (the core reads its consent settings from it).
public final class InitializationParams implements Parcelable {
    public final Bundle consentExtras;

    public InitializationParams(Bundle consentExtras) {
        this.consentExtras = consentExtras;
    }

    public static final Parcelable.Creator<InitializationParams> CREATOR = new Parcelable.Creator<InitializationParams>() {
        @Override
        public InitializationParams createFromParcel(Parcel in) {
            return new InitializationParams(in.readBundle(InitializationParams.class.getClassLoader()));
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
        out.writeBundle(this.consentExtras);
    }
}
