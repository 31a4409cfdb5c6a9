// Stand-in for the Tencent LiteAV SDK's download record (com.tencent.rtmp.downloader).
package com.tencent.rtmp.downloader;

/** One download of TXVodDownloadManager: its URL, file and how far it has got. */
public class TXVodDownloadMediaInfo {

    final String url;
    final String userName;
    final String playPath;
    volatile int downloadState = TXVodDownloadManager.STATE_INIT;
    volatile long size;
    volatile long downloadSize;
    volatile int speed;

    TXVodDownloadMediaInfo(String url, String userName, String playPath) {
        this.url = url;
        this.userName = userName;
        this.playPath = playPath;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    /** The local file the video is written to. */
    public String getPlayPath() {
        return playPath;
    }

    /** One of TXVodDownloadManager's STATE_ values. */
    public int getDownloadState() {
        return downloadState;
    }

    /** Total bytes, 0 while unknown. */
    public long getSize() {
        return size;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    /** 0 to 1. */
    public float getProgress() {
        return size > 0 ? Math.min(1f, (float) downloadSize / size) : 0f;
    }

    /** KB/s. */
    public int getSpeed() {
        return speed;
    }

    public boolean isDownloadFinished() {
        return downloadState == TXVodDownloadManager.STATE_FINISH;
    }
}
