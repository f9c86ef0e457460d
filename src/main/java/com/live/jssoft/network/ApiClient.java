/*
 * Sends a JSON body to the given address by HTTP POST and reads the whole reply as UTF-8 text. Any
 * I/O failure, including opening the connection, writing or reading, ends in an empty string.
 */
package com.live.jssoft.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiClient {

    /**
     * Posts a request built by AppHelper.buildRequest and returns the reply text, or "" when the
     * call fails. Blocks: call it off the main thread.
     */
    public static String post(String url, String request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Enabling output makes the connection send the body as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // getInputStream throws IOException for an HTTP error status, so such replies also
            // come back as "".
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Copies the body in chunks of up to 8192 bytes until read returns -1 at end of
                // stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
