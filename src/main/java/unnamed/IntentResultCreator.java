/*
 * Rebuilds an IntentResult from a parcel made of a header followed by numbered fields, where field
 * 1 is an int, field 2 the result code and field 3 an Intent, reading until the end position the
 * header gives.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentResultCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel dest) {
    Intent intent = null;
    int resultCode = 0;
    int endpos = ParcelErrors.readHeader(dest);

    int i = 0;
    while (dest.dataPosition() < endpos) {
      int c = dest.readInt();
      // Fields may come in any order and unknown ids are skipped, so a field that never appears
      // keeps its default of 0 or null.
      switch ((char) c) {
        case 1:
          i = ParcelErrors.readInt(dest, c);
          break;
        case 2:
          resultCode = ParcelErrors.readInt(dest, c);
          break;
        case 3:
          intent = ParcelErrors.readParcelable(dest, c, Intent.CREATOR);
          break;
        default:
          ParcelErrors.skipUnknownField(dest, c);
          break;
      }
    }
    // Checks that reading stopped exactly at the header's end position.
    ParcelErrors.ensureAtEnd(dest, endpos);

    return new IntentResult(i, resultCode, intent);
  }

  @Override
  public final Object[] newArray(int size) {
    return new IntentResult[size];
  }
}
