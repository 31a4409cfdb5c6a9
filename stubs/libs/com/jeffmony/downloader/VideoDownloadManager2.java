/*
 * Stand-in for the JeffMony VideoDownloader fork's download manager (com.jeffmony.downloader).
 * Downloads each task's URL with OkHttp into its own folder under java.io.tmpdir/VideoDownload:
 * a plain file as one file, resumed with a Range request; an HLS playlist (its first variant when
 * it is a master playlist) as every segment and key file it names plus a local playlist
 * (local.m3u8) that points at them, skipping files already fetched. At most MAX_RUNNING tasks run
 * at once; the others wait as PENDING. The task list is kept in tasks.json in that folder.
 */
package com.jeffmony.downloader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.listener.IDeleteListener;
import com.jeffmony.downloader.listener.IDownloadInfosCallback;
import com.jeffmony.downloader.listener.VideoParseListener;
import com.jeffmony.downloader.m3u8.M3U8;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;
import com.jeffmony.downloader.utils.WorkerThreadHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A task moves from PENDING (start) to PREPARE and DOWNLOADING on a pool thread, then to SUCCESS
 * or ERROR. Pausing or deleting only changes its state, and the copy loop stops at the next 64 KB
 * buffer once the task no longer counts as running. Tasks are matched with equals via indexOf, and
 * each task's folder is named by the hex hash of its URL. Every change rewrites tasks.json and
 * posts the list to the callbacks on the UI thread. For HLS, the total size is estimated from the
 * average segment so far: 6 MB after 3 of 10 segments gives 20 MB.
 */
public class VideoDownloadManager2 {

    private static final int MAX_RUNNING = 3;
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final Pattern URI_ATTR = Pattern.compile("URI=\"([^\"]+)\"");
    private static VideoDownloadManager2 instance;

    private final File root = new File(System.getProperty("java.io.tmpdir"), "VideoDownload");
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService pool = Executors.newFixedThreadPool(MAX_RUNNING);
    private final Gson gson = new Gson();
    private final List<VideoTaskItem> tasks = new ArrayList<>();
    private final Set<IDownloadInfosCallback> infosCallbacks = new CopyOnWriteArraySet<>();
    private final AtomicInteger running = new AtomicInteger();
    private volatile DownloadListener listener;

    public static synchronized VideoDownloadManager2 getInstance() {
        if (instance == null) instance = new VideoDownloadManager2();
        return instance;
    }

    private VideoDownloadManager2() {
        File file = new File(root, "tasks.json");
        if (!file.isFile()) return;
        try (Reader in = new FileReader(file)) {
            List<VideoTaskItem> saved = gson.fromJson(in, new TypeToken<List<VideoTaskItem>>() {}.getType());
            if (saved == null) return;
            for (VideoTaskItem task : saved) {
                // a task cut off by the end of the process waits to be started again
                if (task.isRunningTask() || task.isPendingTask()) task.setTaskState(VideoTaskState.PAUSE);
            }
            tasks.addAll(saved);
        } catch (IOException | RuntimeException e) {
            file.delete();
        }
    }

    /** The listener told of every task's states. */
    public void setGlobalDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** Hands the task list to callback now and after every change, until it is removed. */
    public void fetchDownloadingInfos(IDownloadInfosCallback callback) {
        infosCallbacks.add(callback);
        List<VideoTaskItem> items = dispatchDownloadingItem2();
        WorkerThreadHandler.runOnUiThread(() -> callback.onDownloadInfos(items));
    }

    public void removeDownloadInfosCallback(IDownloadInfosCallback callback) {
        infosCallbacks.remove(callback);
    }

    /** Every task, in the order they were added. */
    public List<VideoTaskItem> dispatchDownloadingItem2() {
        synchronized (tasks) {
            return new ArrayList<>(tasks);
        }
    }

    /** Whether a task started now would run at once rather than wait. */
    public boolean isCanDownload() {
        return running.get() < MAX_RUNNING;
    }

    /** Starts item from its URL (adding it to the list if new), reading its playlist afresh. */
    public void startDownload(VideoTaskItem item, Map<String, String> headers, VideoParseListener parseListener) {
        start(item, headers, parseListener, false);
    }

    /** Goes on with an HLS task from the playlist kept in its m3U8Str. */
    public void startDD(VideoTaskItem item, Map<String, String> headers, VideoParseListener parseListener) {
        start(item, headers, parseListener, true);
    }

    /** Stops a running or waiting task; it keeps what it has fetched. */
    public void pauseDownloadTask(VideoTaskItem item, boolean byService) {
        VideoTaskItem task = find(item);
        if (task == null || !(task.isRunningTask() || task.isPendingTask())) return;
        task.setTaskState(VideoTaskState.PAUSE);
        task.setSpeed(0);
        changed();
        emit(DownloadListener::onDownloadPause, task);
    }

    public void pauseByService(VideoTaskItem item) {
        pauseDownloadTask(item, true);
    }

    /** Removes a task (stopping it) and, when asked, its files. */
    public void deleteVideoTask(VideoTaskItem item, boolean deleteFiles) {
        VideoTaskItem task = find(item);
        if (task == null) return;
        synchronized (tasks) {
            tasks.remove(task);
        }
        task.setTaskState(VideoTaskState.DELETE);
        if (deleteFiles) deleteAll(taskDir(task));
        changed();
    }

    public void deleteVideoListTask(List<VideoTaskItem> items, boolean deleteFiles, IDeleteListener deleteListener) {
        for (VideoTaskItem item : new ArrayList<>(items)) deleteVideoTask(item, deleteFiles);
        deleteListener.onDeleted(true);
    }

    private void start(VideoTaskItem item, Map<String, String> headers, VideoParseListener parseListener, boolean resume) {
        VideoTaskItem known;
        synchronized (tasks) {
            known = find(item);
            if (known == null) tasks.add(known = item);
            if (known.isRunningTask() || known.isPendingTask() || known.isSuccessState()) return;
            known.setTaskState(VideoTaskState.PENDING);
        }
        VideoTaskItem task = known;
        changed();
        emit(DownloadListener::onDownloadPending, task);
        pool.execute(() -> run(task, headers, parseListener, resume));
    }

    private void run(VideoTaskItem task, Map<String, String> headers, VideoParseListener parseListener, boolean resume) {
        if (!task.isPendingTask()) return;
        running.incrementAndGet();
        boolean parsed = false;
        try {
            task.setTaskState(VideoTaskState.PREPARE);
            emit(DownloadListener::onDownloadPrepare, task);
            File dir = taskDir(task);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            M3U8 m3u8 = resume ? gson.fromJson(task.getM3U8Str(), M3U8.class) : null;
            if (m3u8 == null && isPlaylist(task.getUrl())) m3u8 = parse(task, headers, dir);
            parsed = true;
            if (parseListener != null) parseListener.onSuccess(task);
            if (!task.isRunningTask()) return;
            task.setTaskState(VideoTaskState.DOWNLOADING);
            changed();
            emit(DownloadListener::onDownloadStart, task);
            boolean done = m3u8 != null ? fetchSegments(task, m3u8, dir, headers) : fetchFile(task, dir, headers);
            if (!done) return;
            task.setPercent(100);
            task.setSpeed(0);
            task.setTotalSize(task.getDownloadSize());
            task.setTaskState(VideoTaskState.SUCCESS);
            changed();
            emit(DownloadListener::onDownloadSuccess, task);
        } catch (IOException | RuntimeException e) {
            if (!parsed && parseListener != null) parseListener.onFailure(e.getMessage());
            if (!task.isRunningTask()) return;
            task.setSpeed(0);
            task.setTaskState(VideoTaskState.ERROR);
            changed();
            emit(DownloadListener::onDownloadError, task);
        } finally {
            running.decrementAndGet();
        }
    }

    /** Reads the media playlist, writes local.m3u8 naming the files 0.ts, 1.key, … in order. */
    private M3U8 parse(VideoTaskItem task, Map<String, String> headers, File dir) throws IOException {
        String url = task.getUrl();
        String text = fetchText(url, headers);
        if (text.contains("#EXT-X-STREAM-INF")) {
            url = resolve(url, firstUri(text));
            text = fetchText(url, headers);
        }
        M3U8 m3u8 = new M3U8(url);
        StringBuilder local = new StringBuilder();
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (!line.startsWith("#")) {
                line = addFile(m3u8, line);
            } else if (line.startsWith("#EXT-X-KEY") || line.startsWith("#EXT-X-MAP")) {
                Matcher uri = URI_ATTR.matcher(line);
                if (uri.find()) line = line.substring(0, uri.start(1)) + addFile(m3u8, uri.group(1)) + line.substring(uri.end(1));
            }
            local.append(line).append('\n');
        }
        File playlist = new File(dir, "local.m3u8");
        try (Writer out = new FileWriter(playlist)) {
            out.write(local.toString());
        }
        task.setFilePath(playlist.getPath());
        task.setM3U8Str(gson.toJson(m3u8));
        return m3u8;
    }

    private static String addFile(M3U8 m3u8, String uri) {
        String url = resolve(m3u8.getUrl(), uri);
        m3u8.getTsList().add(url);
        return localName(m3u8.getTsList().size() - 1, url);
    }

    /** The i-th file's local name: its index and the extension of its URL (".ts" if none). */
    private static String localName(int i, String url) {
        String path = url.split("[?#]")[0];
        String ext = path.substring(path.lastIndexOf('/') + 1);
        int dot = ext.lastIndexOf('.');
        return i + (dot >= 0 && ext.length() - dot <= 5 ? ext.substring(dot) : ".ts");
    }

    private boolean fetchSegments(VideoTaskItem task, M3U8 m3u8, File dir, Map<String, String> headers) throws IOException {
        List<String> files = m3u8.getTsList();
        long[] meter = {System.currentTimeMillis(), 0};
        long bytes = 0;
        for (int i = 0; i < files.size(); i++) {
            File file = new File(dir, localName(i, files.get(i)));
            if (!file.isFile()) {
                File part = new File(dir, i + ".part");
                try (Response response = call(files.get(i), headers, 0)) {
                    if (!copy(body(response), part, false, task, meter)) return false;
                }
                if (!part.renameTo(file)) throw new IOException("cannot write " + file);
            }
            bytes += file.length();
            task.setDownloadSize(bytes);
            task.setTotalSize(bytes * files.size() / (i + 1));
            task.setPercent(100f * (i + 1) / files.size());
        }
        return true;
    }

    private boolean fetchFile(VideoTaskItem task, File dir, Map<String, String> headers) throws IOException {
        String path = task.getUrl().split("[?#]")[0];
        int dot = path.lastIndexOf('.');
        File file = new File(dir, "video" + (dot > path.lastIndexOf('/') ? path.substring(dot) : ".mp4"));
        task.setFilePath(file.getPath());
        long have = file.length();
        try (Response response = call(task.getUrl(), headers, have)) {
            if (response.code() == 416) {
                task.setDownloadSize(have);
                return true;
            }
            boolean append = response.code() == 206;
            task.setDownloadSize(append ? have : 0);
            long length = body(response).contentLength();
            task.setTotalSize(length < 0 ? 0 : task.getDownloadSize() + length);
            return copy(body(response), file, append, task, new long[]{System.currentTimeMillis(), task.getDownloadSize()});
        }
    }

    /** Streams body to file while the task runs, counting bytes and reporting progress and speed. */
    private boolean copy(ResponseBody body, File file, boolean append, VideoTaskItem task, long[] meter) throws IOException {
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                if (!task.isRunningTask()) return false;
                out.write(buf, 0, n);
                task.setDownloadSize(task.getDownloadSize() + n);
                if (task.getTotalSize() > 0) task.setPercent(Math.min(100f, 100f * task.getDownloadSize() / task.getTotalSize()));
                long now = System.currentTimeMillis();
                if (now - meter[0] >= PROGRESS_INTERVAL_MS) {
                    task.setSpeed((task.getDownloadSize() - meter[1]) * 1000f / (now - meter[0]));
                    meter[0] = now;
                    meter[1] = task.getDownloadSize();
                    emit(DownloadListener::onDownloadProgress, task);
                    emit(DownloadListener::onDownloadSpeed, task);
                }
            }
            return task.isRunningTask();
        }
    }

    private Response call(String url, Map<String, String> headers, long from) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) request.header(h.getKey(), h.getValue());
        }
        if (from > 0) request.header("Range", "bytes=" + from + "-");
        Response response = client.newCall(request.build()).execute();
        if (!response.isSuccessful() && response.code() != 416) {
            response.close();
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        return response;
    }

    private String fetchText(String url, Map<String, String> headers) throws IOException {
        try (Response response = call(url, headers, 0)) {
            return body(response).string();
        }
    }

    private static ResponseBody body(Response response) throws IOException {
        if (response.body() == null) throw new IOException("empty response");
        return response.body();
    }

    private static String firstUri(String playlist) throws IOException {
        for (String line : playlist.split("\r?\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) return line.trim();
        }
        throw new IOException("no variant in master playlist");
    }

    private static String resolve(String base, String uri) {
        HttpUrl url = HttpUrl.get(base).resolve(uri);
        return url != null ? url.toString() : uri;
    }

    private static boolean isPlaylist(String url) {
        return url.split("[?#]")[0].toLowerCase().endsWith(".m3u8");
    }

    private File taskDir(VideoTaskItem task) {
        return new File(root, Integer.toHexString(String.valueOf(task.getUrl()).hashCode()));
    }

    private VideoTaskItem find(VideoTaskItem item) {
        synchronized (tasks) {
            int i = tasks.indexOf(item);
            return i < 0 ? null : tasks.get(i);
        }
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteAll(child);
        }
        file.delete();
    }

    private void emit(BiConsumer<DownloadListener, VideoTaskItem> event, VideoTaskItem task) {
        DownloadListener l = listener;
        if (l != null) event.accept(l, task);
    }

    /** Saves the list and hands it to the list callbacks. */
    private void changed() {
        List<VideoTaskItem> items = dispatchDownloadingItem2();
        synchronized (this) {
            if (root.isDirectory() || root.mkdirs()) {
                try (Writer out = new FileWriter(new File(root, "tasks.json"))) {
                    gson.toJson(items, out);
                } catch (IOException ignored) {
                    // the list stays in memory
                }
            }
        }
        for (IDownloadInfosCallback callback : infosCallbacks) {
            WorkerThreadHandler.runOnUiThread(() -> callback.onDownloadInfos(items));
        }
    }
}
