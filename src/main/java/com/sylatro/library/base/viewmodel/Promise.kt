/*
 * Holds either a request's value or its AppException. map transforms a success and carries any
 * error forward, while onFailure runs its handler only when an error is present.
 */
package com.sylatro.library.base.viewmodel

import com.sylatro.library.network.AppException
import com.sylatro.library.network.ExceptionHandle

/**
 * @description: 提供Promise操作符式类似js的错误处理方式
 * 不用多次判断请求是否成功，一起onFailure错误处理方式，代码更加简洁
 */
class Promise<T>(private var value: T?, private val error: AppException?) {

    fun onFailure(func: ((error: AppException) -> Unit)?) {
        error?.let { func?.invoke(it) }
    }

    fun <K> map(func: (value: T) -> K): Promise<K> {
        if (error != null) return Promise(null, error)
        return try {
            val result = func(value as T)
            Promise(result, null)
        } catch (e: Throwable) {
            // If the transform throws, map returns a failed Promise instead of propagating the
            // exception.
            Promise(null, ExceptionHandle.handleException(e))
        }
    }
}
