// Stand-in for the NoHttp HTTP client (obfuscated names), written for this project; not the library itself.
package com.d.a.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.d.a.n;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Request queue: each request goes over HttpURLConnection on a worker thread and its listener is
 * called on the main looper. b() drops the requests still waiting, c() cancels all; the queue
 * keeps taking new requests after either.
 */
public class p {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<m<?>> requests = ConcurrentHashMap.newKeySet();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "http-queue");
                thread.setDaemon(true);
                return thread;
            });

    public p(Context context) {
        this.context = context;
    }

    public <T> void a(final int what, final m<T> request, final l<T> listener) {
        requests.add(request);
        main.post(() -> {
            if (!request.canceled) listener.a(what);
        });
        executor.execute(new Task<>(what, request, listener));
    }

    public void b() {
        for (Runnable waiting : executor.getQueue()) ((Task<?>) waiting).request.x();
    }

    public void c() {
        for (m<?> request : requests) request.x();
    }

    private class Task<T> implements Runnable {
        final int what;
        final m<T> request;
        final l<T> listener;

        Task(int what, m<T> request, l<T> listener) {
            this.what = what;
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (request.canceled) {
                requests.remove(request);
                return;
            }
            long start = System.currentTimeMillis();
            q<T> response = null;
            Exception error = null;
            int code = 0;
            HttpURLConnection connection = null;
            try {
                if (!online()) throw new com.d.a.e.a_2("no network");
                connection = (HttpURLConnection) new URL(escape(request.url)).openConnection();
                connection.setConnectTimeout(request.connectTimeout);
                connection.setReadTimeout(request.readTimeout);
                connection.setRequestMethod(request.method.name());
                // Parameters are sent only as a POST form body; for any other method they are
                // dropped, whereas NoHttp appends them to the URL's query string for methods
                // without a request body.
                if (request.method == n.POST) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form(request.params).getBytes(StandardCharsets.UTF_8));
                    }
                }
                code = connection.getResponseCode();
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String text = "";
                if (in != null) {
                    try (InputStream body = in) {
                        text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                @SuppressWarnings("unchecked") // the client makes string requests only
                T body = (T) text;
                response = new q<>(request.url, code, body);
            } catch (MalformedURLException e) {
                error = new com.d.a.e.d(e.getMessage());
            } catch (UnknownHostException e) {
                error = new com.d.a.e.e(e.getMessage());
            } catch (SocketTimeoutException e) {
                error = new com.d.a.e.c(e.getMessage());
            } catch (ConnectException | NoRouteToHostException e) {
                error = new com.d.a.e.a_2(e.getMessage());
            } catch (Exception e) {
                error = e;
            } finally {
                if (connection != null) connection.disconnect();
            }
            final long millis = System.currentTimeMillis() - start;
            final q<T> result = response;
            final Exception failure = error;
            final int responseCode = code;
            main.post(() -> {
                requests.remove(request);
                if (request.canceled) return;
                if (failure == null) {
                    listener.a(what, result);
                } else {
                    listener.a(what, request.url, null, failure, responseCode, millis);
                }
                listener.b(what);
            });
        }
    }

    private boolean online() {
        if (context == null) return true;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Callers put query values into the URL unencoded: bytes a URL cannot carry are percent-encoded (UTF-8). */
    private static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                sb.append('%').append(String.format("%02X", c));
            } else {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /** Form body in UTF-8; a parameter whose value is null is left out. */
    private static String form(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
