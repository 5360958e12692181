/*
 * Sends HTTP requests through HttpURLConnection and turns the reply bodies into typed reply
 * objects. The constructor fixes the address. execute and download hand it to send or connect, and
 * connect encodes params by HttpMethod as a query, a urlencoded form or a multipart body, throwing
 * on any status outside 2xx. send and download catch IOException, log it, and signal failure by
 * returning null or 1. parse turns a null or unreadable body into an empty object whose _success
 * stays false, so callers check _success rather than null.
 */
package com.solmelio.gansu.common.net.http;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.download.ProgressTracker.Listeners.ProgressListener;
import com.solmelio.gansu.common.net.http.request.HttpMethod;
import com.solmelio.gansu.common.net.http.request.RequestParam;
import com.solmelio.gansu.common.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Map;

public class HttpRequest {
    private final String url;

    /**
     * An address starting with http is used as is; anything else is appended to the base URL with
     * no separator added, so a relative "x" needs a base ending in a slash.
     */
    public HttpRequest(String url, RequestConfig config) {
        this.url = url.startsWith("http") ? url : config.getBaseUrl() + url;
    }

    /**
     * Only builds a RequestParam and stores nothing, so the caller must pass the result on to
     * execute or download.
     */
    public RequestParam addPart(String name, Object value) {
        return new RequestParam(name, value);
    }

    /**
     * A failed request makes send return null, and parse turns that into an empty reply with
     * _success false.
     */
    public <T extends CommonResponse> T execute(Class<T> type, HttpMethod method, Map<String, String> params, RequestParam... parts) {
        return parse(send(url, method, params, parts), type);
    }

    /**
     * Appends path to the fixed address and sends no params; returns the raw body text, or null on
     * failure.
     */
    public String execute(String path, HttpMethod method) {
        return send(url + path, method, null);
    }

    /**
     * Needs a part named file holding the target File, and may have one named callback holding a
     * ProgressListener. DOWNLOAD goes out like GET with no query. Returns 0 on success; after any
     * IOException it deletes the partial file and returns 1.
     */
    public int download(String path, HttpMethod method, RequestParam... parts) {
        File file = (File) part(parts, "file");
        ProgressListener listener = (ProgressListener) part(parts, "callback");
        try {
            HttpURLConnection connection = connect(url + path, method, null);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    if (listener != null) {
                        // Called once per read, not per byte, with the bytes written so far and
                        // the Content-Length, which is -1 when the server sends none.
                        listener.onProgress(file.length(), connection.getContentLengthLong(), false);
                    }
                }
            }
        } catch (IOException e) {
            Logger.error("HttpRequest " + url + path + ": " + e);
            file.delete();
            return 1;
        }
        // The final call passes the file size as both done and total, and it runs only when the
        // whole body was written.
        if (listener != null) {
            listener.onProgress(file.length(), file.length(), true);
        }
        return 0;
    }

    /**
     * Gson gives null for null or empty text, so both reach the fallback. A malformed body throws
     * a RuntimeException, which is logged and also reaches the fallback. For example, parse(null,
     * X.class) gives an X whose fields are all unset and whose _success is false.
     */
    public static <T extends CommonResponse> T parse(String json, Class<T> type) {
        try {
            T result = new Gson().fromJson(json, type);
            if (result != null) {
                result._success = true;
                return result;
            }
        } catch (RuntimeException e) {
            Logger.error("HttpRequest " + type.getSimpleName() + ": " + e);
        }
        return new Gson().fromJson("{}", type);
    }

    /**
     * Reads the whole body as UTF-8. Any IOException, including the one connect throws for a
     * status outside 2xx, is logged and yields null.
     */
    private static String send(String target, HttpMethod method, Map<String, String> params, RequestParam... parts) {
        try (InputStream in = connect(target, method, params, parts).getInputStream()) {
            return new String(in.readAllBytes(), UTF_8);
        } catch (IOException e) {
            Logger.error("HttpRequest " + target + ": " + e);
            return null;
        }
    }

    private static HttpURLConnection connect(String target, HttpMethod method, Map<String, String> params, RequestParam... parts) throws IOException {
        // The nanoTime suffix gives each request its own separator, and the string already carries
        // the two leading dashes that every multipart delimiter line needs.
        String boundary = "--gansu" + System.nanoTime();
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // In multipart mode each param becomes its own text part, written before any file
                // parts.
                if (method == HttpMethod.POSTFILE) {
                    form.append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(entry.getKey())
                            .append("\"\r\n\r\n").append(entry.getValue()).append("\r\n");
                } else {
                    // Other methods join URL-encoded key=value pairs with &. For example, {q: "a
                    // b"} gives q=a+b, and the pair order follows the map's iteration order.
                    form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), UTF_8))
                            .append('=').append(URLEncoder.encode(entry.getValue(), UTF_8));
                }
            }
        }
        // GET and DOWNLOAD put the form in the query string, and only when it is non-empty; POST
        // writes it as the body instead.
        boolean get = method == HttpMethod.GET || method == HttpMethod.DOWNLOAD;
        HttpURLConnection connection = (HttpURLConnection) new URL(get && form.length() > 0 ? target + "?" + form : target).openConnection();
        if (method == HttpMethod.POST) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.toString().getBytes(UTF_8));
        } else if (method == HttpMethod.POSTFILE) {
            connection.setDoOutput(true);
            // The header names the boundary without its two leading dashes, because the body lines
            // add them.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary.substring(2));
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes(UTF_8));
            for (RequestParam part : parts) {
                // Every part is cast to File, so all POSTFILE parts must be files; each one is
                // copied raw between its header and a CRLF.
                File file = (File) part.value;
                out.write((boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name + "\"; filename=\"" + file.getName()
                        + "\"\r\n\r\n").getBytes(UTF_8));
                Files.copy(file.toPath(), out);
                out.write("\r\n".getBytes(UTF_8));
            }
            // The closing delimiter is the boundary followed by --.
            out.write((boundary + "--\r\n").getBytes(UTF_8));
        }
        // getResponseCode sends the request and waits for the status line; any code from 300 up
        // becomes an IOException, so a 404 surfaces as "HTTP 404".
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        return connection;
    }

    /**
     * Returns the value of the first part with that name, or null when none matches.
     */
    private static Object part(RequestParam[] parts, String name) {
        for (RequestParam part : parts) {
            if (part.name.equals(name)) {
                return part.value;
            }
        }
        return null;
    }
}
