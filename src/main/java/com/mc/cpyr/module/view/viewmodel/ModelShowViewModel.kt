package com.mc.cpyr.module.view.viewmodel

import com.mc.cpyr.base.ui.BaseViewModel

class ModelShowViewModel : BaseViewModel()
