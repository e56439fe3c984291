package permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public final class PermissionVerifier {

    /**
     * verifies that a calling package has a particular permission.
     *
     * @param context     calling context
     * @param permission  Permission name
     * @param pid         The process ID for which you desire permission verification.
     * @param uid         The UID for which you desire permission verification.
     * @param packageName package name
     * @return 0 if granted, -1 if the permission is denied, -2 if the app op is denied.
     */
    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        // A platform denial returns at once, before any app-op lookup.
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        // A permission with no app op is granted on the platform check alone.
        if (op == null) {
            return 0;
        }
        // With no package name, the first package for the uid is used; a uid with no packages
        // counts as denied.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return -1;
            }
            packageName = packageNames[0];
        }
        int myUid = Process.myUid();
        String myPackageName = context.getPackageName();
        // Only a check for this same uid and package uses checkOp; any other caller goes through
        // noteProxyOp.
        final boolean isSelfAppOrSameSignature = (myUid == uid && ObjectsCompat.equals(myPackageName, packageName));
        int mode = isSelfAppOrSameSignature ? context.getSystemService(AppOpsManager.class).checkOpNoThrow(op, uid, packageName) : AppOpsManagerCompat.noteProxyOp(context, op, packageName);
        // Any nonzero mode maps to -2, not just one specific value.
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * Checks this app's own process, uid and package.
     */
    public static int checkCurrentPermission(Context context, String permission) {
        return checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}
