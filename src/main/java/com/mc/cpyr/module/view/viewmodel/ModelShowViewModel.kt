package com.mc.cpyr.module.view.viewmodel

import app.base.BaseViewModel

class ModelShowViewModel : BaseViewModel()
