// Stand-in for RxPermissions 2's permission result (com.tbruyelle.rxpermissions2.Permission;
// RxPermissions is not served here): one permission and whether it was granted (b), and whether the
// app should show a rationale before asking again (c).
package com.tbruyelle.rxpermissions2

data class Permission(val name: String, @JvmField val b: Boolean, @JvmField val c: Boolean = false)
