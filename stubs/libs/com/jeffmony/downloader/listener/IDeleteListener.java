// Stand-in for the JeffMony VideoDownloader fork's delete callback (com.jeffmony.downloader).
package com.jeffmony.downloader.listener;

/** Told whether a group of tasks was deleted. */
public interface IDeleteListener {

    void onDeleted(boolean deleted);
}
