// Stand-in for the JeffMony VideoDownloader fork's HLS playlist model (com.jeffmony.downloader).
package com.jeffmony.downloader.m3u8;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed HLS media playlist: its URL and the absolute URLs of every file it needs (segments and
 * keys), in order. A task keeps it as JSON in VideoTaskItem.m3U8Str so a download can go on later.
 */
public class M3U8 {

    private String url;
    private List<String> tsList = new ArrayList<>();

    public M3U8(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getTsList() {
        return tsList;
    }
}
