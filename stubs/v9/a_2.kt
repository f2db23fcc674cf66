// Stand-in for RxPermissions 2's permission result (com.tbruyelle.rxpermissions2.Permission, named
// v9.a_2 in the app's code; RxPermissions is not served here): one permission and whether it was
// granted (b), and whether the app should show a rationale before asking again (c).
package v9

data class a_2(val name: String, @JvmField val b: Boolean, @JvmField val c: Boolean = false)
