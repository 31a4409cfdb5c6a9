// Stand-in for the JeffMony VideoDownloader fork's task states (com.jeffmony.downloader.model).
package com.jeffmony.downloader.model;

/** The values of VideoTaskItem.taskState, as the app's lists read them. */
public class VideoTaskState {
    public static final int DEFAULT = -1;
    public static final int PENDING = 1;
    public static final int PREPARE = 2;
    public static final int DOWNLOADING = 3;
    public static final int SUCCESS = 5;
    public static final int ERROR = 6;
    public static final int PAUSE = 7;
    public static final int DELETE = 9;
}
