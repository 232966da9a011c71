/*
 * Reads device identifiers from build constants, secure settings, the telephony service and system
 * properties, and returns them as strings. Most methods are stateless static lookups. getsID is
 * the exception: it lazily creates a random UUID in an INSTALLATION file under the app's files
 * directory and caches that file's contents in the static sID under the class lock. It then
 * returns the Android ID joined with the serial from getUniqueId. getIMEI chooses a single-SIM or
 * dual-SIM path by API level, and the dual-SIM path builds on getImeiAndMeid, which prefers radio
 * system properties and falls back to per-slot telephony queries.
 */
package com.sy277.app.core.tool.utilcode;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.TreeMap;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Throwing keeps the class a holder of static methods only, so even a reflective call to this
     * constructor fails.
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * 获取设备厂商
     * <p>如Xiaomi</p>
     *
     * @return 设备厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备型号
     * <p>如MI2SC</p>
     *
     * @return 设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The pattern matches every whitespace run, so inner spaces are stripped too: "MI 2S
            // C" becomes "MI2SC". A null MODEL yields an empty string rather than null.
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;

    }


    /**
     * Name of the file in the app's private files directory that holds the generated UUID.
     */
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Holds the file contents once read; it stays null until a getsID call succeeds, and it is
     * guarded by the class lock because getsID is static synchronized.
     */
    private static String sID = null;

    public synchronized static String getsID(Context context) {

        // A missing file gets a fresh UUID before it is read. Any I/O failure is rethrown
        // unchecked and leaves sID null, so the next call tries again.
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists())
                    writeInstallationFile(installation);
                sID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The returned value comes from getUniqueId, not from sID.
        return getUniqueId(context);
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The buffer is sized from the file length; a UUID string is 36 characters, so one
        // readFully reads the whole file.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decoded with the platform default charset, the same one getBytes uses in
        // writeInstallationFile.
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // A random UUID in its 36-character hyphenated form, grouped as 8-4-4-4-12 hex digits.
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }

    public static String getUniqueId(Context context) {
        String androidId =
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);


        String serialNumber = Build.SERIAL;
        // From API 26 the serial is read through getSerial only when READ_PHONE_STATE is granted;
        // otherwise, or when getSerial refuses as it does for ordinary apps from API 29,
        // Build.SERIAL is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    serialNumber = Build.getSerial();
                } catch (SecurityException e) {
                    serialNumber = Build.SERIAL;
                }
            } else serialNumber = Build.SERIAL;

        } else {
            serialNumber = Build.SERIAL;
        }

        // Plain concatenation with no separator; a null Android ID appears in the result as the
        // text "null".
        return androidId + serialNumber;
    }

    private static String toMD5(String str) throws NoSuchAlgorithmException {
        MessageDigest m = MessageDigest.getInstance("MD5");
        m.update(str.getBytes());
        byte s[] = m.digest();
        String result = "";
        for (int i = 0; i < s.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"). Values below 16
            // give a single digit, so a leading 0 is added first: 10 becomes "0a". The 16-byte
            // digest therefore yields 32 characters.
            String tmp = Integer.toHexString(0xFF & s[i]);
            if (tmp.length() < 2) {
                result += "0";
            }
            result += tmp;
        }
        return result;
    }

    /**
     * 获取设备Android ID
     */
    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取设备IMEI
     * 请把getIMEI放到子线程进行获取
     */

    public static final String getIMEI(Context context) {
        // Below Marshmallow the single-SIM getDeviceId path is used; from Marshmallow on, the
        // dual-SIM path joins the values for both slots.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return getImeiOrMeid(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getImeiOrMeid(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getImeisOrMeid(context);
        }
        return "1";
    }

    /**
     * 获取IMEI1设备IMEI
     */
    public static String getIMEI_1(Context context) {


        String mImei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can return null, or throw SecurityException without the phone-state
            // permission; both cases end as an empty string.
            mImei = telephonyManager.getDeviceId();
            return mImei != null ? mImei : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }


    /**
     * 获取IMEI2设备IMEI
     */
    public static String getIMEI_2(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> c = telephony.getClass();
        Method m;
        String ret;
        try {
            //通过传参的方式，获取IMEI2
            m = c.getDeclaredMethod("getImei", int.class);
            Object result = m.invoke(telephony, 1);
            ret = result.toString();
        } catch (Exception e) {
            ret = "";
        }
        return ret;
    }

    /**
     * 这种是单卡手机
     * 请把getImeiOrMeid放到子线程进行获取
     */
    public static String getImeiOrMeid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        if (tm != null) {
            // There is no try here, and a null ID from the manager is returned as null. A null
            // manager leaves the empty string.
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    /**
     * (区分imei和meid)
     * imei= 14-15位  meid=16位
     * imei不可以带有字母，meid可以带字母
     */
    public static TreeMap getImeiAndMeid(Context context) {
        //<imei1,...,imeiN>
        TreeMap m = new TreeMap<>();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // SystemProperties is a hidden class, so its get(key, default) is reached by
            // reflection; with an empty default, an unset property reads as empty.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            String gsm = (String) getMethod.invoke(null, "ril.gsm.imei", "");
            //<meids>
            String meids = (String) getMethod.invoke(null, "ril.cdma.meid", "");
            // meid is put before anything that can throw, so it is present whenever reflection
            // succeeded.
            m.put("meid", meids);
            if (!TextUtils.isEmpty(gsm)) {
                // A property of "A,B" puts A in imei1 and B in imei2; a single value leaves imei2
                // to getDeviceId(1).
                String[] imeis = gsm.split(",");
                if (imeis != null && imeis.length > 0) {
                    m.put("imei1", imeis[0]);
                    if (imeis.length > 1) {
                        m.put("imei2", imeis[1]);
                    } else {
                        m.put("imei2", tm.getDeviceId(1));
                    }
                } else {
                    // Splitting a string made only of commas, such as ",", gives an empty array,
                    // which lands here.
                    m.put("imei1", tm.getDeviceId(0));
                    m.put("imei2", tm.getDeviceId(1));
                }
            } else {
                m.put("imei1", tm.getDeviceId(0));
                m.put("imei2", tm.getDeviceId(1));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * 这种是双卡手机
     * 请把getImeisOrMeid放到子线程进行获取
     */

    public static String getImeisOrMeid(Context context) {
        TreeMap imeis = getImeiAndMeid(context);
        String meid = (String) imeis.get("meid");
        String imei1 = (String) imeis.get("imei1");
        String imei2 = (String) imeis.get("imei2");
        StringBuilder sb = new StringBuilder();
        // Empty slots are skipped, and an underscore goes only between two values: "A" and "B"
        // give "A_B", only "B" gives "B", and neither gives "".
        if (!TextUtils.isEmpty(imei1)) {
            sb.append(imei1);
        }
        if (!TextUtils.isEmpty(imei2)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("_");
            }
            sb.append(imei2);
        }
        return sb.toString();
    }


}
