package permissions

import android.content.Context
import android.os.Process

object PermissionUtils {
    /** Whether this process holds the permission, as PackageManager's grant constants. */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        context.checkPermission(permission, Process.myPid(), Process.myUid())
}
