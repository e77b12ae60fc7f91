package com.app.changebg.data.bean

/** A grid item is the template the preview reads. */
typealias BgImageBean = com.mc.cpyr.lib_camera.entity.ImageParamEntity
