/*
 * One class stands in for many small callbacks: each method casts target to the type it expects,
 * and call and onRefresh also branch on kind. The constructor's target must match the interface a
 * caller invokes, or the cast throws ClassCastException. The paths are: building the main screen's
 * tabs or showing a dialog, reading a registration token from a Bundle, uploading a gzipped JSON
 * body over HTTP, finishing a queued entry, reloading lists, running small deferred jobs and
 * queueing a topic operation. Checked exceptions thrown inside then and apply pass out unwrapped
 * through sneakyThrow.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.lorbenex.vip.Activities.AllLists;
import com.lorbenex.vip.Activities.Main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TaskWrapper implements StateMonitor.Listener, TaskContinuation, Mapper, Producer, SwipeRefreshLayout.OnRefreshListener, Poller.Callback {
    /**
     * Selects the branch in call and onRefresh; the other methods ignore it.
     */
    public final int kind;
    /**
     * Its type is not checked until a method casts it.
     */
    public final Object target;

    public TaskWrapper(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    /**
     * Tabs are built only when showDialog is false and main.enabled is true. main.enabled is
     * cleared on every path, so a later call with showDialog false does nothing. showDialog true
     * shows the dialog whatever enabled is.
     */
    @Override
    public final void onResult(boolean showDialog, int code) {
        Main main = (Main) this.target;
        if (!showDialog && main.enabled) {
            final PagerAdapter adapter = new PagerAdapter(main.getSupportFragmentManager(), main.getLifecycle());
            adapter.host = main;
            main.viewPager.setAdapter(adapter);
            // Keeps every page but the current one alive, so with 4 pages the limit is 3.
            main.viewPager.setOffscreenPageLimit(adapter.getItemCount() - 1);
            int position = 0;
            // position counts from 0 and serves as both tab id and view id, so getTabAt(position)
            // below finds the tab just added.
            for (final TabItem tabItem : (ArrayList<TabItem>) Clock.loadTabs(main)) {
                TabLayout.Tab tabItemData = main.tabLayout.newTab();
                tabItemData.setText(tabItem.title);
                tabItemData.setId(position);
                View view = tabItemData.view;
                if (view != null) {
                    view.setId(position);
                }
                TabLayout layout = main.tabLayout;
                // Only the first tab, added while the layout is still empty, is selected.
                layout.addTab(tabItemData, layout.getTabCount() == 0);
                // A styling failure is printed and skipped so that one tab cannot stop the loop.
                try {
                    ((TabLayout.Tab) JsonCheck.checkNotNull(main.tabLayout.getTabAt(position))).view.setFocusable(true);
                    JsonCheck.setFocusStyle(((TabLayout.Tab) JsonCheck.checkNotNull(main.tabLayout.getTabAt(position))).view, 10, 3, -14838);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                position++;
            }
                // Both listeners are registered only after every tab has been added.
                main.viewPager.registerOnPageChangeCallback(new TabPageListener(main));
                main.tabLayout.addOnTabSelectedListener(new TabSelectedListener(main));
               } else if (showDialog) {
        main.dialogHelper.show(main, code, main.dialog);
        }
        main.enabled = false;
    }

    /**
     * Turns the Bundle of a finished registration task into a string. KEY_RESULT is checked first,
     * then KEY_ALTERNATE_RESULT. If both are missing, KEY_ERROR decides the failure: SPECIAL_ERROR
     * gets its own message, a missing error gets INVALID_RESPONSE_MESSAGE, and any other value
     * becomes the IOException message.
     */
    @Override
    public final Object then(PendingResult task) {
        try {
            RegistrationClient rateSession = (RegistrationClient)  this.target;
            Bundle result = (Bundle) task.getResult(IOException.class);
            if (result == null) {
                throw new IOException(RegistrationClient.INVALID_RESPONSE_MESSAGE);
            }
            String token = result.getString(RegistrationClient.KEY_RESULT);
            if (token != null) {
                return token;
            }
            String err = result.getString(RegistrationClient.KEY_ALTERNATE_RESULT);
            if (err != null) {
                return err;
            }
            String unregistered = result.getString(RegistrationClient.KEY_ERROR);
            // Calling equals on the constant copes with a null error value, which is then handled
            // below.
            if (RegistrationClient.SPECIAL_ERROR.equals(unregistered)) {
                throw new IOException(RegistrationClient.SPECIAL_ERROR_MESSAGE);
            }
            if (unregistered == null) {
                // Logs the whole bundle together with a new Throwable, so the log carries the call
                // stack.
                Log.w(RegistrationClient.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + result, new Throwable());
                throw new IOException(RegistrationClient.INVALID_RESPONSE_MESSAGE);
            }
            throw new IOException(unregistered);
        } catch (Throwable th) {
            // Rethrows the IOExceptions above unchanged, without wrapping them.
            throw sneakyThrow(th);
        }
    }

    /**
     * Writes request.body as gzipped JSON to request.url and maps the outcome to a Response. A
     * failure to connect or resolve the host while writing gives 500, and encoding or other IO
     * failures give 400. 301, 302 and 307 return a URL taken from a response header. A 200 reply
     * is parsed for waitMillis, and any other code is returned as it is with a wait of 0.
     */
    public final Object apply(Object obj) throws IOException {
        try {
            HttpUploader apiClient = (HttpUploader) this.target;
            HttpUploader.Request request = (HttpUploader.Request) obj;
            Objects.requireNonNull(apiClient);
            LogHelper.logInfo(HttpUploader.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), request.url);
            HttpURLConnection conn = (HttpURLConnection) request.url.openConnection();
            // The connect timeout is fixed at 30 seconds; the read timeout comes from the client.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(apiClient.readTimeout);
            conn.setDoOutput(true);
            // Redirects are not followed here; the caller gets the status and the target URL
            // instead.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestMethod(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            conn.setRequestProperty(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            String CONTENT_ENCODING_HEADER = HttpUploader.CONTENT_ENCODING_HEADER;
            String CONTENT_ENCODING_GZIP = HttpUploader.CONTENT_ENCODING_GZIP;
            // Marks the body as gzipped; the same value is sent below as the accepted encoding.
            conn.setRequestProperty(CONTENT_ENCODING_HEADER, CONTENT_ENCODING_GZIP);
            String CONTENT_TYPE_HEADER = HttpUploader.CONTENT_TYPE_HEADER;
            conn.setRequestProperty(CONTENT_TYPE_HEADER, HttpUploader.CONTENT_TYPE);
            conn.setRequestProperty(HttpUploader.ACCEPT_ENCODING_HEADER, CONTENT_ENCODING_GZIP);
            // A null value leaves the extra header out.
            if (request.extraHeaderValue != null) {
                conn.setRequestProperty(HttpUploader.EXTRA_HEADER, request.extraHeaderValue);
            }
            // Only failures while connecting and writing become status codes; errors from
            // getResponseCode onward leave through sneakyThrow.
            try {
                OutputStream out = conn.getOutputStream();
                try {
                    // These nested blocks work like try-with-resources: gzip closes before out,
                    // and a close failure during an error is added as suppressed.
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(out);
                    try {
                        JsonEncoder encoder = apiClient.encoder;
                        UploadPayload body = request.body;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                        EncoderConfig config = encoder.config;
                        JsonStreamWriter jsonWriter = new JsonStreamWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
                        jsonWriter.write(body);
                        // finish and flush push the buffered JSON through the writers before the
                        // gzip close writes its trailer.
                        jsonWriter.finish();
                        jsonWriter.out.flush();
                    } catch (Throwable t) {
                        try {
                            gzipOutputStream.close();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                        throw t;
                    }
                    gzipOutputStream.close();
                } catch (Throwable t) {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                    }
                    throw t;
                }
                if (out != null) {
                    out.close();
                }
            } catch (ConnectException | UnknownHostException e) {
                LogHelper.logError(HttpUploader.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), e);
                return new HttpUploader.Response(500, null, 0L);
            } catch (JsonEncodeException | IOException e) {
                LogHelper.logError(HttpUploader.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), e);
                return new HttpUploader.Response(400, null, 0L);
            }
            int responseCode = conn.getResponseCode();
            LogHelper.logInfo(HttpUploader.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), responseCode);
            LogHelper.logDebug(HttpUploader.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), conn.getHeaderField(CONTENT_TYPE_HEADER));
            LogHelper.logDebug(HttpUploader.TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), conn.getHeaderField(CONTENT_ENCODING_HEADER));
            // 301, 302 and 307 are checked before the 200 test, so they never reach the body
            // parser.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                return new HttpUploader.Response(responseCode, new URL(conn.getHeaderField(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))), 0L);
            } else if (responseCode != 200) {
                return new HttpUploader.Response(responseCode, null, 0L);
            } else {
                InputStream in = conn.getInputStream();
                HttpUploader.Response result;
                try {
                    // The reply is decompressed only when its encoding header equals the gzip
                    // value; otherwise the raw stream is read.
                    InputStream response = CONTENT_ENCODING_GZIP.equals(conn.getHeaderField(CONTENT_ENCODING_HEADER)) ? new GZIPInputStream(in) : in;
                    try {
                        // Only waitMillis is kept from the parsed reply. For example, a reply
                        // parsed to waitMillis 60000 gives Response(200, null, 60000).
                        result = new HttpUploader.Response(responseCode, null, ((UploadResult) ResponseParser.parse(new BufferedReader(new InputStreamReader(response)))).waitMillis);
                    } catch (Throwable t) {
                        if (response != null) {
                            try {
                                response.close();
                            } catch (Throwable suppressed) {
                                t.addSuppressed(suppressed);
                            }
                        }
                        throw t;
                    }
                    if (response != null) {
                        response.close();
                    }
                } catch (Throwable t) {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable suppressed) {
                            t.addSuppressed(suppressed);
                        }
                    }
                    throw t;
                }
                // in is closed after response, in the same order try-with-resources would use.
                if (in != null) {
                    in.close();
                }
                return result;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Finishes the entry whatever the outcome; the task itself is not inspected.
     */
    @Override
    public final void onComplete(PendingResult task) {
        IntentQueue.Entry entry = (IntentQueue.Entry) this.target;
        entry.finish();
    }

    /**
     * kind 8 reloads an AllLists screen with its current search query; every other kind treats
     * target as a ListScreen.
     */
    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 8:
                AllLists context = (AllLists) this.target;
                context.loadGroup(context.searchQuery);
                return;
            default:
                ((ListScreen) this.target).reload();
                return;
        }
    }

    /**
     * kind 1 returns a loaded value, 2 runs the worker and returns null, and 3 returns session
     * state. Any other kind reschedules each stored work item and returns null.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 1:
                return ((ValueLoader) this.target).load();
            case 2:
                ((ServiceHolder) this.target).worker.run();
                return null;
            case 3:
                return ((SessionHandler) this.target).getState();
            default:
                PendingWorkScheduler workScheduler = (PendingWorkScheduler) this.target;
                for (WorkItem item : workScheduler.store.loadAll()) {
                    // Each stored item gets its own schedule call with the same argument 1, so
                    // three items give three calls.
                    workScheduler.scheduler.schedule(item, 1);
                }
                return null;
        }
    }

    /**
     * target is the topic string. The serialized operation is added to the store's queue, and a
     * TaskSource is parked under that key before a sync is requested. The returned result belongs
     * to that parked source.
     */
    @Override
    public final PendingResult enqueue(Object obj) {
        String str = (String) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        TopicOperation operation = new TopicOperation(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), str);
        OperationStore store = subscriber.store;
        // Locking the store guards its queue against concurrent enqueues.
        synchronized (store) {
            store.queue.add(operation.serialized);
        }
        TaskSource source = new TaskSource<>();
        // The lock keeps the check and the insert together, so two callers with the same key share
        // one deque.
        synchronized (subscriber.pendingOperations) {
            String key = operation.serialized;
            ArrayDeque queue;
            if (subscriber.pendingOperations.containsKey(key)) {
                // A repeated operation reuses the deque, which gathers every waiting source in the
                // order they were added.
                queue = (ArrayDeque) subscriber.pendingOperations.getOrDefault(key, null);
            } else {
                queue = new ArrayDeque<>();
                subscriber.pendingOperations.put(key, queue);
            }
            queue.add(source);
        }
        ResultImpl result = source.task;
        // This runs after both locks are released and once the source is registered.
        subscriber.syncIfNeeded();
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
