/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package com.nornenix.hhvideo.ui.point

import com.sylatro.library.base.viewmodel.BaseViewModel

class PointDetailViewModel : BaseViewModel()
