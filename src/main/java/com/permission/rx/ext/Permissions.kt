@file:JvmName("Permissions")

package com.permission.rx.ext

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Calls back true when all permissions are granted, asking the user for those that are not yet. */
fun askPermissions(fragment: Fragment, permissions: Array<String>, callback: (Boolean) -> Unit) {
    if (permissions.all { ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED }) {
        callback(true)
        return
    }
    fragment.childFragmentManager.beginTransaction().add(PermissionRequestFragment(permissions, callback), null).commit()
}

/** Asks for the permissions once it is created, hands the answer on and removes itself. */
class PermissionRequestFragment(private val permissions: Array<String>, private val callback: (Boolean) -> Unit) : Fragment() {
    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        parentFragmentManager.beginTransaction().remove(this).commit()
        callback(result.isNotEmpty() && result.values.all { it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher.launch(permissions)
    }
}
