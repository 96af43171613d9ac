/*
 * Rebuilds a BundleWrapper from a parcel by scanning the fields up to the end position given by
 * the header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelableCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    Bundle createBundle = null;
    int position = ParcelErrors.readHeader(parcel);
    while (parcel.dataPosition() < position) {
      int fieldId = parcel.readInt();
      // Only the low 16 bits of the field header are compared against id 2, which holds the
      // bundle. Every other field is skipped.
      char charCode = (char) fieldId;
      if (charCode != 2) {
        ParcelErrors.skipUnknownField(parcel, fieldId);
      } else {
        createBundle = ParcelErrors.readBundle(parcel, fieldId);
      }
    }
    ParcelErrors.ensureAtEnd(parcel, position);
    // A parcel without field 2 yields a wrapper around a null bundle.
    return new BundleWrapper(createBundle);
  }

  @Override
  public final Object[] newArray(int i) {
    return new BundleWrapper[i];
  }
}
