/*
 * Handles Android runtime and write-settings permissions through app dialogs. A confirm dialog
 * leads either to the system write-settings screen or, through the AndPermission library, to the
 * runtime permission request. Shared preferences record, keyed by permission name, whether a
 * permission has been asked for before. Once it has, a permission AndPermission reports as always
 * denied sends the user to the app's settings page instead. Results reach the caller through
 * PermissionCallbacks.
 */
package com.music.hero.free.mp3.cutter.ringtone.maker.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.music.hero.free.mp3.cutter.ringtone.maker.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PermissionDialogs
{
	/** Asks the user to allow this app to modify system settings. */
	public static void requestWriteSettingsPermission(final Context context)
	{
		String message = context.getString(R.string.dialog_permission_write_setting);
		AlertDialogBuilder.show(context, message, new AlertDialogBuilder.DialogCallback()
		{
			@Override
			public void onConfirm()
			{
				super.onConfirm();
				// Before API 23 confirming only closes the dialog, since the settings intent is
				// started only on M and later.
				if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
				{
					Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
					// The package: data opens the settings page for this app.
					intent.setData(Uri.parse("package:" + context.getPackageName()));
					context.startActivity(intent);
				}
			}
		});
	}

	// With write-settings access, it passes the file to MediaStoreHelper and shows
	// ringtoneSetSucceed, a string resource id. Without access, it only asks for that permission.
	public static void setRingtoneWithToast(Context context, int type, String path, String title, int ringtoneSetSucceed)
	{
		boolean hasPermission = SettingsPermissionChecker.hasWriteSettings(context);
		if( hasPermission )
		{
			MediaStoreHelper.addToMediaStore(context, type, path, title, true);

			Toast.makeText(context, ringtoneSetSucceed, Toast.LENGTH_SHORT).show();
		}
		else
		{
			PermissionDialogs.requestWriteSettingsPermission(context);
		}
	}

	/**
	 * Checks whether the first of the given permissions is granted,
	 * including its app op where one exists.
	 */
	public static boolean hasPermissions(Context context, String... permissions)
	{
		// runtime permissions only exist from Android 6.0
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.M )
			return true;

		// Callers must pass at least one permission; an empty array throws
		// ArrayIndexOutOfBoundsException, and any later entries are ignored.
		String permission = permissions[0];
		if( ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED )
			return false;

		// A permission with an app op passes only if noting that op returns MODE_ALLOWED; a
		// permission with no op passes on the runtime grant alone.
		String op = AppOpsManagerCompat.permissionToOp(permission);
		if( TextUtils.isEmpty(op) )
			return true;

		return AppOpsManagerCompat.noteProxyOp(
				context, op, context.getPackageName()) == AppOpsManagerCompat.MODE_ALLOWED;
	}

	public interface PermissionCallbacks
	{
		void onGranted();
		void onDenied();
	}

	// Does nothing by default; onDenied is final, so subclasses can override only onGranted.
	public static class PermissionCallbacksAdapter implements PermissionCallbacks
	{
		public void onGranted(){}
		public final void onDenied(){}
	}

	// If AndPermission reports the permissions as held, onGranted runs at once. Otherwise a
	// dialog names the permission group, and Cancel counts as denied.
	public static void requestPermissions(final Context context,
			final PermissionCallbacks callbacks,
			final String... permissions)
	{
		if( AndPermission.hasPermissions(context, permissions) )
		{
			// This shortcut calls callbacks without a null check, so callbacks must be non-null
			// whenever the permissions may already be held.
			callbacks.onGranted();
			return;
		}

		// only the group of the first permission is shown in the dialog
		final List<String> shownPermissions = Arrays.asList(permissions[0]);
		List<String> names = new ArrayList<>();
		for( String permission : shownPermissions )
		{
			String name = null;
			switch( permission )
			{
				case Manifest.permission.READ_CALENDAR:
				case Manifest.permission.WRITE_CALENDAR:
					name = context.getString(R.string.permission_name_calendar);
					break;

				case Manifest.permission.CAMERA:
					name = context.getString(R.string.permission_name_camera);
					break;

				case Manifest.permission.READ_CONTACTS:
				case Manifest.permission.WRITE_CONTACTS:
				case Manifest.permission.GET_ACCOUNTS:
					name = context.getString(R.string.permission_name_contacts);
					break;

				case Manifest.permission.ACCESS_FINE_LOCATION:
				case Manifest.permission.ACCESS_COARSE_LOCATION:
					name = context.getString(R.string.permission_name_location);
					break;

				case Manifest.permission.RECORD_AUDIO:
					name = context.getString(R.string.permission_name_microphone);
					break;

				case Manifest.permission.READ_PHONE_STATE:
				case Manifest.permission.CALL_PHONE:
				case Manifest.permission.READ_CALL_LOG:
				case Manifest.permission.WRITE_CALL_LOG:
				case Manifest.permission.USE_SIP:
				case Manifest.permission.PROCESS_OUTGOING_CALLS:
					name = context.getString(R.string.permission_name_phone);
					break;

				case Manifest.permission.BODY_SENSORS:
					name = context.getString(R.string.permission_name_sensors);
					break;

				case Manifest.permission.SEND_SMS:
				case Manifest.permission.RECEIVE_SMS:
				case Manifest.permission.READ_SMS:
				case Manifest.permission.RECEIVE_WAP_PUSH:
				case Manifest.permission.RECEIVE_MMS:
					name = context.getString(R.string.permission_name_sms);
					break;

				case Manifest.permission.READ_EXTERNAL_STORAGE:
				case Manifest.permission.WRITE_EXTERNAL_STORAGE:
					name = context.getString(R.string.permission_name_storage);
					break;
			}

			if( name != null && !names.contains(name) )
				names.add(name);
		}

		// names stays empty when the first permission matches none of the cases above, and get(0)
		// then throws, so the first permission must belong to one of these groups.
		final String permissionName = names.get(0);

		AlertDialogBuilder.show(context, permissionName, new AlertDialogBuilder.DialogCallback()
		{
			@Override
			public void onConfirm()
			{
				super.onConfirm();
				// If every permission is granted by the time the user confirms, notGranted is
				// empty, isFirstTime stays true, and the runtime request still runs and reports
				// through the same callbacks.
				boolean isFirstTime = true;
				final List<String> notGranted = new ArrayList<>();
				// Uses this class's hasPermissions, which also checks app ops, rather than the
				// AndPermission check used at the top.
				for( String permission : permissions )
					if( !hasPermissions(context, permission) )
						notGranted.add(permission);

				if( !notGranted.isEmpty() )
				{
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					// The key is the permission string and defaults to true, so only the first
					// missing permission is tracked; for example, after the first request, key
					// android.permission.READ_CONTACTS reads false.
					isFirstTime = prefs.getBoolean(notGranted.get(0), true);

					if( isFirstTime )
					{
						SharedPreferences.Editor editor = prefs.edit();
						// The flag is stored before the request starts, so the next call takes the
						// else branch even if this request is dismissed.
						editor.putBoolean(notGranted.get(0), false);
						editor.apply();
					}
					else
					{
						// On a repeat, the system request is shown again unless AndPermission
						// reports the permission as always denied.
						isFirstTime = !AndPermission.hasAlwaysDeniedPermission(context, notGranted.get(0));
					}
				}

				if( isFirstTime )
				{
					// Requests every given permission, not just the missing ones.
					AndPermission.with(context).runtime()
							.permission(permissions)
							.onGranted(new Action<List<String>>()
							{
								@Override
								public void onAction(List<String> data)
								{
									if( callbacks != null )
										callbacks.onGranted();
								}
							})
							.onDenied(new Action<List<String>>()
							{
								@Override
								public void onAction(List<String> data)
								{
									if( callbacks != null )
										callbacks.onDenied();
								}
							})
							.start();
				}
				else
				{
					// Permanently denied: the app's settings page opens. When the user comes back, the
					// permissions are checked again to choose the callback.
					AndPermission.with(context).runtime().setting()
							.onComeback(new Setting.Action()
							{
								@Override
								public void onAction()
								{
									if( callbacks != null )
									{
										// Uses AndPermission's own check on return, not this
										// class's app-op check.
										if( AndPermission.hasPermissions(context, permissions) )
											callbacks.onGranted();
										else
											callbacks.onDenied();
									}
								}
							})
							.start();
				}
			}

			@Override
			public void onCancel()
			{
				super.onCancel();
				if( callbacks != null )
					callbacks.onDenied();
			}
		});
	}
}
