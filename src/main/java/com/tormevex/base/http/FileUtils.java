/*
 * Static helpers that read text or bytes from files, hash a file to a 32-character hex MD5, delete
 * a file tree and track storage volumes. updateContext stores a Context that getDataPath uses.
 * updateDataPath fills the cached volume list from a scan of /mnt/ entries, and getDataPaths turns
 * that list into absolute path strings. Because the list starts out null, updateDataPath must run
 * before getDataPaths.
 */
package com.tormevex.base.http;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    private static Context mainContext;

    private final static String PHONE_DATA_PATH_NAME = "机身内存";

    private final static File defaultPath = Environment.getExternalStorageDirectory();

    private static List<File> dataPath;

    public static File destDir;

    public static File src;

    public static MoveDataCallback moveDataCallback;

    public interface MoveDataCallback {
        public void moveDataDone();
    }

    /**
     * Reads only the first line, decoded as UTF-8. Returns null if the file is empty, missing or
     * unreadable; errors are logged, not thrown.
     */
    public static String readFirstLineFromAbPath(String abPath) {

        File jsonFile = new File(abPath);

        BufferedReader reader = null;

        String result = null;

        try {

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(jsonFile), "utf-8"));

            result = reader.readLine();

        } catch (Exception e) {

            Log.w("fileutils", e);

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                    Log.w("fileutils", e2);
                }
            }
        }

        return result;

    }

    /**
     * Each line is appended with a trailing newline, so a file holding "a\r\nb" gives "a\nb\n".
     * Any failure returns "", never null.
     */
    public static String readFromAbsoluteFilePath(String abPath, String encoding) {

        File jsonFile = new File(abPath);

        BufferedReader reader = null;

        String result = "";

        try {

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(jsonFile), encoding));

            StringBuilder sb = new StringBuilder();

            String temp = null;

            String oper = "\n";

            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
                sb.append(oper);
            }

            result = sb.toString();

        } catch (Exception e) {

            Log.w("fileutils", e);

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                    Log.w("fileutils", e2);
                }
            }
        }

        return result;

    }

    public static byte[] readByte(File f) throws IOException {
        FileInputStream in = new FileInputStream(f);
        try {
            // The array is sized from available() and filled by a single read call, so its length
            // is the count available() reported once the stream was opened.
            byte[] data = new byte[in.available()];
            in.read(data);
            return data;
        } finally {
            in.close();
        }
    }

    /**
     * 计算文件MD5代码
     *
     * @param path 路径
     * @return MD5
     */
    public static String getFileMD5(String path) {
        // Returns null for a null path and for any failure while opening or reading the file.
        if (path == null) {
            return null;
        }
        File file = new File(path);
        byte[] buffer = new byte[1024];
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            return null;
        }
        // Signum 1 makes the digest a positive number. toString(16) drops leading zeros, so a
        // digest whose first byte is 0x0a comes out as 31 digits starting "a", and the loop pads
        // it back to "0a...".
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String hex = bigInt.toString(16);
        while (hex.length() < 32) {
            hex = "0" + hex;
        }
        return hex;
    }

    /**
     * Children are deleted before their directory, because File.delete removes only empty
     * directories. A null listFiles result counts as empty, and delete failures are ignored.
     */
    public static void delete(File f) {
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                File[] files = f.listFiles();
                if (files == null || files.length == 0) {
                    f.delete();
                    return;
                } else {
                    for (int i = 0; i < files.length; i++) {
                        delete(files[i]);
                    }
                    f.delete();
                }
            }
        }
    }

    public static void updateContext(Context context) {
        mainContext = context;
    }

    public static File getDefaultPath() {
        return defaultPath;
    }

    /**
     * Replaces the cached list with a fresh scan, which can list defaultPath more than once if
     * several /mnt/ entries match it.
     */
    public static void updateDataPath() {
        dataPath = getExternalStorageDirectories();
        if (dataPath.size() == 0) {
            dataPath.add(mainContext.getDir("", 0));
        }
    }

    /**
     * Throws NullPointerException if updateDataPath has never run, since dataPath is still null.
     */
    public static String[] getDataPaths() {
        String[] arr = new String[dataPath.size()];
        for (int i = 0; i < dataPath.size(); i++) {
            arr[i] = dataPath.get(i).getAbsolutePath();
        }
        return arr;
    }

    /**
     * Returns the parent of the app's files directory, or the external storage root when no
     * context has been stored.
     */
    public static File getDataPath() {
        if (mainContext == null) {
            return defaultPath;
        }
        return mainContext.getFilesDir().getParentFile();
    }

    private static List<File> getExternalStorageDirectories() {
        return getExternalStorageDirectoriesBeyondApi8();
    }

    @TargetApi(9)
    private static List<File> getExternalStorageDirectoriesBeyondApi8() {
        int i;

        ArrayList<File> files = new ArrayList<File>();

        // Each direct child of /mnt/ is a candidate volume; listFiles returns null if the
        // directory cannot be listed.
        File storages = new File("/mnt/");
        File datas[] = storages.listFiles();

        File primaryDir = defaultPath;

        // The primary volume's total and usable bytes are read once, then compared with each
        // candidate to spot the same volume seen under /mnt/.
        long primary_total = primaryDir.getTotalSpace();
        long primary_using = primaryDir.getUsableSpace();

        boolean existPrimary = false;

        if (datas != null) {
            for (i = 0; i < datas.length; i++) {
                File now_file = datas[i];
                long now_total = now_file.getTotalSpace();

                // Volumes under 2,000,000,000 total bytes are skipped, as are volumes that are not
                // both readable and writable.
                if (now_total < 2000000000L) continue;

                if (!now_file.canRead()) continue;
                if (!now_file.canWrite()) continue;

                long now_using = now_file.getUsableSpace();

                // same size and free space as the primary storage: treat it as the primary volume
                if ((primary_total == now_total) && (primary_using == now_using)) {
                    files.add(defaultPath);
                    existPrimary = true;
                } else {
                    files.add(now_file);
                }

            }
        }

        // defaultPath is always in the result: it is appended last when no mount matched it, so
        // two qualifying non-primary volumes yield three entries.
        if (files.size() == 0) {
            files.add(defaultPath);
        } else {
            if (!existPrimary) files.add(defaultPath);
        }

        return files;
    }

}
