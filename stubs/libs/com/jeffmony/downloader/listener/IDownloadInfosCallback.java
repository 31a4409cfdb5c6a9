// Stand-in for the JeffMony VideoDownloader fork's task-list callback (com.jeffmony.downloader).
package com.jeffmony.downloader.listener;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

/** Given the whole task list, on the main thread, whenever tasks are added, changed or removed. */
public interface IDownloadInfosCallback {

    void onDownloadInfos(List<VideoTaskItem> items);
}
