/*
 * Tracks pending tag and alias requests by sequence number and turns their replies or timeouts
 * into results. Requests go into one shared concurrent map through addRequest, which first times
 * out any entry older than 20 seconds. A receiver, registered once, passes replies to onReceive,
 * which removes the matching request, copies any returned tags or alias into it and hands it to
 * dispatchResult. Requests with protoType 0 are answered through their own callback; other types
 * are only logged there, or are forwarded as a broadcast to this app by dispatchOrBroadcast, or
 * are turned into a TagAliasResult by buildResult. After each reply the receiver is unregistered
 * once no request is pending.
 */
package app.notify;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.jpush.android.service.TagAliasReceiver;

import push.sdk.core.Actions;
import push.sdk.core.log.Logger;
import app.sdk.core.notification.NotificationCanceller;
import push.sdk.core.model.ResponseCallback;
import app.sdk.core.notification.TagAliasRequest;
import app.sdk.core.notification.TagAliasResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TagAliasManager {

    /**
     * Created lazily by getInstance; volatile so that a thread skipping the lock still sees a
     * fully built object.
     */
    public static volatile TagAliasManager instance;
    /**
     * Pending requests keyed by sequence; entries leave by reply, by timeout, or through a
     * callback dispatch.
     */
    public ConcurrentHashMap<Long, TagAliasRequest> requests;
    public static final Object lock = new Object();
    /**
     * Set only after a registration succeeds and cleared by unregisterReceiver; both methods check
     * it under the object's monitor.
     */
    public AtomicBoolean registered;
    /**
     * Built on first registration and dropped after a successful unregister, so the next
     * registration creates a new one.
     */
    public TagAliasReceiver receiver;

    /**
     * Entry 11 is the log tag for every message; the other entries are log text, the broadcast
     * actions and the intent extra keys.
     */
    public static final String[] strings;

    static {
        // Each entry goes through decode once at class load, and the interned results become the
        // shared table.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;
    }

    public TagAliasManager() {
        this.requests = new ConcurrentHashMap<>();
        this.registered = new AtomicBoolean(false);
    }

    /**
     * Double-checked locking: the unsynchronized test keeps later calls lock-free, and the second
     * test stops two racing threads from both creating an instance.
     */
    public static TagAliasManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TagAliasManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the element that toArray puts first, or null when the request is null, has no tags,
     * or that element is not a String (the cast failure is caught). Once a reply has replaced the
     * tags with a HashSet, "first" follows hash order, not insertion order.
     */
    public static String getFirstTag(TagAliasRequest request) {
        if (request == null) {
            Logger.warn(strings[11], strings[29]);
            return null;
        } else {
            try {
                if (request.tags != null && request.tags.size() > 0) {
                    return (String) (request.tags.toArray()[0]);
                }
            } catch (Throwable e) {
                Logger.info(strings[11], strings[28] + e);
            }

            return null;
        }
    }

    /**
     * Only protoType 0 requests get the code, alias and tags through their callback; other types
     * get only a warning here.
     */
    public static void dispatchResult(TagAliasRequest request, int errorCode) {
        Logger.info(strings[11], strings[26] + errorCode + strings[25] + request);
        if (request.protoType == 0) {
            ResponseCallback callback = request.callback;
            if (callback != null) {
                callback.onResult(errorCode, request.alias, request.tags);
            }
        } else {
            Logger.warn(strings[11], strings[24]);
        }

    }

    /**
     * The request is removed before its payload is read, so a second reply for the same sequence
     * finds nothing and returns null.
     */
    public final TagAliasResult buildResult(Intent intent) {
        // Missing extras fall back to sequence -1 and error code 0, so a reply without a code
        // counts as success.
        long requestSequence = intent.getLongExtra(strings[3], -1L);
        int errorCode = intent.getIntExtra(strings[7], 0);
        Logger.debug(strings[11], strings[1] + errorCode + strings[8] + requestSequence);
        TagAliasRequest request = getRequest(requestSequence);
        if (request == null) {
            Logger.warn(strings[11], strings[10] + requestSequence);
            return null;
        } else {
            getInstance().removeRequest(requestSequence);
            boolean isToTarget = false;
            // Returned tags, alias or check state are read only on success; a failed reply keeps
            // the values the request was made with.
            if (intent != null && errorCode == 0) {
                try {
                    if (request.action == 5) {
                        ArrayList tags;
                        if (request.protoType == 1) {
                            tags = intent.getStringArrayListExtra(strings[0]);
                            if (tags != null) {
                                request.tags = new HashSet(tags);
                                Logger.info(strings[11], strings[9] + request.tags);
                            }
                        } else if (request.protoType == 2) {
                            request.alias = intent.getStringExtra(strings[6]);
                            Logger.info(strings[11], strings[4] + request.tags);
                        }
                    } else if (request.action == 6) {
                        isToTarget = intent.getBooleanExtra(strings[2], false);
                    }
                } catch (Throwable e) {
                    Logger.info(strings[11], strings[5] + e);
                }
            }

            // Example: action 6, protoType 1, tags {"a"}, check extra true gives a result with
            // check tag "a", state true and the check operator set; any type other than 1 reports
            // only the alias.
            TagAliasResult tagAliasResult = new TagAliasResult();
            tagAliasResult.setErrorCode(errorCode);
            tagAliasResult.setSequence(request.sequence);
            if (request.protoType == 1) {
                if (request.action == 6) {
                    tagAliasResult.setCheckTag(getFirstTag(request));
                    tagAliasResult.setTagCheckStateResult(isToTarget);
                    tagAliasResult.setTagCheckOperator(true);
                } else {
                    tagAliasResult.setTags(request.tags);
                }
            } else {
                tagAliasResult.setAlias(request.alias);
            }

            return tagAliasResult;
        }
    }

    public final TagAliasRequest getRequest(long sequence) {
        return this.requests.get(sequence);
    }

    /**
     * Synchronized together with the flag, so concurrent callers register at most one receiver.
     */
    public final synchronized void registerReceiver(Context context) {
        if (!this.registered.get()) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addCategory(Actions.category);
                filter.addAction(strings[14]);
                filter.addAction(strings[17]);
                if (this.receiver == null) {
                    this.receiver = new TagAliasReceiver();
                }

                // From API 33 the not-exported flag is passed, so broadcasts from other apps do
                // not reach the receiver.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this.receiver, filter);
                }
                // Set only after registerReceiver returns; on failure the flag stays false and the
                // next call tries again.
                this.registered.set(true);
            } catch (Exception e) {
                Logger.fatal(strings[11], strings[18] + e.getMessage());
            }
        } else {
            Logger.info(strings[11], strings[19]);
        }

    }

    /**
     * A protoType 0 request is answered at once through its callback. Any other type becomes a
     * broadcast with the error code and sequence, and its request stays in the map.
     */
    public final void dispatchOrBroadcast(Context context, int errorCode, long sequence, TagAliasRequest request) {
        if (request != null) {
            if (request.protoType == 0) {
                ResponseCallback callback = request.callback;
                if (callback != null) {
                    callback.onResult(errorCode, request.alias, request.tags);
                    // Removal happens only when a callback exists; a protoType 0 request without
                    // one stays until removeExpired times it out.
                    this.removeRequest(sequence);
                }
            } else {
                try {
                    Logger.info(strings[11], strings[31]);
                    Intent intent = new Intent();
                    intent.addCategory(Actions.category);
                    intent.setAction(strings[33]);
                    // Limiting the broadcast to this package keeps it inside the app.
                    intent.setPackage(context.getPackageName());
                    // The type extra is 1 for protoType 1 and 2 for every other non-zero type.
                    if (request.protoType == 1) {
                        intent.putExtra(strings[30], 1);
                    } else {
                        intent.putExtra(strings[30], 2);
                    }

                    intent.putExtra(strings[7], errorCode);
                    intent.putExtra(strings[3], sequence);
                    context.sendBroadcast(intent);
                } catch (Throwable e) {
                    Logger.error(strings[11], strings[32] + e.getMessage());
                }
            }
        }

    }

    /**
     * A sequence already answered or removed only logs a warning, so a late timeout does not
     * notify twice.
     */
    public final void onTimeout(Context context, long sequence) {
        Logger.debug(strings[11], strings[27] + sequence);
        TagAliasRequest request = this.getRequest(sequence);
        if (request == null) {
            Logger.warn(strings[11], strings[10] + sequence);
        } else {
            dispatchResult(request, NotificationCanceller.ResponseCode.TIMEOUT);
            this.removeRequest(sequence);
        }

    }

    /**
     * The action strings[14] is treated as a timeout for the sequence; every other action is
     * handled as a reply carrying errorCode.
     */
    public final void onReceive(Context context, long requestSequence, int errorCode, Intent intent)
    {
        Logger.debug(strings[11], strings[16] + requestSequence + strings[13] + getInstance().requests);
        if (strings[14].equals(intent.getAction())) {
            this.onTimeout(context, requestSequence);
        } else {
            Logger.debug(strings[11], strings[15] + errorCode + strings[8] + requestSequence);
            TagAliasRequest request = this.getRequest(requestSequence);
            if (request == null) {
                Logger.warn(strings[11], strings[10] + requestSequence);
            } else {
                // Removed before the payload is read, so a duplicate reply only logs a warning.
                this.getInstance().removeRequest(requestSequence);
                if (intent != null) {
                    try {
                        if (request.action == 5) {
                            ArrayList tags;
                            if (request.protoType == 1) {
                                tags = intent.getStringArrayListExtra(strings[0]);
                                if (tags != null) {
                                    request.tags = new HashSet(tags);
                                    Logger.info(strings[11], strings[9] + request.tags);
                                }
                            } else if (request.protoType == 2) {
                                request.alias = intent.getStringExtra(strings[6]);
                                Logger.info(strings[11], strings[4] + request.tags);
                            }
                        } else if (request.action == 6) {
                            intent.getBooleanExtra(strings[2], false);
                        }
                    } catch (Throwable e) {
                        Logger.info(strings[11], strings[5] + e);
                    }
                }

                // The code passed in by the caller is reported, not one read from the intent.
                dispatchResult(request, errorCode);
            }
        }

        // Runs after every reply or timeout; the receiver is actually released only when the map
        // has become empty.
        this.unregisterReceiver(context);
    }

    /**
     * Expired entries are cleared first so stale requests do not pile up; reusing a sequence
     * replaces the earlier request.
     */
    public final void addRequest(Context context, Long sequence, TagAliasRequest request) {
        this.removeExpired(context);
        this.requests.put(sequence, request);
    }

    public final void removeRequest(long sequence) {
        this.requests.remove(sequence);
    }

    // Requests older than 20 seconds are answered with a timeout and dropped.
    public final void removeExpired(Context context) {
        if (this.requests != null && !this.requests.isEmpty()) {
            // Keys are collected first and timed out afterwards, so onTimeout removes entries only
            // after the map has been walked.
            ArrayList expired = new ArrayList();
            Iterator iterator = this.requests.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                TagAliasRequest request = (TagAliasRequest) entry.getValue();
                // Example: a request made 25 seconds ago is past the 20000 ms limit and is
                // answered with TIMEOUT.
                if (request.isTimedOut(20000L)) {
                    expired.add(entry.getKey());
                }
            }

            iterator = expired.iterator();

            while (iterator.hasNext()) {
                Long sequence = (Long) iterator.next();
                Logger.warn(strings[11], strings[12] + sequence);
                this.onTimeout(context, sequence);
            }
        }

    }

    /**
     * Expired requests are cleared first so they cannot keep the receiver registered.
     */
    public final synchronized void unregisterReceiver(Context context) {
        this.removeExpired(context);
        if (this.registered.get() && this.requests != null && this.requests.isEmpty()) {
            try {
                if (this.receiver != null) {
                    context.unregisterReceiver(this.receiver);
                    this.receiver = null;
                }
            } catch (IllegalArgumentException e) {
                Logger.info(strings[11], strings[23], e);
            } catch (Exception e) {
                Logger.info(strings[11], strings[22], e);
            }

            // Reset even when unregistering failed, so a later registerReceiver can try again.
            this.registered.set(false);
            Logger.debug(strings[11], strings[21]);
        } else {
            Logger.debug(strings[11], strings[20]);
        }

    }

    // XORs every char with a rotating five-value key and interns the result.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int keyIndex = index % 5;
            // The key position cycles with index % 5, so characters 0 and 5 use the same key
            // value.
            chars[index] = (char) (chars[index] ^ (keyIndex == 0 ? 92 : keyIndex == 1 ? 24 : keyIndex == 2 ? 40 : keyIndex == 3 ? 23 : 125));
            index++;
        } while (index < length);
        return new String(chars).intern();
    }
}
