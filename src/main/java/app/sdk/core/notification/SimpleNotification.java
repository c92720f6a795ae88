/*
 * Adds per-instance defaults, flags, a small icon and a name on top of the base notification, and
 * maps these settings to and from a separator-delimited configuration string. parse picks this
 * class or CustomViewNotification from the string's first field, then lets the instance's
 * loadFields read the remaining fields by position. On the builder path, build applies these
 * fields just before the notification is built. On the legacy path, applyTo sets them on the
 * Notification object. The strings2 table, filled once in the static block, provides the
 * separator, the type names and the default name.
 */
package app.sdk.core.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.os.Build;

import app.sdk.core.Actions;

/**
 * Simple notification without any views that simply reflect the message.
 */
public class SimpleNotification extends BaseNotification {
    /**
     * Stores the defaults to be set for the constructed notification. The value -2 leaves the builder's defaults
     * untouched.
     *
     * @see Notification#DEFAULT_ALL
     * @see Notification#defaults
     */
    public int defaults = -2;
    /**
     * Stores various flags for the notifications.
     *
     * @see Notification#FLAG_SHOW_LIGHTS
     * @see Notification#FLAG_AUTO_CANCEL
     * @see Notification#FLAG_ONGOING_EVENT
     * @see Notification#flags
     */
    public int flags = Notification.FLAG_AUTO_CANCEL;
    /**
     * Receives the context set with the constructor.
     */
    public Context context;

    /**
     * Holds the resource identifier of the icon to show
     */
    public int icon = Actions.defaultIcon;

    /**
     * Starts as table entry 0 and is replaced only by a configuration string with exactly five
     * fields.
     */
    public String name;

    /**
     * The context must not be <code>null</code>!
     *
     * @param context the application context
     */
    public SimpleNotification(Context context) {
        // The name is assigned before the null check, so the constructor throws before a null
        // context can be stored.
        name = strings2[0];
        if (context == null) {
            throw new IllegalArgumentException(strings2[1]);
        }
        this.context = context;
    }

    /**
     * Parses a configuration string. The first field selects the kind of notification, the remaining fields are
     * loaded through {@link #loadFields(String[])}.
     *
     * @return A {@link NotificationSpec} instance from the parameter.
     */
    public static NotificationSpec parse(final String input) {
        SimpleNotification notification;
        // String.split treats the separator as a regular expression. A string with fewer than four
        // fields makes loadFields fail with an index error, and a non-numeric field makes it fail
        // with NumberFormatException; both reach the caller.
        String[] params = input.split(strings2[5]);
        String type = params[0];
        if (strings2[3].equals(type)) {
            notification = new SimpleNotification(Actions.context);
        } else if (strings2[4].equals(type)) {
            notification = new CustomViewNotification(Actions.context);
        } else {
            // An unrecognised type falls back to a plain SimpleNotification rather than failing.
            notification = new SimpleNotification(Actions.context);
        }
        // The call is polymorphic, so a CustomViewNotification also reads its layout and view ids
        // from fields 5 to 10.
        notification.loadFields(params);
        return notification;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public Notification build(Notification.Builder builder) {
        // -2 is the "not set" value, and it keeps the defaults that createNotification already put
        // on the builder.
        if (defaults != -2) {
            builder.setDefaults(defaults);
        }
        // This replaces the small icon resolved in createNotification with this instance's icon.
        builder.setSmallIcon(icon);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // FLAG_SHOW_LIGHTS is always added to the configured flags; for example, the starting
        // FLAG_AUTO_CANCEL (16) becomes 17. Flags the builder set are overwritten.
        notification.flags = flags | Notification.FLAG_SHOW_LIGHTS;
        return notification;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void applyTo(Notification build) {
        // On the legacy path createNotification assigns the payload defaults after this call, so
        // the defaults set here do not last there. The flags and icon do last, and unlike in
        // build, FLAG_SHOW_LIGHTS is not added.
        if (defaults != -2) {
            build.defaults = defaults;
        }
        build.flags = flags;
        build.icon = icon;
    }

    /**
     * Loads this instance's own fields from the split configuration string.
     */
    public void loadFields(String[] params) throws NumberFormatException {
        // Fields 1 to 3 are positional. The type name in field 0 is skipped because parse has
        // already used it.
        defaults = Integer.parseInt(params[1]);
        flags = Integer.parseInt(params[2]);
        icon = Integer.parseInt(params[3]);
        // The name is taken only when there are exactly five fields; any other count keeps the
        // current name.
        if (5 == params.length) {
            name = params[4];
        }
    }

    /**
     * Returns a string created of all parameters that might be set through {@link #loadFields(String[])}.
     */
    public String toConfigString() {
        // Writes defaults, flags, icon and name joined by the separator, but without the type
        // field that parse expects first. With the starting values this gives -2, 16, the default
        // icon id and the default name.
        return "" + defaults + strings2[5] + flags + strings2[5] + icon + strings2[5] + name;
    }

    @Override
    public String toString() {
        // Prefixes the configuration with table entry 2.
        return strings2[2] + toConfigString();
    }

    /**
     * Six entries, filled by the static block below: entry 5 is the field separator, and entries 3
     * and 4 are the type names matched in parse.
     */
    public static final String[] strings2;

    // Decodes the string table used by this class.
    static {
        // This uses the same per-character, position-keyed XOR loop as in BaseNotification, with
        // its own five keys, and it has no separate tag. arrayIndex -1 sends the first result to
        // strings[0], and case k then writes strings[k + 1].
        String[] strings = new String[6];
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
                                key = 108;
                                break;
                            case 1:
                                key = 91;
                                break;
                            case 2:
                                key = 124;
                                break;
                            case 3:
                                key = 8;
                                break;
                            default:
                                key = 113;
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
                            string = "";
                            arrayIndex = 2;
                            stringIndex = 3;
                            continue decode;
                        case 2:
                            strings[stringIndex] = string2;
                            string = "";
                            arrayIndex = 3;
                            stringIndex = 4;
                            continue decode;
                        case 3:
                            strings[stringIndex] = string2;
                            string = "";
                            arrayIndex = 4;
                            stringIndex = 5;
                            continue decode;
                        case 4:
                            // Case 4 fills the last slot, strings[5], then publishes the table and
                            // ends the loop.
                            strings[stringIndex] = string2;
                            strings2 = strings;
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
