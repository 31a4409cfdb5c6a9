/*
 * Per-platform social bindings; each may be null, and google defaults to null.
 */
package com.nornenix.hhvideo.model

class SocialListBean(
    var wx: SocialDetailBean?,
    var qq: SocialDetailBean?,
    var sina: SocialDetailBean?,
    var google: SocialDetailBean? = null
)
