package com.app.common.background.viewmodel

import com.mc.cpyr.base.ui.BaseViewModel

class TabViewModel : BaseViewModel()
