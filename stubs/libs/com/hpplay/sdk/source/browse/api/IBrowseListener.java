// Stand-in for the Lebo cast SDK's browse listener (com.hpplay.sdk.source.browse.api).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {

    int BROWSE_SUCCESS = 1;

    /** Every receiver found so far. */
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
