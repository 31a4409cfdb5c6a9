/*
 * Mutable holder for a download's state, byte counts and percent.
 */
package com.nornenix.hhvideo.utils.update;

public class DownloadBean {
    public int state;//下载进度状态
    public int totalBytes;//总大小
    public int percent;
    public int downloadedBytes;//下载的进度
}
