// Stand-in for the JeffMony VideoDownloader fork's task record (com.jeffmony.downloader.model).
package com.jeffmony.downloader.model;

import com.jeffmony.downloader.utils.VideoStorageUtils;

/** One download: what it is, where it goes and how far it has got. Tasks are equal by URL. */
public class VideoTaskItem implements Cloneable, Comparable<VideoTaskItem> {

    private String url;
    private String coverUrl = "";
    private String title = "";
    private String groupName = "";
    private String movieId = "";
    private String playFromName = "";
    /** Request headers as a JSON object. */
    private String header;
    /** The task's HLS playlist as M3U8 JSON; empty for a plain file. */
    private String m3U8Str = "";
    /** The downloaded file, or the local playlist of an HLS task. */
    private String filePath;
    private int taskState = VideoTaskState.DEFAULT;
    /** 0 to 100. */
    private float percent;
    /** Bytes per second. */
    private float speed;
    private long downloadSize;
    private long totalSize;
    private long downloadCreateTime = System.currentTimeMillis();

    public String getUrl() { return url; }

    public String getCoverUrl() { return coverUrl; }

    public String getTitle() { return title; }

    public String getGroupName() { return groupName; }

    public String getMovieId() { return movieId; }

    public String getPlayFromName() { return playFromName; }

    public String getHeader() { return header; }

    public String getM3U8Str() { return m3U8Str; }

    public void setM3U8Str(String m3U8Str) { this.m3U8Str = m3U8Str; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public int getTaskState() { return taskState; }

    public void setTaskState(int taskState) { this.taskState = taskState; }

    public float getPercent() { return percent; }

    public void setPercent(float percent) { this.percent = percent; }

    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    public String getSpeedString() { return VideoStorageUtils.getSizeStr((long) speed) + "/s"; }

    public long getDownloadSize() { return downloadSize; }

    public void setDownloadSize(long downloadSize) { this.downloadSize = downloadSize; }

    public long getTotalSize() { return totalSize; }

    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }

    public long getDownloadCreateTime() { return downloadCreateTime; }

    public boolean isInitialTask() { return taskState == VideoTaskState.DEFAULT; }

    public boolean isPendingTask() { return taskState == VideoTaskState.PENDING; }

    public boolean isRunningTask() {
        return taskState == VideoTaskState.PREPARE || taskState == VideoTaskState.DOWNLOADING;
    }

    public boolean isInterruptTask() { return taskState == VideoTaskState.ERROR; }

    public boolean isPauseTask() { return taskState == VideoTaskState.PAUSE; }

    public boolean isSuccessState() { return taskState == VideoTaskState.SUCCESS; }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Tasks sort by title, so the episodes of one group come in order ("Show 01", "Show 02"). */
    @Override
    public int compareTo(VideoTaskItem o) {
        return String.valueOf(title).compareTo(String.valueOf(o.title));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoTaskItem && String.valueOf(url).equals(String.valueOf(((VideoTaskItem) o).url));
    }

    @Override
    public int hashCode() {
        return String.valueOf(url).hashCode();
    }
}
