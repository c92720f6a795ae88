/*
 * Holds one event row as plain fields with setters and getters. EventDatabase.readRecord fills it
 * from cursor columns 1 to 7, and toString joins the fields with seven texts rebuilt once in a
 * static initializer.
 */
package app.usage.db;

public final class EventRecord {

    /**
     * The seven label texts filled by the static block; toString uses each once, in the order 6,
     * 5, 0, 1, 4, 3, 2.
     */
    public static final String[] strings;
    /**
     * readRecord fills this from cursor column 1.
     */
    public long createdAt;
    public int kind;
    public int state;
    public int flag;
    public String text;
    public long startTime;
    public long endTime;

    /**
     * Sets every number to 0 and text to an empty string rather than null, so toString has a value
     * for each field before any setter runs.
     */
    public EventRecord() {
        super();
        this.createdAt = 0;
        this.kind = 0;
        this.state = 0;
        this.flag = 0;
        this.text = "";
        this.startTime = 0;
        this.endTime = 0;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setKind(final int kind) {
        this.kind = kind;
    }

    public final void setCreatedAt(final long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setText(final String text) {
        this.text = text;
    }

    public final int getKind() {
        return this.kind;
    }

    public final void setState(final int state) {
        this.state = state;
    }

    public final void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    public final int getState() {
        return this.state;
    }

    public final void setFlag(final int flag) {
        this.flag = flag;
    }

    public final void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public final String getText() {
        return this.text;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public final String toString() {
        // Each label comes before its field: strings[6] before createdAt, [5] before kind, [0]
        // before state, [1] before flag, [4] before text, [3] before startTime and [2] before
        // endTime.
        return new StringBuilder(EventRecord.strings[6]).append(this.createdAt).append(EventRecord.strings[5]).append(this.kind).append(EventRecord.strings[0]).append(this.state).append(EventRecord.strings[1]).append(this.flag).append(EventRecord.strings[4]).append(this.text).append(EventRecord.strings[3]).append(this.startTime).append(EventRecord.strings[2]).append(this.endTime).append("").toString();
    }

    // Decodes the obfuscated texts used by toString().
    static {
        // Uses the same scheme as EventDatabase's table: each rebuilt text goes to the next of
        // seven slots. State -1 fills slot 0, and state 5 fills slot 6 and publishes the array.
        final String[] decoded = new String[7];
        String encoded = "";
        int state = -1;
        // length is the next slot index, not a count; it is declared outside the loop so it
        // carries over between passes.
        int length = 0;
        outer:
        while (true) {
            final char[] chars = encoded.toCharArray();
            final int numOfChars = chars.length;
            int index;
            int pending;
            if (numOfChars <= 1) {
                index = 0;
                pending = 1;
            } else {
                index = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    // The XOR key is picked by position mod 5: 127, 45, 77, 59, then 87 for
                    // remainder 4. The character at index 6 (6 mod 5 = 1) uses 45.
                    int keyIndex = index;
                    while (true) {
                        final char ch = chars[index];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 127;
                                break;
                            case 1:
                                key = 45;
                                break;
                            case 2:
                                key = 77;
                                break;
                            case 3:
                                key = 59;
                                break;
                            default:
                                key = 87;
                                break;
                        }
                        chars[index] = (char) (ch ^ key);
                        ++keyIndex;
                        if (numOfChars != 0) {
                            break;
                        }
                        index = numOfChars;
                    }
                    index = keyIndex;
                    pending = 0;
                    continue;
                }
                // The complete string is interned and stored; every state except 5 then sets a new
                // encoded value and breaks back to re-read it.
                if (numOfChars <= index) {
                    final String value = new String(chars).intern();
                    switch (state) {
                        case 0: {
                            decoded[length] = value;
                            encoded = "";
                            state = 1;
                            length = 2;
                            break;
                        }
                        case 1: {
                            decoded[length] = value;
                            encoded = "";
                            state = 2;
                            length = 3;
                            break;
                        }
                        case 2: {
                            decoded[length] = value;
                            encoded = "";
                            state = 3;
                            length = 4;
                            break;
                        }
                        case 3: {
                            decoded[length] = value;
                            encoded = "";
                            state = 4;
                            length = 5;
                            break;
                        }
                        case 4: {
                            decoded[length] = value;
                            length = 6;
                            encoded = "";
                            state = 5;
                            break;
                        }
                        case 5: {
                            decoded[length] = value;
                            // strings is assigned only here, after all seven slots are filled, so
                            // toString sees a complete array.
                            strings = decoded;
                            break outer;
                        }
                        default: {
                            decoded[length] = value;
                            encoded = "";
                            state = 0;
                            length = 1;
                            break;
                        }
                    }
                    break;
                }
                pending = 1;
            }
        }
    }
}
