/*
 * Lazily creates the repository whose type a subclass gives as its generic argument, reading that
 * type by reflection from the direct superclass.
 */
package com.sylatro.library.base.viewmodel

import com.sylatro.library.base.viewmodel.repository.BaseRepository
import java.lang.reflect.ParameterizedType

open class BaseRepositoryViewModel<R : BaseRepository> : BaseViewModel(){
    //通过java反射取子类声明的泛型参数的具体类型并实例化
    private val repository: R by lazy {
        ((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>).newInstance() as R
    }

    fun getRepositoryOrNull(): R? {
        return repository
    }
}
