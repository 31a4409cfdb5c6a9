package com.nornenix.hhvideo.model

/**
 * 国家信息数据模型
 * 用于存储国家的基本信息
 *
 * @property prefix 国家电话区号
 * @property en 国家英文名称
 * @property cn 国家中文名称
 */
class CountryBean(var prefix: String = "", var en:String = "", var cn:String = "")
