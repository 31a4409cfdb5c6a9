/*
 * Links a nullable social id to its AuthSocialDetail.
 */
package com.nornenix.hhvideo.model

class SocialDetailBean(
    var social_id: String?,
    var auth_details: AuthSocialDetail
)
