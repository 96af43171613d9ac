/*
 * Static helpers: a request loop that follows redirects, a check that kills the process, a hex
 * formatter, an input-hint lookup and Parcel writers. Every writer starts with an int header whose
 * low 16 bits hold the field id and whose high 16 bits hold the payload size. Fixed-size values
 * put their size directly in the header. Variable-size values put 0xFFFF there instead and write a
 * separate length int, which beginHeader and finishHeader patch after the payload. Null values are
 * skipped, so the field is simply absent.
 */
package unnamed;

import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.lorbenex.vip.R;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ParcelUtils
{
  // Follows redirects, at most five requests in total, and returns the last response
  public static Object resolveRedirects(Object origRequest, TaskWrapper wrapper)
    throws IOException
  {
    // Trace: after each redirect the condition pre-decrements remaining through 4, 3, 2, 1 and 0,
    // so the fifth call ends the loop. If that fifth response still redirects, the redirect
    // response itself is returned.
    int remaining = 5;
    Object response;
    do
    {
      response = wrapper.apply(origRequest);
      HttpUploader.Request request = (HttpUploader.Request)origRequest;
      HttpUploader.Response redirectResponse = (HttpUploader.Response)response;
      String tag = HttpUploader.TAG;
      if (redirectResponse.location != null)
      {
        LogHelper.logDebug(HttpUploader.TAG, StringDecoder.decode(new byte[] {}, new byte[] {}), redirectResponse.location);
        URL location = redirectResponse.location;
        // The follow-up request changes only the URL and keeps the body and extra header value.
        origRequest = new HttpUploader.Request(location, request.body, request.extraHeaderValue);
      }
      else
      {
        // A null request ends the loop after a response with no location.
        origRequest = null;
      }
    } while ((origRequest != null) && (--remaining >= 1));
    return response;
  }
  
  // Kills the process unless package name, app name, signing certificate and APK size match the expected values
  public static void verifyAppIntegrity(BaseActivity activity)
  {
    if ((activity.getPackageName().equalsIgnoreCase("")) && (activity.getString(R.string.app_name).equalsIgnoreCase("DEMO PLAYER")))
    {
      boolean signatureValid = false;
      try
      {
        // Flag 64 asks PackageManager for signatures, and only the first certificate is hashed.
        Signature[] signatures = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 64).signatures;
        if (signatures.length > 0)
        {
          byte[] certificate = signatures[0].toByteArray();
          String fingerprint;
          try
          {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(certificate);
            // The SHA-1 digest is formatted as uppercase hex for the comparison below.
            fingerprint = toHex(digest.digest());
          }
          catch (NoSuchAlgorithmException e)
          {
            e.printStackTrace();
            fingerprint = "";
          }
          signatureValid = "".equalsIgnoreCase(fingerprint);
        }
      }
      catch (Exception e)
      {
        // Any lookup failure leaves signatureValid false, so the process is killed just below.
        e.printStackTrace();
      }
      if (!signatureValid) {
        Process.killProcess(Process.myPid());
      }
    }
    else
    {
      Process.killProcess(Process.myPid());
    }
    try
    {
      String publicSourceDir = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 1).applicationInfo.publicSourceDir;
      // The APK size is divided by 10000 and truncated; for example 3,975,000 bytes gives 397.5,
      // which becomes "397". A missing file counts as size 0. Exceptions in this block are only
      // printed and leave the process running.
      if (!String.valueOf((long)((!new File(publicSourceDir).exists() ? 0.0D : new File(publicSourceDir).length()) / 10000.0D)).equals("397"))
      {
        Process.killProcess(Process.myPid());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public static void writeBoolean(Parcel parcel, int id, boolean value)
  {
    // 0x40000 puts 4 in the header's high half as the payload size; a boolean is stored as an int
    // 1 or 0.
    parcel.writeInt(id | 0x40000);
    parcel.writeInt(value ? 1 : 0);
  }
  
  public static void writeInt(Parcel parcel, int id, int value)
  {
    parcel.writeInt(id | 0x40000);
    parcel.writeInt(value);
  }
  
  public static void writeLong(Parcel parcel, int id, long value)
  {
    // 0x80000 records an 8-byte payload for the long.
    parcel.writeInt(id | 0x80000);
    parcel.writeLong(value);
  }
  
  public static String toHex(byte[] bytes)
  {
    try
    {
      char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
      char[] hexChars = new char[bytes.length * 2];
      for (int i = 0; i < bytes.length; i++)
      {
        // Masking stops sign extension from producing a negative index; byte -1 becomes 255, which
        // gives "FF".
        int value = bytes[i] & 0xFF;
        hexChars[(i * 2)] = digits[(value >>> 4)];
        hexChars[(i * 2 + 1)] = digits[(value & 0xF)];
      }
      return new String(hexChars);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "";
    }
  }
  
  public static InputConnection applyHintFromParent(InputConnection connection, EditorInfo info, View view)
  {
    if ((connection != null) && (info.hintText == null))
    {
      // Ancestors are walked only while they are Views, and the nearest HintProvider supplies the
      // hint. The hint is filled only when the connection is non-null and info has no hint yet;
      // the connection itself is returned unchanged on every path.
      for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
        if ((parent instanceof HintProvider))
        {
          info.hintText = ((HintProvider)parent).getHintText();
          return connection;
        }
      }
      return connection;
    }
    return connection;
  }
  
  public static void writeBundle(Parcel parcel, int id, Bundle bundle)
  {
    if (bundle == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    parcel.writeBundle(bundle);
    finishHeader(parcel, start);
  }
  
  public static void writeBinder(Parcel parcel, int id, IBinder binder)
  {
    if (binder == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    parcel.writeStrongBinder(binder);
    finishHeader(parcel, start);
  }
  
  public static void writeIntArray(Parcel parcel, int id, int[] values)
  {
    if (values == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    parcel.writeIntArray(values);
    finishHeader(parcel, start);
  }
  
  public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags)
  {
    if (parcelable == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    parcelable.writeToParcel(parcel, flags);
    finishHeader(parcel, start);
  }
  
  public static void writeString(Parcel parcel, int id, String value)
  {
    if (value == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    parcel.writeString(value);
    finishHeader(parcel, start);
  }
  
  public static void writeStringList(Parcel parcel, int id, List values)
  {
    if (values == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    parcel.writeStringList(values);
    finishHeader(parcel, start);
  }
  
  public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags)
  {
    if (parcelables == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    int length = parcelables.length;
    parcel.writeInt(length);
    for (int i = 0; i < length; i++)
    {
      Parcelable parcelable = parcelables[i];
      // A null element is written as a single 0 int; non-null elements go through
      // writeNestedParcelable, which prefixes their payload size.
      if (parcelable == null) {
        parcel.writeInt(0);
      } else {
        writeNestedParcelable(parcel, parcelable, flags);
      }
    }
    finishHeader(parcel, start);
  }
  
  public static void writeParcelableList(Parcel parcel, int id, List list)
  {
    if (list == null) {
      return;
    }
    int start = beginHeader(parcel, id);
    int size = list.size();
    parcel.writeInt(size);
    for (int i = 0; i < size; i++)
    {
      Parcelable parcelable = (Parcelable)list.get(i);
      if (parcelable == null) {
        parcel.writeInt(0);
      } else {
        // Unlike the array variant, list elements are always written with flags 0.
        writeNestedParcelable(parcel, parcelable, 0);
      }
    }
    finishHeader(parcel, start);
  }
  
  // Writes the field header with a zero length placeholder and returns where the payload starts
  public static int beginHeader(Parcel parcel, int id)
  {
    // 0xFFFF in the high half marks that the length follows as its own int rather than in the
    // header.
    parcel.writeInt(id | 0xFFFF0000);
    parcel.writeInt(0);
    // The returned position is just after the placeholder, which is the start of the payload.
    return parcel.dataPosition();
  }
  
  // Fills in the payload length placeholder written by beginHeader
  public static void finishHeader(Parcel parcel, int start)
  {
    int end = parcel.dataPosition();
    // start - 4 is the placeholder's position. For example, start 8 and end 20 write 12 at
    // position 4, then the position is restored to 20 so later writes append.
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }
  
  public static void writeNestedParcelable(Parcel parcel, Parcelable parcelable, int flags)
  {
    int headerPosition = parcel.dataPosition();
    // The 1 is a placeholder that is overwritten below with the payload size.
    parcel.writeInt(1);
    int start = parcel.dataPosition();
    parcelable.writeToParcel(parcel, flags);
    int end = parcel.dataPosition();
    parcel.setDataPosition(headerPosition);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }
  
  public static int toSeconds(int millis)
  {
    // -1 passes through unchanged as a sentinel; otherwise integer division truncates, so 1999
    // becomes 1.
    if (millis == -1) {
      return millis;
    }
    return millis / 1000;
  }
}
