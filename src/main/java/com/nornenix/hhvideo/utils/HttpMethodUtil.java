/*
 * Fetches a URL's body as a string using HttpURLConnection's default GET request, with 30-second
 * connect and read timeouts. Failures are returned rather than thrown: a non-200 status or any
 * exception yields text that starts with "exception :". The reader and the connection are released
 * in the finally block on every path.
 */
package com.nornenix.hhvideo.utils;

import com.sylatro.library.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpMethodUtil {

    public static String fetchUrlContent(String urlPath) throws Exception {
        StringBuffer resultBuffer = new StringBuffer();
        BufferedReader br = null;
        HttpURLConnection urlConnection = null;
        try {
            // 创建一个URL对象
            URL url = new URL(urlPath);
            // 创建一个http连接
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(30000); //30秒
            urlConnection.setConnectTimeout(30000); //30秒
            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setRequestProperty("connection", "Keep-Alive");
            int responseCode = urlConnection.getResponseCode();
            // Any status other than 200, including other 2xx codes, produces text such as
            // "exception :404" and no body is read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                resultBuffer.append("exception :");
                resultBuffer.append(urlConnection.getResponseCode());
            } else {
                InputStream in = urlConnection.getInputStream();
                br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                // readLine drops line terminators, so a multi-line body is joined with no
                // separators.
                while (true) {
                    line = br.readLine();
                    if (line == null) {
                        break;
                    }
                    resultBuffer.append(line);
                }
            }
        } catch (Exception e) {
            resultBuffer.append("exception :");
            resultBuffer.append(e);
            e.printStackTrace();
            LogUtil.debug("exc", e.getLocalizedMessage());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return resultBuffer.toString();
    }
}
