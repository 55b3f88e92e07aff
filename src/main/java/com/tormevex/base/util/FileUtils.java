/*
 * Copies a source file into one of two folders under the app cache and returns the copy's absolute
 * path, or null when opening, reading or writing fails. Both copy methods first call checkDirBase
 * so the target folder exists, then stream the source across in 1 KB chunks. They differ only in
 * the destination name: a millisecond timestamp for the translate folder, or a caller-given id for
 * the follow-read folder. getDiffix supplies the extension for both names.
 */
package com.tormevex.base.util;

import com.tormevex.base.ETApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Both paths are built when the class is first loaded, so the application instance must
     * already exist by then.
     */
    public static final String BASE_PATH = ETApplication.getInstance().getCacheDir() + "/tatatimes/translate";
    public static final String BASE_FOLLOW_PATH = ETApplication.getInstance().getCacheDir() + "/tatatimes/followread";

    //检查文件目录
    public static void checkDirBase(){
        File dir = new File(BASE_PATH);
        // If mkdirs fails, the later FileOutputStream open throws and the copy returns null.
        if(!dir.exists()){
            dir.mkdirs();
        }
        dir = new File(BASE_FOLLOW_PATH);
        if(!dir.exists()){
            dir.mkdirs();
        }
    }

    public static String copy(String srcFile){
        checkDirBase();
        try {
            // A copy of "rec/a.mp3" made at 12345 ms is named "12345.mp3".
            File dst = new File(BASE_PATH, System.currentTimeMillis() + getDiffix(srcFile));
            FileInputStream in = new FileInputStream(srcFile);
            FileOutputStream out = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            return dst.getAbsolutePath();
        } catch (FileNotFoundException ex) {
        } catch (IOException e) {
        }
        // Reached only after an exception was caught, so callers must handle null.
        return null;
    }

    public static String copyFollowTo(String srcFile,String followId){
        checkDirBase();
        try {
            // A repeated followId with the same extension gives the same name, and the
            // FileOutputStream truncates, so the newer copy replaces the older one.
            File dst = new File(BASE_FOLLOW_PATH, followId + getDiffix(srcFile));
            FileInputStream in = new FileInputStream(srcFile);
            FileOutputStream out = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            return dst.getAbsolutePath();
        } catch (FileNotFoundException ex) {
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Keeps the dot, so "a/b.mp3" gives ".mp3". A null name, or a name with no dot after the
     * last separator, falls back to ".wav".
     */
    public static String getDiffix(String filename){
        try{
            int dot = filename.lastIndexOf(".");
            // Comparing against the last separator ignores a dot in a folder name: for
            // "dir.v2/file" the dot is at 3 and the separator at 6, so ".wav" is returned.
            if (dot > filename.lastIndexOf(File.separator)) {
                return filename.substring(dot);
            }
        }catch (Exception ex){}

        return ".wav";
    }
}
