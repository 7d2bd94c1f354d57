/*
 * Manages the app's picture folders under the application-specific external DCIM directory, and
 * deletes files and directory trees. getAlbumDir builds the root folder named by FILE_ROOT_DIR and
 * creates it if needed. getCropImageDir and getTakePhotoDir each place one subfolder beneath that
 * root, so both depend on the root resolving first. Directory paths returned here end with a
 * separator.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.elvenia.axentbathbleconnect.MyApplication;

import java.io.File;

public abstract class FileUtils {
    public static final String FILE_ROOT_DIR = "axentclub";
    public static final String TAKE_PHOTO_DIR = "take_photo";
    public static final String CROP_IMAGE_DIR = "crop_image";

    /**
     * Deletes everything inside path but keeps the directory itself; an empty directory counts as
     * success, and the result does not reflect whether each child was actually removed.
     */
    public static boolean clearDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File dir = new File(path);

        if (!dir.exists()) {
            return false;
        }

        if (!dir.isDirectory()) {
            return false;
        }

        try {
            File[] files = dir.listFiles();

            if (files == null || files.length == 0) {
                return true;
            }

            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i].getAbsolutePath());
            }
        } catch (Exception e) {
            LogUtil.logDebug("FileSystemUtil", e.toString());
            return false;
        }

        return true;
    }

    /**
     * Children go before their directory because File.delete removes only empty directories. A
     * true result means a delete was attempted, since the values returned by delete are not
     * checked. False comes from an empty path, a missing file, an exception, or a path that is
     * neither a file nor a directory.
     */
    public static boolean deleteRecursively(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);

        if (!file.exists()) {
            return false;
        }

        try {
            if (file.isFile()) {
                file.delete();

                return true;
            } else if (file.isDirectory()) {
                File[] list = file.listFiles();

                for (int i = 0; i < list.length; i++) {
                    deleteRecursively(list[i].getAbsolutePath());
                }

                file.delete();

                return true;
            }
        } catch (Exception e) {
            LogUtil.logDebug("FileSystemUtil", e.toString());

            return false;
        }

        return false;
    }

    public static String getAlbumDir() {
        Context context = MyApplication.getInstance().getApplicationContext();
        String path = context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        path += FILE_ROOT_DIR + "/";

        // Returns null only when the folder neither exists nor can be created.
        if (isExistingDir(path)) {
            return path;
        } else if (createDirectory(path)) {
            return path;
        }

        return null;
    }

    public static String getCropImageDir() {
        String rootDir = getAlbumDir();

        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }

        String path = rootDir + CROP_IMAGE_DIR + File.separator;

        // Unlike getAlbumDir, this returns the path even when createDirectory fails, so the result
        // alone does not prove the folder exists.
        if (isExistingDir(path)) {
            return path;
        }

        createDirectory(path);

        return path;
    }

    public static String getTakePhotoDir() {
        String rootDir = getAlbumDir();

        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }

        String path = rootDir + TAKE_PHOTO_DIR + File.separator;

        if (isExistingDir(path)) {
            return path;
        }

        createDirectory(path);

        return path;
    }

    public static boolean isExistingDir(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }

        File file = new File(dir);

        return file.exists() && file.isDirectory();
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);

        return file.exists();
    }

    public static boolean createDirectory(String dir) {
        File file = new File(dir);

        // True if the path is already a directory or if mkdirs creates it along with any missing
        // parents; a plain file at the path gives false.
        return (file.exists() && file.isDirectory()) || file.mkdirs();
    }
}
