package com.app.changebg.data.viewmodel

/** The tabs share their activity's page view model. */
typealias ChangeBgViewModel = com.changebg.feature.viewmodel.main.ChangeBgMainViewModel
