package com.mc.cpyr.base.ui

import androidx.lifecycle.ViewModel

/** Base of the change-background view models. */
open class BaseViewModel : ViewModel()
