package app.util;

import com.weltevex.meishan.modal.DebugRequestBean;

import java.util.ArrayList;

/**
 * Shared texts and intent-extra keys. Screens use several names for one key; each name holds the
 * same value so an extra put under one is read under the other.
 */
public class AppConstants {

    /** Shown for a missing value. */
    public static final String emptyPlaceholder = "--";
    public static final String EMPTY_TEXT = emptyPlaceholder;
    public static final String DEFAULT_TEXT = emptyPlaceholder;
    public static final String DEFAULT_VALUE = emptyPlaceholder;
    public static final String PLACEHOLDER = emptyPlaceholder;
    public static final String EMPTY = emptyPlaceholder;

    /** Intent extra: the title of the opened page. */
    public static final String titleKey = "title";
    public static final String KEY_TITLE = titleKey;
    public static final String EXTRA_TITLE = titleKey;

    /** Intent extra: the address a web page opens. */
    public static final String webUrlKey = "url";
    public static final String KEY_URL = webUrlKey;
    public static final String EXTRA_URL = webUrlKey;

    /** The JSON of the last request, for the debug log. */
    public static String lastText;

    /** Each request of this run with its answer, for DebugLogActivity. */
    public static final ArrayList<DebugRequestBean> REQUEST_LOGS = new ArrayList<>();
}
