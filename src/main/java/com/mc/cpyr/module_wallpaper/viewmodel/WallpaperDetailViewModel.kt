package com.mc.cpyr.module_wallpaper.viewmodel

import app.base.BaseViewModel

/** The preview screen's view model. */
class WallpaperDetailViewModel : BaseViewModel()
