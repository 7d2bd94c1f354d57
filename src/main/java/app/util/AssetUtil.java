package app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class AssetUtil {
    public static final sync.AssetLock lock = new sync.AssetLock();

    /**
     * Line breaks are dropped while the file is joined. On IOException, whatever was read so far
     * is returned, possibly empty. The reader is closed before returning.
     */
    public static String readAssetFile(Context cx, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = cx.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    sb.append(line);
                }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
