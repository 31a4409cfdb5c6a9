/*
 * Stand-in for the Tencent LiteAV SDK's video download manager (com.tencent.rtmp.downloader):
 * fetches each URL with OkHttp into one file under the download path, resuming a partial file
 * with a Range request, and reports to the listener from the download thread.
 */
package com.tencent.rtmp.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TXVodDownloadManager {

    public static final int STATE_INIT = 0;
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_FINISH = 4;
    public static final int DOWNLOAD_DISCONNECT = -5005;
    public static final int DOWNLOAD_PATH_ERROR = -5007;

    private static final long PROGRESS_INTERVAL_MS = 500;
    private static final TXVodDownloadManager INSTANCE = new TXVodDownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final List<TXVodDownloadMediaInfo> infos = new ArrayList<>();
    private volatile ITXVodDownloadListener listener;
    /**
     * The download folder is fixed in this stub, under the JVM's temp directory, while the SDK
     * class lets the app choose it with setDownloadPath.
     */
    private final File downloadPath = new File(System.getProperty("java.io.tmpdir"), "txvod");

    public static TXVodDownloadManager getInstance() {
        return INSTANCE;
    }

    public void setListener(ITXVodDownloadListener listener) {
        this.listener = listener;
    }

    /** Starts (or resumes) the download of url; a URL already known reuses its record. */
    public TXVodDownloadMediaInfo startDownloadUrl(String url, long preferredResolution, String userName) {
        TXVodDownloadMediaInfo info;
        synchronized (infos) {
            info = find(url);
            if (info == null) {
                String name = Integer.toHexString(url.hashCode()) + extension(url);
                info = new TXVodDownloadMediaInfo(url, userName, new File(downloadPath, name).getPath());
                infos.add(info);
            }
            if (info.downloadState == STATE_START || info.downloadState == STATE_FINISH) return info;
            info.downloadState = STATE_START;
        }
        TXVodDownloadMediaInfo task = info;
        pool.execute(() -> download(task));
        return info;
    }

    /** Stops a running download; onDownloadStop follows once its thread has let go. */
    public void stopDownload(TXVodDownloadMediaInfo info) {
        if (info != null && info.downloadState == STATE_START) info.downloadState = STATE_STOP;
    }

    /** Forgets a download that is not running and deletes its file. */
    public boolean deleteDownloadMediaInfo(TXVodDownloadMediaInfo info) {
        if (info == null || info.downloadState == STATE_START) return false;
        synchronized (infos) {
            infos.remove(info);
        }
        return !new File(info.playPath).exists() || new File(info.playPath).delete();
    }

    public List<TXVodDownloadMediaInfo> getDownloadMediaInfoList() {
        synchronized (infos) {
            return new ArrayList<>(infos);
        }
    }

    private TXVodDownloadMediaInfo find(String url) {
        for (TXVodDownloadMediaInfo info : infos) {
            if (info.url.equals(url)) return info;
        }
        return null;
    }

    private static String extension(String url) {
        String path = url.split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot) : ".mp4";
    }

    private void download(TXVodDownloadMediaInfo info) {
        File file = new File(info.playPath);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail(info, DOWNLOAD_PATH_ERROR, "cannot create " + dir);
            return;
        }
        long have = file.length();
        Request request = new Request.Builder().url(info.url).header("Range", "bytes=" + have + "-").build();
        ITXVodDownloadListener l = listener;
        if (l != null) l.onDownloadStart(info);
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (response.code() == 416) {
                info.size = info.downloadSize = have;
            } else if (!response.isSuccessful() || body == null) {
                fail(info, DOWNLOAD_DISCONNECT, "HTTP " + response.code());
                return;
            } else {
                boolean append = response.code() == 206;
                info.downloadSize = append ? have : 0;
                info.size = body.contentLength() < 0 ? 0 : info.downloadSize + body.contentLength();
                if (!copy(info, body.byteStream(), new FileOutputStream(file, append))) {
                    info.speed = 0;
                    if ((l = listener) != null) l.onDownloadStop(info);
                    return;
                }
            }
        } catch (IOException e) {
            fail(info, DOWNLOAD_DISCONNECT, e.getMessage());
            return;
        }
        info.size = info.downloadSize;
        info.speed = 0;
        info.downloadState = STATE_FINISH;
        if ((l = listener) != null) l.onDownloadFinish(info);
    }

    /** Copies until the end (true) or until the download is stopped (false). */
    private boolean copy(TXVodDownloadMediaInfo info, InputStream in, OutputStream out) throws IOException {
        try (OutputStream o = out) {
            byte[] buf = new byte[64 * 1024];
            long last = System.currentTimeMillis();
            long lastBytes = info.downloadSize;
            for (int n; (n = in.read(buf)) != -1; ) {
                if (info.downloadState != STATE_START) return false;
                o.write(buf, 0, n);
                info.downloadSize += n;
                long now = System.currentTimeMillis();
                if (now - last >= PROGRESS_INTERVAL_MS) {
                    info.speed = (int) ((info.downloadSize - lastBytes) / (now - last));
                    last = now;
                    lastBytes = info.downloadSize;
                    ITXVodDownloadListener l = listener;
                    if (l != null) l.onDownloadProgress(info);
                }
            }
            return true;
        }
    }

    private void fail(TXVodDownloadMediaInfo info, int code, String msg) {
        info.speed = 0;
        info.downloadState = STATE_ERROR;
        ITXVodDownloadListener l = listener;
        if (l != null) l.onDownloadError(info, code, msg);
    }
}
