package app.loader.impl;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * What a DeviceLoader hands to onLoadFinished. params are the request inputs the screen put under
 * "loader_parameter"; ApiRequests fills status (1 success, 2 failure), data (the body string or a
 * parsed bean), errorMessage and, for the captcha image, bitmap.
 */
public class LoadResult {
    public HashMap params;
    /**
     * Stays 0 until ApiRequests sets 1 (success) or 2 (failure); a loader id with no case leaves
     * it 0.
     */
    public int status;
    public Object data;
    public String errorMessage;
    public Bitmap bitmap;

    public LoadResult() {
    }

    public LoadResult(HashMap params) {
        this.params = params;
    }
}
