/*
 * Static Android helpers for unit conversion, manifest meta-data, package version lookups, the
 * locale string, telephony identifiers, an APK install intent, and a key-value store in the
 * private SharedPreferences file "_save_data_". The telephony getters keep their last non-empty
 * value in static fields, so later calls skip the system service. savePreference and getPreference
 * share one file, and each picks its typed accessor from the runtime class of the value or default
 * passed in.
 */
package app.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public abstract class AppUtils {
    private static String subscriberId = "";
    private static String deviceId = "";

    /**
     * Scales dp by display density and adds 0.5 so the int cast rounds to nearest for positive
     * input: density 2.0 and 10.3 dp give 20.6 + 0.5 = 21.1, cast to 21.
     */
    public static int dpToPx(Context context, float f) {
        return (int) ((context.getResources().getDisplayMetrics().density * f) + 0.5f);
    }

    public static String getMetaData(Context context, String str) {
        try {
            // Without GET_META_DATA, metaData is not populated.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns "" when there is no meta-data bundle or no entry for the key; non-string
            // entries go through toString, so an integer value 5 comes back as "5".
            return (applicationInfo == null || applicationInfo.metaData == null) ? "" : applicationInfo.metaData.get(str) == null ? "" : applicationInfo.metaData.get(str).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getExternalFilesPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Caches the identifier in a static field: an empty cache triggers a fresh TelephonyManager
     * query, a null result is stored as "", and any exception, such as a SecurityException without
     * READ_PHONE_STATE, also leaves "".
     */
    public static String getDeviceId(Context context) {
        try {
            if (deviceId.length() <= 0) {
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
            if (deviceId == null) {
                deviceId = "";
            }
        } catch (Exception unused) {
            Log.e("System.err", "Need permission READ_PHONE_STATE");
            deviceId = "";
        }
        return deviceId;
    }

    public static String getSubscriberId(Context context) {
        try {
            // Same caching rule as getDeviceId: only a non-empty value is kept between calls.
            if (subscriberId.length() <= 0) {
                subscriberId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            }
            if (subscriberId == null) {
                subscriberId = "";
            }
        } catch (Exception unused) {
            Log.e("System.err", "Need permission READ_PHONE_STATE");
            subscriberId = "";
        }
        return subscriberId;
    }

    /**
     * Reads key str with the getter that matches the default's runtime class. A default of any
     * other type, or null, yields null. If the getter throws, for example ClassCastException when
     * the stored value has another type, the default is returned.
     */
    public static Object getPreference(Context context, String str, Object obj) {
        try {
            // Shares the "_save_data_" file with savePreference.
            SharedPreferences sharedPreferences = context.getSharedPreferences("_save_data_", Context.MODE_PRIVATE);
            if (obj instanceof String) {
                return sharedPreferences.getString(str, (String) obj);
            }
            if (obj instanceof Integer) {
                return Integer.valueOf(sharedPreferences.getInt(str, ((Integer) obj).intValue()));
            }
            if (obj instanceof Boolean) {
                return Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
            }
            if (obj instanceof Float) {
                return Float.valueOf(sharedPreferences.getFloat(str, ((Float) obj).floatValue()));
            }
            if (obj instanceof Long) {
                return Long.valueOf(sharedPreferences.getLong(str, ((Long) obj).longValue()));
            }
            return null;
        } catch (Exception unused) {
            return obj;
        }
    }

    public static String getLocale(Context context) {
        // Uses the first configured locale on Android N and later, else the single legacy locale
        // field; the result joins language and country, e.g. "zh-CN", or "en-" when no country is
        // set.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static long getVersionCode(Context context) {
        try {
            // The int versionCode is widened to long; 0 signals that the package info could not be
            // read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("xhapp", "无法获取到版本号");
            return 0L;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("xhapp", "无法获取到版本名");
            return "";
        }
    }

    public static void installApk(Context context, String str) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(str)), "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".xhFileProvider", new File(str)), "application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed here too when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        context.startActivity(intent);
    }

    /**
     * Writes one value with the putter that matches its runtime class; any other non-null object
     * is stored as its toString text and can only be read back with a String default, null writes
     * nothing, and apply commits asynchronously.
     */
    public static void savePreference(Context context, String str, Object obj) {
        SharedPreferences.Editor edit = context.getSharedPreferences("_save_data_", Context.MODE_PRIVATE).edit();
        if (obj instanceof String) {
            edit.putString(str, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(str, ((Integer) obj).intValue());
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Float) {
            edit.putFloat(str, ((Float) obj).floatValue());
        } else if (obj instanceof Long) {
            edit.putLong(str, ((Long) obj).longValue());
        } else if (obj != null) {
            edit.putString(str, obj.toString());
        }
        edit.apply();
    }
}
