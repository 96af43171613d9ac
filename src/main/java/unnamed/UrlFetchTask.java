/*
 * Runnable that sends one HTTP request to url for the client and posts the outcome to the client's
 * handler. Request headers come from client.extras plus fixed headers that carry the package name
 * and the current time in Base64. The body is read line by line, joined and trimmed. An empty
 * body, and the message of each failure inside, are posted as an ErrorNotifier, while a non-empty
 * body goes to a SuccessNotifier with showResult.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

public final class UrlFetchTask implements Runnable {

	public final ResponseLoader client;
	public final String url;
	public final boolean showResult;

	public UrlFetchTask(final ResponseLoader client, final String url, final boolean showResult) {
		this.client = client;
		this.url = url;
		this.showResult = showResult;
	}

	@Override
	public final void run() {
		final ResponseLoader client = this.client;
		final String url = this.url;
		final boolean showResult = this.showResult;
		// This check sits outside the try, so a null client throws from run instead of being
		// posted to the handler.
		Objects.requireNonNull(client);
		try {
			URL obj;
			HttpURLConnection con;
			InputStream inputStream;
			try {
				obj = new URL(url);
				con = (HttpURLConnection) obj.openConnection();
			} catch (IOException e) {
				// Failures are rethrown as NullPointerException so that the outer catch posts them
				// as errors.
				throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[]{}));
			}
			if (client.extras != null && client.extras.size() > 0) {
				for (final Map.Entry<String, String> entry : client.extras.entrySet()) {
					final String key = entry.getKey();
					if (!key.equals(""))
						con.setRequestProperty(key, entry.getValue());
				}
			}
			// Flag 2 is Base64.NO_WRAP, so the encoded value has no line breaks.
			con.setRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), Base64.encodeToString(client.context.getPackageName().getBytes(), 2).replace(StringDecoder.decode(new byte[] {}, new byte[] {}), ""));
			con.setRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), Base64.encodeToString(String.valueOf(Calendar.getInstance().getTimeInMillis()).getBytes(), 2).replace(StringDecoder.decode(new byte[] {}, new byte[] {}), "") + StringDecoder.decode(new byte[] {}, new byte[] {}));
			// These two headers are added only when extras exists and lacks the checked key; when
			// extras is null they are skipped.
			if (client.extras != null && !client.extras.containsKey(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
				con.setRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
				con.setRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			con.setRequestMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
			con.setInstanceFollowRedirects(true);
			con.setConnectTimeout(30000);
			try {
				con.connect();
			} catch (IOException e) {
				throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}));
			}
			try {
				inputStream = con.getInputStream();
			} catch (IOException error) {
				// getInputStream also throws for error status codes, so those responses end up
				// here carrying the exception's message.
				throw new NullPointerException(error.getLocalizedMessage());
			}
			final StringBuilder result = new StringBuilder();
			final Scanner scanner = new Scanner(inputStream, StringDecoder.decode(new byte[] {}, new byte[] {}));
			try {
				while (scanner.hasNextLine()) {
                    // Lines are appended without any separator between them.
                    result.append(scanner.nextLine());
                }
			}
			catch (Exception exception) { throw new NullPointerException(exception.getMessage()); }
			final String response = result.toString().replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), " ").trim();
			if (response.equals("")) {
				final String msgs = StringDecoder.decode(new byte[] {}, new byte[] {});
				client.handler.post(new ErrorNotifier(client, msgs, 4));
			} else
				client.handler.post(new SuccessNotifier(client, response, showResult));
		} catch (Exception e) {
			final String errorMsg = e.getMessage();
			// The message may be null when the exception carries none.
			client.handler.post(new ErrorNotifier(client, errorMsg, 4));
		}
	}
}
