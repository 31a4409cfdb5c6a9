/*
 * Looks at the direct superclass only: the caller's class must extend its generic base directly,
 * with a concrete first type argument, or the casts throw.
 */
package com.sylatro.library.util

import java.lang.reflect.ParameterizedType

/** The class of the first type argument of [obj]'s generic superclass: its view model class. */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
}
