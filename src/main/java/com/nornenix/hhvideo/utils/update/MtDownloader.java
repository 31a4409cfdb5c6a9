/*
 * Fetches one file over HTTP in parallel ranges and reports progress through a Handler. download
 * first asks the server for the length, sizes the file to match, then starts one thread per range
 * and waits for all of them. Each downloadPart thread opens its own range request and its own file
 * handle and writes at its own offset. The threads share only the stopped flag and the handler.
 */
package com.nornenix.hhvideo.utils.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK at url into filePath in threadCount byte ranges. Every chunk read sends
 * message 1 to handler with the part's "index", its bytes so far ("step") and "fileLength".
 * Setting stopped ends the parts after their current chunk.
 */
public class MtDownloader {

    /**
     * volatile, so part threads see a stop set from another thread at their next loop check.
     */
    public volatile boolean stopped;

    private final String url;
    private final int threadCount;
    private final String filePath;
    private final Handler handler;

    public MtDownloader(String url, int threadCount, String filePath, Handler handler, Context context, Dialog dialog) {
        this.url = url;
        // Counts below 1 become 1, which keeps the division and the array size below valid.
        this.threadCount = Math.max(1, threadCount);
        this.filePath = filePath;
        this.handler = handler;
    }

    /** Runs on the calling thread until every part is done or stopped. */
    public void download() {
        try {
            HttpURLConnection head = (HttpURLConnection) new URL(url).openConnection();
            int fileLength = head.getContentLength();
            head.disconnect();
            // getContentLength gives -1 when the server sends no length, and then nothing is
            // downloaded.
            if (fileLength <= 0) return;
            try (RandomAccessFile file = new RandomAccessFile(filePath, "rw")) {
                // Sizing the file first lets every part seek to its start and write there.
                file.setLength(fileLength);
            }
            // For example, 10 bytes in 3 parts gives partLength 3 and ranges 0-2, 3-5 and 6-9,
            // with the last part taking the remainder.
            int partLength = fileLength / threadCount;
            Thread[] parts = new Thread[threadCount];
            for (int i = 0; i < threadCount; i++) {
                final int index = i;
                final int start = i * partLength;
                final int end = i == threadCount - 1 ? fileLength - 1 : start + partLength - 1;
                parts[i] = new Thread(() -> downloadPart(index, start, end, fileLength));
                parts[i].start();
            }
            for (Thread part : parts) part.join();
        } catch (IOException | InterruptedException e) {
            // Errors are only printed; download returns normally either way.
            e.printStackTrace();
        }
    }

    private void downloadPart(int index, int start, int end, int fileLength) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // The Range end is inclusive, matching the end computed in download.
            conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
            try (InputStream in = conn.getInputStream(); RandomAccessFile file = new RandomAccessFile(filePath, "rw")) {
                file.seek(start);
                byte[] buffer = new byte[8192];
                int step = 0;
                int read;
                while (!stopped && (read = in.read(buffer)) != -1) {
                    file.write(buffer, 0, read);
                    step += read;
                    Message msg = handler.obtainMessage(1);
                    Bundle data = new Bundle();
                    data.putInt("index", index);
                    // step counts this part's bytes only, so total progress is the sum of the
                    // latest step of each index.
                    data.putInt("step", step);
                    data.putInt("fileLength", fileLength);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
