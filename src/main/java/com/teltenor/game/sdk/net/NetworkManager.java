package com.teltenor.game.sdk.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP calls, made on the caller's own thread.
 */
public class NetworkManager {

    /**
     * The 15 s applies to connecting and to each read, not to the call as a whole.
     */
    private static final int TIMEOUT = 15000;

    /**
     * The context is the caller's; plain HTTP needs nothing of it.
     */
    public NetworkManager(Context context) {
    }

    /**
     * GETs the url when body is null, else POSTs the body; either way answers the body of the
     * reply as UTF-8 text.
     *
     * @throws Exception when the server cannot be reached or answers an error status
     */
    public String SendAndWaitResponse(String body, String url) throws Exception {
        // This blocks, so it must not run on Android's main thread, which throws
        // NetworkOnMainThreadException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // A null body leaves the default GET.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    // The body must be written before getInputStream, which sends the request.
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // This throws on an error status of 400 or above, so the caller gets no body then.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            }
        } finally {
            // The connection is released on every path, error included.
            connection.disconnect();
        }
    }
}
