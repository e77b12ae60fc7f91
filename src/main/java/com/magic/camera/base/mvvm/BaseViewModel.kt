package com.magic.camera.base.mvvm

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
