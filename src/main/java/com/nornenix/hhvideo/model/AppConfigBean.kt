/*
 * Carries app configuration; the nav list and both screen beans can be reassigned, the rest are
 * fixed, and latest_notice_hash defaults to false.
 */
package com.nornenix.hhvideo.model

class AppConfigBean constructor(var index_top_nav: List<TabTitleBean>, var movie_screen: MovieScreenBean, var search_screen: MovieScreenBean, val new_notice: String, val feedback: List<FeedbackBean>, val about: List<AboutBean>,val start_countdown:Int, var latest_notice_hash:Boolean = false)
