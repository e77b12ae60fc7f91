/*
 * Reports whether the active network is connected, and gives false when there is no active network
 * at all.
 */
@file:JvmName("NetworkUtil")

package com.common.lib.core.util.network

import android.content.Context
import android.net.ConnectivityManager

@Suppress("DEPRECATION")
fun Context.isNetworkAvailable() =
    (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
