// Stand-in for the permission helper's runtime request: hands on to AndPermission (2.0.0-rc12).
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.os.Build;

import com.yanzhenjie.permission.runtime.LRequestFactory;
import com.yanzhenjie.permission.runtime.MRequestFactory;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.Source;

public final class PermissionRequest {
    public final Source source;

    PermissionRequest(Source source) {
        this.source = source;
    }

    /** Throws IllegalStateException for a permission the manifest does not declare. */
    public void checkPermissions(String... permissions) {
        new Runtime(source).permission(permissions);
    }

    public static final class PermissionRequestFactory {
        /** A request that asks the system for the permissions, or reports them granted before Android 6.0. */
        public static com.yanzhenjie.permission.runtime.PermissionRequest create(Source source) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? new MRequestFactory().create(source) : new LRequestFactory().create(source);
        }
    }
}
