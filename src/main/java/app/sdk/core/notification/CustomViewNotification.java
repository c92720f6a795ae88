package app.sdk.core.notification;

import android.content.Context;
import android.widget.RemoteViews;

import app.sdk.core.Actions;

/**
 * Extends the base notification with a layout and some view accessors.
 */
public class CustomViewNotification extends SimpleNotification {
    /**
     * Holds the layout resource identifier for the notification.
     */
    public int layoutId;
    /**
     * Holds the id of the view ({@link ImageView}) to show the notifications notification icon.
     */
    public int iconViewId;
    /**
     * Holds the id of the text view ({@link TextView}) to show the notifications title.
     */
    public int titleViewId;
    /**
     * Holds the id of the text view ({@link TextView}) to show the notifications message.
     */
    public int textViewId;
    /**
     * Holds the resource identifier of the icon to show in the notification view.
     */
    public int iconResId = Actions.defaultIcon;
    /**
     * Id of the {@link TextView} which must show the time of the notification.
     */
    public int timeViewId;

    /**
     * Constructor requires a context for super class functionality.
     */
    public CustomViewNotification(Context context) {
        super(context);
    }

    @Override
    public RemoteViews buildViews(String text, String title) {
        RemoteViews view = new RemoteViews(context.getPackageName(), layoutId);

        view.setTextViewText(titleViewId, title);
        view.setImageViewResource(iconViewId, iconResId);
        view.setTextViewText(textViewId, text);
        if (timeViewId != 0) {
            view.setLong(timeViewId, strings3[0], System.currentTimeMillis());
        }

        return view;
    }

    @Override
    public final void loadFields(String[] cols) throws NumberFormatException {
        super.loadFields(cols);
        layoutId = Integer.parseInt(cols[5]);
        iconViewId = Integer.parseInt(cols[6]);
        titleViewId = Integer.parseInt(cols[7]);
        textViewId = Integer.parseInt(cols[8]);
        iconResId = Integer.parseInt(cols[9]);
        if (cols.length == 11) {
            timeViewId = Integer.parseInt(cols[10]);
        }
    }

    @Override
    public final String toConfigString() {
        String c = super.toConfigString() + strings3[1] + layoutId + strings3[1] + iconViewId + strings3[1] + titleViewId + strings3[1] + textViewId + strings3[1] + iconResId + strings3[1] + timeViewId;
        return c;
    }

    @Override
    public String toString() {
        return strings3[2] + toConfigString();
    }

    public static final String[] strings3;

    // Decodes the string table used by this class.
    static {
        String[] strings = new String[3];
        String string = "";
        int stringIndex = 0;
        int arrayIndex = -1;

        decode:
        while (true) {
            final char[] chars = string.toCharArray();
            int length = chars.length;
            int charIndex = 0;
            int action;
            if (length <= 1) {
                action = 1;
            } else {
                action = 0;
            }

            while (true) {
                if (action != 0) {
                    int i = charIndex;
                    while (true) {
                        char c = chars[charIndex];
                        int key;
                        switch (i % 5) {
                            case 0:
                                key = 66;
                                break;
                            case 1:
                                key = 34;
                                break;
                            case 2:
                                key = 111;
                                break;
                            case 3:
                                key = 64;
                                break;
                            default:
                                key = 37;
                        }
                        chars[charIndex] = (char) (c ^ key);
                        ++i;
                        if (length != 0) {
                            break;
                        }
                        charIndex = length;
                    }
                    charIndex = i;
                    action = 0;
                    continue;
                }
                if (length <= charIndex) {
                    String string2 = new String(chars).intern();

                    switch (arrayIndex) {
                        case 0:
                            strings[stringIndex] = string2;
                            string = "";
                            arrayIndex = 1;
                            stringIndex = 2;
                            continue decode;
                        case 1:
                            strings[stringIndex] = string2;
                            strings3 = strings;
                            break decode;
                        default:
                            strings[stringIndex] = string2;
                            string = "";
                            arrayIndex = 0;
                            stringIndex = 1;
                            continue decode;
                    }
                }
                action = 1;
            }
        }
    }
}
