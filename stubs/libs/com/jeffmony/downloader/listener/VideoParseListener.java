// Stand-in for the JeffMony VideoDownloader fork's parse listener (com.jeffmony.downloader).
package com.jeffmony.downloader.listener;

import com.jeffmony.downloader.model.VideoTaskItem;

/** Told whether a task's URL could be read (and, for HLS, its playlist parsed). */
public interface VideoParseListener {

    void onSuccess(VideoTaskItem item);

    void onFailure(String errorMsg);
}
