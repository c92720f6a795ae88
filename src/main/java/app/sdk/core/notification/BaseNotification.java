/*
 * Turns a string-keyed payload into an Android Notification and serves as the base for the other
 * notification specs. createNotification reads each setting from the payload under a key taken
 * from the static strings table. It checks the message text, defaults, icon and context, and
 * returns null when any required one is missing. It then chooses the Notification.Builder path
 * (API 11 and up) or the old Notification constructor. Subclasses take part through buildViews
 * (custom content), applyTo (old path only) and an overridden build. The static block fills
 * strings and logTag once, when the class is loaded, before any of these methods can run.
 */
package app.sdk.core.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.sdk.core.Actions;
import app.sdk.core.log.Logger;
import lib.kit.base.common.util.BitmapLoader;
import network.instrument.JsonObjectInstrumentation;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for notification builders. Given a payload map, builds the corresponding notification for the
 * context.
 */
@NBSInstrumented
public class BaseNotification implements NotificationSpec {
    /**
     * Set by the static block to the first string it produces, separate from the strings table,
     * and used as the tag for every Logger call in this class.
     */
    public static final String logTag;

    /**
     * Produces the final Notification from a configured builder; SimpleNotification overrides this
     * to apply its own defaults, icon and flags just before the notification is built.
     */
    public Notification build(Notification.Builder builder) {
        Notification notification = null;
        // Builder.build() exists only from API 16; older levels must use getNotification(), which
        // gives the same result.
        if (Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    /**
     * Returns null, rather than throwing, when the text is missing or empty, when Actions.context
     * is null, or when no icon can be resolved. Each payload key is an entry of the strings table,
     * so changing a table index changes which key is read.
     */
    @Override
    public Notification createNotification(Map<String, String> extras) {
        // The title falls back to Actions.defaultTitle when the payload has no title key, but a
        // title key mapped to null still yields a null title.
        String title = Actions.defaultTitle;
        String text = "";
        if (extras.containsKey(strings[2])) {
            text = extras.get(strings[2]);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing text key and an empty
        // value are both rejected here.
        if (TextUtils.isEmpty(text)) {
            Logger.warn(logTag, strings[6]);
            return null;
        }
        if (extras.containsKey(strings[8])) {
            title = extras.get(strings[8]);
        }
        String bigText = "";
        if (extras.containsKey(strings[24])) {
            bigText = extras.get(strings[24]);
        }
        String listLinesJson = "";
        if (extras.containsKey(strings[11])) {
            listLinesJson = extras.get(strings[11]);
        }

        // Zero means no priority is applied; a value that is not a number is ignored and leaves it
        // at zero.
        int priority = 0;
        if (extras.containsKey(strings[13])) {
            try {
                priority = Integer.parseInt(extras.get(strings[13]));
            } catch (NumberFormatException ignored) {
            }
        }

        String channelId = "";
        if (extras.containsKey(strings[21])) {
            channelId = extras.get(strings[21]);
        }

        String bigImageUrl = "";
        if (extras.containsKey(strings[15])) {
            bigImageUrl = extras.get(strings[15]);
        }
        // -1 equals Notification.DEFAULT_ALL, so a missing or unparsable value ends up as all
        // defaults.
        int defaults = -1;
        if (extras.containsKey(strings[17])) {
            try {
                defaults = Integer.parseInt(extras.get(strings[17]));
            } catch (NumberFormatException ignored) {
            }
        }
        // Accepts -1 (DEFAULT_ALL) up to 7 (sound 1, vibrate 2 and lights 4 combined). For
        // example, 3 (sound and vibrate) is kept, while 9 or -5 is replaced by DEFAULT_ALL.
        if (defaults < Notification.DEFAULT_ALL
                || defaults > (Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_VIBRATE)) {
            defaults = Notification.DEFAULT_ALL;
        }

        // The context comes from the shared Actions.context, not from a subclass's own context
        // field. A null context would make getResources and the builder fail, so the method stops
        // here.
        Context context = Actions.context;
        if (context == null) {
            Logger.error(logTag, strings[18]);
            return null;
        }
        Resources res = context.getResources();

        // Icon lookup runs in this order: a named resource in the app package (resource name and
        // type come from the table), then Actions.defaultIcon, then the application's own icon.
        // getIdentifier and defaultIcon both signal "none" with 0.
        int iconRes = res.getIdentifier(strings[19], strings[16], Actions.context.getPackageName());
        if (iconRes == 0) {
            iconRes = Actions.defaultIcon;
            if (iconRes == 0) {
                try {
                    ApplicationInfo appInfo = Actions.context.getPackageManager().getApplicationInfo(Actions.context.getPackageName(), 0);
                    iconRes = appInfo.icon;
                    Logger.info(logTag, strings[23]);
                } catch (Throwable t) {
                    Logger.info(logTag, strings[14], t);
                    return null;
                }
            }
        }

        // Null from the base class means the builder's standard title and text layout is used;
        // subclasses return a custom layout filled with this text and title.
        RemoteViews views = buildViews(text, title);

        if (Build.VERSION.SDK_INT >= 11) {

            // The message text also serves as the ticker text.
            Notification.Builder builder = new Notification.Builder(Actions.context).setContentTitle(title).setContentText(text).setTicker(text).setSmallIcon(iconRes);

            // Expanded styles and priority exist only from API 16. Each setStyle call replaces the
            // previous style, so when several are given the last one set wins: the big picture
            // beats the inbox list, which beats big text.
            if (Build.VERSION.SDK_INT >= 16) {
                if (!TextUtils.isEmpty(bigText)) {
                    Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
                    bigTextStyle.bigText(bigText);
                    builder.setStyle(bigTextStyle);
                }
                // The payload value is a JSON object, and each of its values becomes one inbox
                // line; the keys only fix the order in which JSONObject returns them.
                if (!TextUtils.isEmpty(listLinesJson)) {
                    Notification.InboxStyle listStyle = new Notification.InboxStyle();
                    try {
                        JSONObject json = JsonObjectInstrumentation.parseJsonObject(listLinesJson);
                        int l = 0;
                        Iterator<String> iter = json.keys();
                        while (iter.hasNext()) {
                            ++l;
                            String key = iter.next().toString();
                            listStyle.addLine(json.optString(key));
                        }
                        // The summary is table entry 0, then the line count, then table entry 10;
                        // for example, an object with 3 keys puts 3 between the two entries.
                        listStyle.setSummaryText(strings[0] + l + strings[10]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    builder.setStyle(listStyle);
                }

                if (!TextUtils.isEmpty(bigImageUrl)) {
                    Logger.info(logTag, strings[3] + bigImageUrl);
                    try {
                        Notification.BigPictureStyle imgStyle = new Notification.BigPictureStyle();
                        // BitmapLoader.load runs on the calling thread. If it fails or runs out of
                        // memory, the error is only logged and whatever style was set before stays
                        // in place.
                        imgStyle.bigPicture(BitmapLoader.load(bigImageUrl));
                        builder.setStyle(imgStyle);
                    } catch (OutOfMemoryError err) {
                        Logger.warn(logTag, strings[4]);
                        err.printStackTrace();
                    } catch (Exception e) {
                        Logger.warn(logTag, strings[9]);
                        e.printStackTrace();
                    }
                }

                // Payload values 2, 1, -1 and -2 map to MAX, HIGH, LOW and MIN; any other non-zero
                // number, for example 5, falls to PRIORITY_DEFAULT.
                if (priority != 0) {
                    switch (priority) {
                    case 2:
                        builder.setPriority(Notification.PRIORITY_MAX);
                        break;
                    case 1:
                        builder.setPriority(Notification.PRIORITY_HIGH);
                        break;
                    case -1:
                        builder.setPriority(Notification.PRIORITY_LOW);
                        break;
                    case -2:
                        builder.setPriority(Notification.PRIORITY_MIN);
                        break;
                    default:
                        builder.setPriority(Notification.PRIORITY_DEFAULT);
                    }
                }
                // The channel is set by reflection: a class and a one-String-argument method, both
                // named by table entries, are looked up and invoked on the builder. Every failure
                // is only printed, so the notification is still built without a channel.
                if (!TextUtils.isEmpty(channelId)) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        try {
                            Class<?> builderClz = Class.forName(strings[7]);
                            Method setChannelMethod = builderClz.getDeclaredMethod(strings[1], String.class);
                            setChannelMethod.invoke(builder, channelId);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.warn(logTag, strings[5]);
                    }
                }
            }

            // A custom layout from buildViews replaces the standard content view; otherwise the
            // title and text given to the builder are shown.
            if (views != null) {
                builder.setContent(views);
            } else {
                Logger.info(logTag, strings[12]);
            }
            // The payload defaults are set first, so a subclass build, such as
            // SimpleNotification's, can replace them afterwards.
            builder.setDefaults(defaults);
            Notification notification = build(builder);
            return notification;

        } else { // Old code with Notification object.

            // Below API 11 there is no builder, so the legacy constructor takes the icon, the
            // ticker text and the current time in milliseconds.
            long when = System.currentTimeMillis();

            Notification notification = new Notification(iconRes, text, when);
            // applyTo runs before the payload defaults are assigned, so on this path the validated
            // payload defaults always overwrite any defaults set by a subclass.
            applyTo(notification);
            notification.defaults = defaults;

            if (title == null) {
                title = Actions.defaultTitle;
            }

            // Without a custom layout, a method named by table entries is looked up by reflection
            // and called with the context, title, text and a null PendingIntent. Any exception is
            // only printed and the notification is still returned.
            if (views != null) {
                notification.contentView = views;
            } else {
                Context context1 = Actions.context;
                try {
                    Class<?> notifClz = Class.forName(strings[20]);
                    Method setLatestEventInfoMethod = notifClz.getDeclaredMethod(strings[22], Context.class, CharSequence.class,
                            CharSequence.class, PendingIntent.class);
                    setLatestEventInfoMethod.invoke(notification, context1, title, text, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return notification;
        }
    }

    /**
     * Builds the {@link RemoteViews} to insert into the notification from the {@link android.content.Context} passed
     * with the constructor. Subclasses should return the view to show.
     *
     * @return The {@link RemoteViews} to insert into the {@link Notification} for this instance.
     */
    public RemoteViews buildViews(String text, String title) {
        // The base class supplies no custom layout; CustomViewNotification overrides this to build
        // its layout from the given text and title.
        return null;
    }

    @Override
    public String getName() {
        // No name here; SimpleNotification returns its name field instead.
        return null;
    }

    /**
     * Applies further settings of subclasses to a notification built without a builder.
     */
    public void applyTo(Notification build) {
    }

    @Override
    public String toString() {
        // Subclasses override this to describe their configuration.
        return "";
    }

    /**
     * Shared by this class and its subclasses. It is filled in the static block, and each index
     * stands for one payload key, log message or reflective name used above.
     */
    public static final String[] strings;

    // Decodes the string table; the first decoded value becomes the log tag.
    static {
        // Each pass turns the current source string into characters and transforms every character
        // in place. It interns the result and, guided by arrayIndex, stores it either as the log
        // tag or in the next slot of values. 26 results are produced in all: the tag plus 25 table
        // entries.
        String[] values = new String[25];
        String string = "";
        String tag = null;
        int stringIndex = 0;
        // Starting at 24 makes the first result go to the tag. After that, arrayIndex -1 routes
        // the next result to values[0].
        int arrayIndex = 24;

        decode:
        while (true) {
            final char[] chars = string.toCharArray();
            int length = chars.length;
            int charIndex = 0;
            int action;
            // action 1 means "transform the character at charIndex", and 0 means "check whether
            // the string is done". Strings longer than one character begin with the check.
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
                        // The key depends on the character's position modulo 5, so the keys repeat
                        // every five characters; for example, position 7 uses the key of case 2.
                        // Applying the same XOR again restores the input.
                        switch (i % 5) {
                            case 0:
                                key = 69;
                                break;
                            case 1:
                                key = 125;
                                break;
                            case 2:
                                key = 104;
                                break;
                            case 3:
                                key = 126;
                                break;
                            default:
                                key = 19;
                        }
                        chars[charIndex] = (char) (c ^ key);
                        ++i;
                        // Only one character is handled per pass; control goes back to the outer
                        // loop to decide whether more remain.
                        if (length != 0) {
                            break;
                        }
                        charIndex = length;
                    }
                    // i has already moved one past the character just transformed, so charIndex
                    // now points at the next one.
                    charIndex = i;
                    action = 0;
                    continue;
                }
                // Once every character has been transformed, the result is interned and stored.
                if (length <= charIndex) {
                    String string2 = new String(chars).intern();

                    // Every case writes one slot and sets the state for the next string. Case k
                    // writes values[k + 1], and the default case writes values[0].
                    switch (arrayIndex) {
                        case 0:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 1;
                            stringIndex = 2;
                            continue decode;
                        case 1:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 2;
                            stringIndex = 3;
                            continue decode;
                        case 2:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 3;
                            stringIndex = 4;
                            continue decode;
                        case 3:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 4;
                            stringIndex = 5;
                            continue decode;
                        case 4:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 5;
                            stringIndex = 6;
                            continue decode;
                        case 5:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 6;
                            stringIndex = 7;
                            continue decode;
                        case 6:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 7;
                            stringIndex = 8;
                            continue decode;
                        case 7:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 8;
                            stringIndex = 9;
                            continue decode;
                        case 8:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 9;
                            stringIndex = 10;
                            continue decode;
                        case 9:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 10;
                            stringIndex = 11;
                            continue decode;
                        case 10:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 11;
                            stringIndex = 12;
                            continue decode;
                        case 11:
                            values[stringIndex] = string2;
                            stringIndex = 13;
                            string = "";
                            arrayIndex = 12;
                            continue decode;
                        case 12:
                            values[stringIndex] = string2;
                            stringIndex = 14;
                            arrayIndex = 13;
                            string = "";
                            continue decode;
                        case 13:
                            values[stringIndex] = string2;
                            stringIndex = 15;
                            arrayIndex = 14;
                            string = "";
                            continue decode;
                        case 14:
                            values[stringIndex] = string2;
                            stringIndex = 16;
                            arrayIndex = 15;
                            string = "";
                            continue decode;
                        case 15:
                            values[stringIndex] = string2;
                            stringIndex = 17;
                            arrayIndex = 16;
                            string = "";
                            continue decode;
                        case 16:
                            values[stringIndex] = string2;
                            stringIndex = 18;
                            arrayIndex = 17;
                            string = "";
                            continue decode;
                        case 17:
                            values[stringIndex] = string2;
                            arrayIndex = 18;
                            string = "";
                            stringIndex = 19;
                            continue decode;
                        case 18:
                            values[stringIndex] = string2;
                            stringIndex = 20;
                            string = "";
                            arrayIndex = 19;
                            continue decode;
                        case 19:
                            values[stringIndex] = string2;
                            stringIndex = 21;
                            arrayIndex = 20;
                            string = "";
                            continue decode;
                        case 20:
                            values[stringIndex] = string2;
                            stringIndex = 22;
                            arrayIndex = 21;
                            string = "";
                            continue decode;
                        case 21:
                            values[stringIndex] = string2;
                            stringIndex = 23;
                            arrayIndex = 22;
                            string = "";
                            continue decode;
                        case 22:
                            values[stringIndex] = string2;
                            arrayIndex = 23;
                            string = "";
                            stringIndex = 24;
                            continue decode;
                        // The last slot, values[24], is filled here. Only then are strings and
                        // logTag published, and the loop exits.
                        case 23:
                            values[stringIndex] = string2;
                            strings = values;
                            logTag = tag;
                            break decode;
                        // Taken only for the first result, which becomes the log tag rather than a
                        // table entry.
                        case 24:
                            tag = string2;
                            arrayIndex = -1;
                            string = "";
                            continue decode;
                        default:
                            values[stringIndex] = string2;
                            string = "";
                            arrayIndex = 0;
                            stringIndex = 1;
                            continue decode;
                    }
                }
                // Characters remain, so the next pass transforms the next one.
                action = 1;
            }
        }
    }
}
