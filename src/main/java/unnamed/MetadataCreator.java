package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        BundleWrapper bundleWrapper = null;
        String str2 = null;
        long j = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 2:
                    str = ParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    bundleWrapper = (BundleWrapper) ParcelReader.createParcelable(parcel, readHeader, BundleWrapper.CREATOR);
                    break;
                case 4:
                    str2 = ParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    j = ParcelReader.readLong(parcel, readHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new EventData(str, bundleWrapper, str2, j);
    }

    public static void writeToParcel(EventData eventData, Parcel parcel, int i) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, eventData.name);
        ParcelWriter.writeParcelable(parcel, 3, eventData.params, i);
        ParcelWriter.writeString(parcel, 4, eventData.origin);
        ParcelWriter.writeLong(parcel, 5, eventData.timestamp);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @Override
    public final Object[] newArray(int i) {
        return new EventData[i];
    }
}
