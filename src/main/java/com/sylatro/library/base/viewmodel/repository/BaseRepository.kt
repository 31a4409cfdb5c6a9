package com.sylatro.library.base.viewmodel.repository

/** Base of the repositories that [com.sylatro.library.base.viewmodel.BaseRepositoryViewModel] makes. */
open class BaseRepository
