package com.mc.cpye.vest.base

import com.alibaba.android.arouter.facade.template.IProvider

/** The earn tab's view controller, a service found through ARouter. */
interface IRalnotixViewController : IProvider
