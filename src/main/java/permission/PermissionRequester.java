package permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

public class PermissionRequester {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Asks the user for the permissions that are not granted yet. onGranted runs once all are
     * granted (at once when they already are); onDenied when the user refuses any of them.
     */
    public void requestPermissions(ComponentActivity activity, String[] permissions, PermissionCallback callback) {
        if (PermissionUtils.hasPermissions(permissions)) {
            callback.onGranted();
            return;
        }
        final Object[] launcher = new Object[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                "permission_request_" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    ((ActivityResultLauncher<?>) launcher[0]).unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                });
        launcher[0] = request;
        request.launch(permissions);
    }
}
