/*
 * Reduces the configuration locale to one of three language tags.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

public abstract class LocaleUtil {

    private static final String LANGUAGE_TAG_SIMPLIFIED_CHINESE = "zh_CN";
    private static final String LANGUAGE_TAG_TRADITIONAL_CHINESE = "zh_TW";
    private static final String LANGUAGE_TAG_ENGLISH = "en";


    /**
     * Joins language and country with an underscore and matches only exact pairs. A Taiwan Chinese
     * locale gives "zh_TW", but "zh_HK", or "zh_" with no country, falls back to "en" like any
     * non-Chinese locale.
     */
    public static String getLanguageTag(Context context) {
        String tag = LANGUAGE_TAG_ENGLISH;
        Configuration config = context.getResources().getConfiguration();
        String languageState = config.locale.getCountry();
        String appLanguage = config.locale.getLanguage() + "_" + languageState;

        switch (appLanguage) {
            case "zh_CN":
                tag = LANGUAGE_TAG_SIMPLIFIED_CHINESE;

                break;
            case "zh_TW":
                tag = LANGUAGE_TAG_TRADITIONAL_CHINESE;

                break;
            default:
                break;
        }

        return tag;
    }
}
