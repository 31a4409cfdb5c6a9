// Stand-in for the Tencent LiteAV SDK's video download listener (com.tencent.rtmp.downloader).
package com.tencent.rtmp.downloader;

/** Told how each download of TXVodDownloadManager goes. */
public interface ITXVodDownloadListener {

    void onDownloadStart(TXVodDownloadMediaInfo info);

    void onDownloadProgress(TXVodDownloadMediaInfo info);

    void onDownloadStop(TXVodDownloadMediaInfo info);

    void onDownloadFinish(TXVodDownloadMediaInfo info);

    void onDownloadError(TXVodDownloadMediaInfo info, int errorCode, String errorMsg);

    /** Asked to verify an HLS key request; the stand-in fetches no keys and never asks. */
    int hlsKeyVerify(TXVodDownloadMediaInfo info, String url, byte[] data);
}
