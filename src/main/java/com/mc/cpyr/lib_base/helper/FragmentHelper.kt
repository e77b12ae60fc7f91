package com.mc.cpyr.lib_base.helper

import androidx.fragment.app.Fragment

/** The page a helper works for. */
class FragmentHelper(val fragment: Fragment)
