// Stand-in for the permission helper's entry point: hands on to AndPermission (2.0.0-rc12).
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.source.ContextSource;
import com.yanzhenjie.permission.source.Source;

public final class PermissionUtils {
    private final Source source;

    private PermissionUtils(Source source) {
        this.source = source;
    }

    public static PermissionUtils with(Context context) {
        return new PermissionUtils(new ContextSource(context));
    }

    public PermissionRequest runtime() {
        return new PermissionRequest(source);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return AndPermission.hasPermissions(context, permissions);
    }

    /** True when the user has refused the permission and asked not to be asked again. */
    public static boolean isAlwaysDenied(Context context, String permission) {
        return AndPermission.hasAlwaysDeniedPermission(context, permission);
    }
}
