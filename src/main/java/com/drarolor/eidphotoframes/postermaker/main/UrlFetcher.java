/*
 * Fetches a URL's body as text with a plain HTTP GET: fetch opens the connection and readStream
 * drains the response line by line into one string. Every failure is logged under TAG and becomes
 * a null result, so callers must check for null.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

class UrlFetcher {
    private static final String TAG;

    static {
        TAG = "v";
    }

    public UrlFetcher() {
    }

    /**
     * Rebuilds the text with '\n' after each line, so "a\r\nb" comes back as "a\nb\n" and an empty
     * body as an empty string.
     */
    private String readStream(final InputStream inputStream) {
        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder sb = new StringBuilder();
        try {
            for (String str = bufferedReader.readLine(); str != null; str = bufferedReader.readLine()) {
                sb.append(str);
                sb.append('\n');
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            // The stream is closed on every path, success or failure.
            try {
                inputStream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Returns the body, or null for a malformed URL or on a protocol, I/O or any other exception.
     */
    public String fetch(final String s) {
        try {
            // Open new Http Connection
            HttpURLConnection httpUrlConnection = (HttpURLConnection) new URL(s).openConnection();

            // Set the method of Request to GET
            httpUrlConnection.setRequestMethod("GET");

            // Get the input stream of the request
            InputStream inputStream = new BufferedInputStream(httpUrlConnection.getInputStream());

            // Get the text data in form of string
            return readStream(inputStream);
        } catch (MalformedURLException e) {
            Log.e(UrlFetcher.TAG, "MalformedURLException: " + e.getMessage());
        } catch (ProtocolException e) {
            Log.e(UrlFetcher.TAG, "ProtocolException: " + e.getMessage());
        } catch (IOException e) {
            Log.e(UrlFetcher.TAG, "IOException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(UrlFetcher.TAG, "Exception: " + e.getMessage());
        }
        return null;
    }
}
