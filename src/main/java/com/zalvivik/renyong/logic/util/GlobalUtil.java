/*
 * Static Android helpers: a runtime-permission check, a sleep, manifest meta-data lookup, activity
 * launching, boolean logging, a connectivity check and asset unzipping. For unzipping,
 * unzipDataFile or unzipExtDataFile opens an asset and passes its stream to unZip_data. unZip_data
 * walks the zip entries and hands each file entry to copyFile2where on the same ZipInputStream.
 * Errors along that path are printed and swallowed, so callers get no signal of a partial
 * extraction.
 */
package com.zalvivik.renyong.logic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GlobalUtil {

    /**
     * Returns true below API 23, where Context.checkSelfPermission does not exist, and for an
     * empty array; otherwise it returns false at the first permission not granted.
     */
    public static boolean isGrantExternalPermissions(Context cxt, String[] permisstions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (permisstions.length == 0) {
            return true;
        }
        for (String permit : permisstions) {
            int permission = cxt.checkSelfPermission(permit);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * An interrupt ends the sleep early; the exception is printed and not rethrown.
     */
    public static void sleep(long dur) {
        try {
            Thread.sleep(dur);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a string from the application's manifest meta-data Bundle; returns null if the package
     * lookup fails or the key holds no string.
     */
    public static String getMetaData(Activity _this, String key) {
        try {
            return _this
                    .getPackageManager()
                    .getApplicationInfo(_this.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void startActivity(Activity _this, Class<?> cls) {
        Intent intent = new Intent(_this, cls);
        _this.startActivity(intent);
    }

    /**
     * Starts the activity the way a launcher would: in a new task, with ACTION_MAIN and the
     * LAUNCHER category.
     */
    public static void startMainActivity(Activity _this, Class<?> mainActi) {
        Intent intent = new Intent(_this, mainActi);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        _this.startActivity(intent);
    }

    /**
     * Logs the values space-separated with a trailing space; for example {true, false} logs "true
     * false ".
     */
    public static void printAll(boolean[] config) {
        StringBuilder builder = new StringBuilder();
        for (boolean b : config) {
            builder.append(b).append(" ");
        }
        Log.e("ads_switch :", builder.toString());
    }

    /**
     * Extracts the named asset zip under the external-storage app data path for this package; if
     * the asset fails to open, the error is printed and nothing is extracted.
     */
    public static void unzipExtDataFile(Context cxt, String data_save) {
        Log.e("GlobalUtil ", "copy data.save");
        InputStream ins = null;
        try {
            ins = cxt.getAssets().open(data_save);
            unZip_data(ins, "/sdcard/Android/data/" + cxt.getPackageName());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as unzipExtDataFile, but extracts into the app's internal /data/data/<package>
     * directory.
     */
    public static void unzipDataFile(Context cxt, String data_save) {
        Log.e("GlobalUtil ", "copy data.save");
        InputStream ins = null;
        try {
            ins = cxt.getAssets().open(data_save);
            unZip_data(ins, "/data/data/" + cxt.getPackageName());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks the entries in stream order. Directory entries become directories; file entries are
     * copied after their parent folders are made. A failing copy is printed and the walk goes on.
     */
    public static void unZip_data(InputStream ins, String destDir) {
        ZipInputStream inZip = new ZipInputStream(ins);
        ZipEntry zipEntry;
        File dstDir = new File(destDir);
        if (!dstDir.exists() && dstDir.isDirectory()) {
            dstDir.mkdirs();
        }
        try {
            zipEntry = inZip.getNextEntry();
        } catch (IOException e) {
            e.printStackTrace();
            zipEntry = null;
        }
        while (zipEntry != null) {
            if (zipEntry.isDirectory()) {
                File file = new File(destDir + File.separator + zipEntry.getName());
                file.mkdirs();
            } else {
                // Entry names are appended under destDir: destDir "/data/data/pkg" with entry
                // "saves/a.dat" gives "/data/data/pkg/saves/a.dat".
                String realpath = destDir + File.separator + zipEntry.getName();
                File tmpfile = new File(realpath);
                File tmpdir = new File(tmpfile.getParent());
                if (!tmpdir.exists()) {
                    tmpdir.mkdirs();
                }
                try {
                    // Passing inZip itself works because ZipInputStream reads only the current
                    // entry's bytes and then signals end of stream.
                    copyFile2where(inZip, destDir + File.separator + zipEntry.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // If reading the next entry fails, the loop ends.
                zipEntry = inZip.getNextEntry();
            } catch (IOException e) {
                e.printStackTrace();
                zipEntry = null;
            }
        }
        try {
            // Closing the ZipInputStream also closes the stream it wraps.
            inZip.closeEntry();
            inZip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates missing parent folders, then overwrites the file with everything read from ins in
     * 1024-byte chunks until read returns no bytes. ins is left open, so a zip stream can move on
     * to its next entry.
     */
    public static void copyFile2where(InputStream ins, String where) throws Exception {
        File tfile = new File(where);
        File fileParent = tfile.getParentFile();
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        try (FileOutputStream fout = new FileOutputStream(where)) {
            int count = 0;
            byte[] buffer = new byte[1024];
            while ((count = ins.read(buffer)) > 0) {
                fout.write(buffer, 0, count);
                fout.flush();
            }
        }
    }


    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED, printing each
     * checked network's state and type to standard output along the way. Returns false when there
     * is no ConnectivityManager or no network info.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        Context mcontext = activity.getApplicationContext();
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    // 判断当前网络状态是否为连接状态
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
