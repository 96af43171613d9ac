/*
 * Loads a query response on a background thread and turns it into a list of maps for a callback.
 * load stores the callback and query, then starts a UrlFetchTask thread. parseResponse reads a
 * JSON body and takes an encoded payload from one of several keys. It decodes that payload through
 * the shared EncodedIdentity and parses it with Gson. If that fails, it reads the whole body, or
 * its Base64 form, instead. The result is kept in results and passed to the callback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class ResponseLoader
{
    public final Context context;
    public Callback callback;
    public String query;
    public List<HashMap<String, Object>> results;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public HashMap<String, String> extras;

    public static void parseResponse(ResponseLoader loader, String response, final boolean refresh)
    {
        // single doubles as the default result: when no key matches, items stays this empty list,
        // and an object payload is added to it as its one element.
        ArrayList single = new ArrayList();
        List items = single;

        try
        {
            JSONObject json = new JSONObject(response);
            EncodedIdentity encodedIdentity;
            String decoded;
            if (json.has(ByteStringDecoder.decode(new byte[] {}, new byte[] {})))
            {
                // The payload is set on the context's EncodedIdentity instance, and that
                // instance's toString is taken as the decoded text.
                encodedIdentity = EncodedIdentity.getInstance(loader.context);
                encodedIdentity.payload = json.getString(ByteStringDecoder.decode(new byte[] {}, new byte[] {}));
                decoded = encodedIdentity.toString();

                // Neither an object nor an array: jump to the fallback parsing below
                if (!JsonCheck.isJsonObject(decoded) && !JsonCheck.isJsonArray(decoded))
                {
                    throw new NullPointerException();
                }

                // An object payload yields a one-element list; an array payload is parsed as the
                // list itself.
                if (JsonCheck.isJsonObject(decoded))
                {
                    single.add((HashMap) (new Gson()).fromJson(decoded, (new ListTypeA())
                            .type));
                }
                else
                {
                    items = (List) (new Gson()).fromJson(decoded, (new ListTypeB()).type);
                }
            }
            else if (json.has(ByteStringDecoder.decode(new byte[] {}, new byte[] {})))
            {
                encodedIdentity = EncodedIdentity.getInstance(loader.context);
                encodedIdentity.payload = json.getString(ByteStringDecoder.decode(new byte[] {}, new byte[] {}));
                decoded = encodedIdentity.toString();
                items = (List) (new Gson()).fromJson(decoded, (new ListTypeC())
                        .type);
            }
            else if (json.has(ByteStringDecoder.decode(new byte[] {}, new byte[] {})))
            {
                encodedIdentity = EncodedIdentity.getInstance(loader.context);
                encodedIdentity.payload = json.getString(ByteStringDecoder.decode(new byte[] {}, new byte[] {}));
                decoded = encodedIdentity.toString();
                items = (List) (new Gson()).fromJson(decoded, (new ObjectListHolder())
                        .type);
            }

            // Gson returns null for a null or empty payload, so this keeps the result non-null.
            if (items == null)
            {
                items = new ArrayList();
            }
        }
        catch (Exception e)
        {
            // Any failure above, including a body that is not JSON or the forced jump, discards
            // partial results and retries on the whole response.
            items = new ArrayList();

            try
            {
                EncodedIdentity fallback = EncodedIdentity.getInstance(loader.context);
                fallback.payload = response;
                String text = fallback.toString();
                // When decoding the whole body gives no JSON, the raw body is read as Base64 with
                // flag 2 (NO_WRAP) and trimmed, using the platform default charset.
                if (!JsonCheck.isJsonObject(text) && !JsonCheck.isJsonArray(text))
                {
                    text = new String(Base64.decode(response, 2)).trim();
                }

                JSONObject json = new JSONObject(text);
                Gson gson;
                String value;
                if (json.has(ByteStringDecoder.decode(new byte[] {}, new byte[] {})))
                {
                    gson = new Gson();
                    // Here the key's value is turned back into text with toString and handed
                    // straight to Gson, without the EncodedIdentity step.
                    value = json.get(ByteStringDecoder.decode(new byte[] {}, new byte[] {})).toString();
                    items = (List) gson.fromJson(value, (new ListTypeE())
                            .type);
                }
                else if (json.has(ByteStringDecoder.decode(new byte[] {}, new byte[] {})))
                {
                    gson = new Gson();
                    value = json.get(ByteStringDecoder.decode(new byte[] {}, new byte[] {})).toString();
                    items = (List) gson.fromJson(value, (new ObjectListType())
                            .type);
                }
            }
            catch (Exception e2)
            {
                // If the fallback also fails, an empty list is delivered instead of an error.
                items = new ArrayList();
            }
        }

        // results is set before the callbacks. Both callbacks run on the thread that called
        // parseResponse, onResult first and then onSuccess.
        loader.results = items;
        loader.callback.onResult(items);
        loader.callback.onSuccess();
    }

    public ResponseLoader(Context context)
    {
        this.query = "";
        this.results = new ArrayList();
        this.extras = new HashMap();
        this.context = context;
        new Handler(Looper.getMainLooper());
        new ArrayList();
    }

    public final void load(String query, Callback callback, boolean refresh)
    {
        // parseResponse reads loader.callback, so it is stored here before the fetch thread
        // starts.
        this.callback = callback;
        this.query = query;
        (new Thread(new UrlFetchTask(this, query, refresh))).start();
    }
}
