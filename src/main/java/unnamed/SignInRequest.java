package unnamed;

import android.os.Parcelable;

// The request ServiceProxy sends to Play services' sign-in service (call 12), written as a parcel; nothing in the
// tree builds one (the sign-in client here is the stand-in SignInServiceClient).
public interface SignInRequest extends Parcelable {
}
