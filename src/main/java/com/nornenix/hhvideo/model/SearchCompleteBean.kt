/*
 * Mutable holder of three strings that all default to empty, so it can be built without arguments.
 */
package com.nornenix.hhvideo.model

class SearchCompleteBean(
    var name: String = "",
    var dynamic: String = "",
    var highlight: String = ""
) {

}
