/*
 * Counts down once per second in the given scope, calling onStartAction first, onTick with each
 * value and onFinishAction when it ends or is cancelled; cancel the returned Job to stop it.
 */
package com.sylatro.library.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

 fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStartAction: (() -> Unit)? = null,
    onFinishAction: (() -> Unit)? = null
): Job = flow {
    // Emits total+1 values, e.g. total 3 gives 3, 2, 1, 0.
    for (i in total downTo 0) {  // 从total倒数到0
        emit(i)
        delay(1000)                  // 每秒延迟
    }
}
    .flowOn(Dispatchers.Main)
    .onStart { onStartAction?.invoke() }
    .onCompletion { onFinishAction?.invoke() }
    .onEach { onTick(it) }
    .launchIn(scope)
