/*
 * A tab's view model that holds nothing beyond what BaseViewModel holds.
 */
package com.app.common.background.viewmodel

import app.base.BaseViewModel

class TabViewModel : BaseViewModel()
