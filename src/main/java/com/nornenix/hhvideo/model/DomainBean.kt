/*
 * A url whose latency, starting at 0, and Check status can change.
 */
package com.nornenix.hhvideo.model

class DomainBean(
      val  urlName: String?,
      val  url: String,
      var latency: Long = 0,  // 延迟时间
      var status: Check         // 检测结果状态
)
