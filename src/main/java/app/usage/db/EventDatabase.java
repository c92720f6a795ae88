/*
 * Keeps event rows in one SQLite table keyed by an app id, on top of BaseDatabase. A static
 * initializer first rebuilds the table name, column names, SQL statements and log texts into
 * strings and columns, and the database methods index into those arrays. One shared instance comes
 * from getInstance. The write methods, getAllIds and findRecord wrap their work in beginOperation
 * and endOperation of the same read or write kind. queryActive and queryExpired skip that guard
 * and return an open Cursor, which readRecord can turn into an EventRecord.
 */
package app.usage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.usage.log.Logger;
import network.instrument.SqlInstrumentation;

@NBSInstrumented
public final class EventDatabase extends BaseDatabase {
    /**
     * Single shared instance. It is volatile so that a thread reading it outside the lock sees a
     * fully built object under the double-checked locking in getInstance.
     */
    public static volatile EventDatabase instance;
    /**
     * Monitor that guards creation of instance.
     */
    public static final Object lock = new Object();

    /**
     * Projection used by findRecord, queryActive and queryExpired. Entry 0 is built on its own;
     * entries 1 to 7 are strings 15, 12, 13, 11, 10, 14 and 16, so cursor column i lines up with
     * what readRecord reads.
     */
    public static final String[] columns;
    /**
     * The 25 rebuilt texts. Their indexes are fixed by the order of the state machine below, so
     * changing that order changes which text every method uses.
     */
    public static final String[] strings;

    // Decodes the obfuscated string table and builds the column list from it.
    static {
        // Results are stored in slot order 0 to 24. The state value trails the slot by one, and
        // state -1 takes the default branch for slot 0.
        String[] table = new String[25];
        String[] firstTable = null;
        String encoded = "";
        int state = -1;
        outer:
        while (true) {
            // slot is declared inside the outer loop so that the continue outer after state 23
            // restarts it at 0 for the eight-entry columns table.
            int slot = 0;
            while (true) {
                // Each pass re-reads encoded, which each state sets before the next pass.
                char[] chars = encoded.toCharArray();
                int numOfChars = chars.length;
                int index;
                int pending;
                // Both branches start at index 0; pending only decides whether the first character
                // is transformed before the end check.
                if (numOfChars <= 1) {
                    index = 0;
                    pending = 1;
                } else {
                    index = 0;
                    pending = 0;
                }
                while (true) {
                    if (pending != 0) {
                        // Transforms one character per pass by XOR with a key picked by position
                        // mod 5: 41, 119, 47, 84 or 63 for remainders 0 to 4. For example, the
                        // character at index 7 (7 mod 5 = 2) is XORed with 47.
                        int keyIndex = index;
                        while (true) {
                            char ch = chars[index];
                            int mod = keyIndex % 5;
                            chars[index] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 63 : 84 : 47 : 119 : 41));
                            keyIndex++;
                            if (numOfChars != 0) {
                                break;
                            }
                            index = numOfChars;
                        }
                        index = keyIndex;
                        pending = 0;
                        continue;
                    }
                    // Once index reaches the length, the whole string has been transformed; it is
                    // interned and filed according to the current state.
                    if (numOfChars <= index) {
                        String value = new String(chars).intern();
                        switch (state) {
                            case 0:
                                table[slot] = value;
                                encoded = "";
                                state = 1;
                                slot = 2;
                                break;
                            case 1:
                                table[slot] = value;
                                encoded = "";
                                state = 2;
                                slot = 3;
                                break;
                            case 2:
                                table[slot] = value;
                                encoded = "";
                                state = 3;
                                slot = 4;
                                break;
                            case 3:
                                table[slot] = value;
                                encoded = "";
                                state = 4;
                                slot = 5;
                                break;
                            case 4:
                                table[slot] = value;
                                encoded = "";
                                state = 5;
                                slot = 6;
                                break;
                            case 5:
                                table[slot] = value;
                                encoded = "";
                                state = 6;
                                slot = 7;
                                break;
                            case 6:
                                table[slot] = value;
                                encoded = "";
                                state = 7;
                                slot = 8;
                                break;
                            case 7:
                                table[slot] = value;
                                slot = 9;
                                encoded = "";
                                state = 8;
                                break;
                            case 8:
                                table[slot] = value;
                                state = 9;
                                encoded = "";
                                slot = 10;
                                break;
                            case 9:
                                table[slot] = value;
                                encoded = "";
                                state = 10;
                                slot = 11;
                                break;
                            case 10:
                                table[slot] = value;
                                encoded = "";
                                state = 11;
                                slot = 12;
                                break;
                            case 11:
                                table[slot] = value;
                                encoded = "";
                                state = 12;
                                slot = 13;
                                break;
                            case 12:
                                table[slot] = value;
                                encoded = "";
                                state = 13;
                                slot = 14;
                                break;
                            case 13:
                                table[slot] = value;
                                encoded = "";
                                state = 14;
                                slot = 15;
                                break;
                            case 14:
                                table[slot] = value;
                                slot = 16;
                                encoded = "";
                                state = 15;
                                break;
                            case 15:
                                table[slot] = value;
                                slot = 17;
                                state = 16;
                                encoded = "";
                                break;
                            case 16:
                                table[slot] = value;
                                slot = 18;
                                state = 17;
                                encoded = "";
                                break;
                            case 17:
                                table[slot] = value;
                                slot = 19;
                                state = 18;
                                encoded = "";
                                break;
                            case 18:
                                table[slot] = value;
                                slot = 20;
                                state = 19;
                                encoded = "";
                                break;
                            case 19:
                                table[slot] = value;
                                slot = 21;
                                state = 20;
                                encoded = "";
                                break;
                            case 20:
                                table[slot] = value;
                                slot = 22;
                                state = 21;
                                encoded = "";
                                break;
                            case 21:
                                table[slot] = value;
                                slot = 23;
                                state = 22;
                                encoded = "";
                                break;
                            case 22:
                                table[slot] = value;
                                slot = 24;
                                state = 23;
                                encoded = "";
                                break;
                            // After the 25th entry, the full table is kept in firstTable and a
                            // fresh eight-entry array is started; continue outer resets slot to 0.
                            case 23:
                                table[slot] = value;
                                firstTable = table;
                                table = new String[8];
                                state = 24;
                                encoded = "";
                                continue outer;
                            case 24:
                                // value fills columns[0]. The other seven entries reuse references
                                // already held in strings, so both arrays share those texts.
                                table[slot] = value;
                                table[1] = firstTable[15];
                                table[2] = firstTable[12];
                                table[3] = firstTable[13];
                                table[4] = firstTable[11];
                                table[5] = firstTable[10];
                                table[6] = firstTable[14];
                                table[7] = firstTable[16];
                                strings = firstTable;
                                columns = table;
                                break outer;
                            default:
                                table[slot] = value;
                                encoded = "";
                                state = 0;
                                slot = 1;
                                break;
                        }
                        // Leaves the character loop so that the next pass picks up the new encoded
                        // value.
                        break;
                    }
                    // Index is still short of the length, so the next pass transforms the
                    // character at index.
                    pending = 1;
                }
            }
        }
    }

    /**
     * Hands strings[20], a null and the number 1 to BaseDatabase.
     */
    public EventDatabase(Context context) {
        super(context, strings[20], null, 1);
    }

    /**
     * The unsynchronized check keeps later calls lock-free. The second check inside lock stops two
     * threads that both saw null from building two instances.
     */
    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Stores the application context, so the shared instance does not keep the
                    // caller's context, such as an Activity, alive.
                    instance = new EventDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Reads the distinct values of column strings[15], which insertRecord fills with appId, from
     * table strings[4], then runs statement strings[21] on the writable database. Returns null
     * when the read guard refuses or no rows come back; three rows give an int[3] filled at cursor
     * positions 0, 1 and 2. Errors are printed, and the array built so far, or null, is returned.
     */
    public final int[] getAllIds() {
        int[] rs = null;
        Cursor cursor = null;
        if (beginOperation(false)) {
            boolean isWrite = false;
            try {
                // An empty selection string with no arguments selects every row.
                String[] projection = {strings[15]};
                SQLiteDatabase readableDatabase = getReadableDatabase();
                String table = strings[4];
                if (!(readableDatabase instanceof SQLiteDatabase)) {
                    cursor = readableDatabase.query(true, table, projection, "", null, null, null, null, null);
                } else {
                    cursor = SqlInstrumentation.query(readableDatabase, true, table, projection, "", null, null, null,
                            null, null);
                }
                // getCount sizes the array up front, so getPosition can serve as the array index
                // while moveToNext walks the rows.
                if (cursor != null && cursor.getCount() > 0) {
                    rs = new int[cursor.getCount()];
                    cursor.moveToFirst();
                    do {
                        rs[cursor.getPosition()] = cursor.getInt(0);
                    } while (cursor.moveToNext());
                }
                // The write step runs only after the ids are copied. isWrite records that its
                // guard succeeded, so the finally block ends a write operation only if one was
                // begun.
                if (beginOperation(true)) {
                    isWrite = true;
                    String sql = strings[21];
                    SQLiteDatabase writableDatabase = getWritableDatabase();
                    if (!(writableDatabase instanceof SQLiteDatabase)) {
                        writableDatabase.execSQL(sql);
                    } else {
                        SqlInstrumentation.execSQL(writableDatabase, sql);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed and the read operation ended on every path, including after
                // an exception.
                if (null != cursor) {
                    cursor.close();
                }
                endOperation(false);
                if (isWrite) {
                    endOperation(true);
                }
            }
        }
        return rs;
    }

    /**
     * Runs statement strings[2] on the database. A failure is logged with strings[1] and
     * strings[0] and swallowed, so creation does not throw.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            String sql = strings[2];
            if (!(db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                SqlInstrumentation.execSQL(db, sql);
            }
        } catch (Exception ex) {
            Logger.log(strings[1], strings[0]);
        }
    }

    /**
     * Runs strings[22] and then onCreate, whatever the old and new versions are. An exception from
     * the first statement is not caught here, unlike one raised inside onCreate.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        String sql = strings[22];
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SqlInstrumentation.execSQL(db, sql);
        }
        this.onCreate(db);
    }

    /**
     * Stores appId, text, start and end, and writes the fixed values 1, 0 and 0 into columns
     * strings[12], strings[13] and strings[11]. Returns the row id from insert, or 0 when the
     * write guard refuses or an exception is printed.
     */
    public final long insertRecord(long appId, int kind, int state, int flag, String text, long start, long end) {
        long rowId = 0;
        if (beginOperation(true)) {
            try {
                ContentValues value = new ContentValues();
                value.put(strings[15], appId);
                value.put(strings[12], 1);
                value.put(strings[13], 0);
                value.put(strings[11], 0);
                value.put(strings[10], text);
                value.put(strings[14], start);
                value.put(strings[16], end);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String table = strings[4];
                // Goes through SqlInstrumentation when the handle is a SQLiteDatabase, otherwise
                // calls insert directly; insert itself reports -1 when the row cannot be added.
                rowId = !(writableDatabase instanceof SQLiteDatabase) ? writableDatabase.insert(table, null, value)
                        : SqlInstrumentation.insert(writableDatabase, table, null, value);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endOperation(true);
            }
        }
        return rowId;
    }

    /**
     * Rewrites the columns of the rows selected by strings[3] followed by appId, taking kind and
     * state from the arguments and 0 for strings[11]. Returns the count of updated rows widened to
     * long, or 0 when the guard refuses or an exception is printed.
     */
    public final long updateRecord(long appId, int kind, int state, int flag, String text, long start, long end) {
        long rowId = 0;
        if (beginOperation(true)) {
            try {
                // The id is appended straight into the selection text, so no selection arguments
                // are passed; for appId 42 the clause is strings[3] followed by 42.
                String where = strings[3] + appId;
                ContentValues value = new ContentValues();
                value.put(strings[15], appId);
                value.put(strings[12], kind);
                value.put(strings[13], state);
                value.put(strings[11], 0);
                value.put(strings[10], text);
                value.put(strings[14], start);
                value.put(strings[16], end);
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String table = strings[4];
                rowId = !(writableDatabase instanceof SQLiteDatabase)
                        ? writableDatabase.update(table, value, where, null)
                        : SqlInstrumentation.update(writableDatabase, table, value, where, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endOperation(true);
            }
        }
        return rowId;
    }

    /**
     * Deletes the rows matching strings[3] followed by appId and returns how many were removed; 0
     * also covers a refused guard or a printed exception.
     */
    public final int deleteRecord(long appId) {
        int rs = 0;
        if (beginOperation(true)) {
            try {
                String where = strings[3] + appId;
                SQLiteDatabase writableDatabase = getWritableDatabase();
                String table = strings[4];
                rs = !(writableDatabase instanceof SQLiteDatabase) ? writableDatabase.delete(table, where, null)
                        : SqlInstrumentation.delete(writableDatabase, table, where, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endOperation(true);
            }
        }
        return rs;
    }

    /**
     * Unlike the other methods, a refused read guard throws an Exception carrying strings[7], and
     * query errors reach the caller after cleanup.
     */
    public final EventRecord findRecord(long appId, int pkgFlag) throws Exception {
        Cursor cursor = null;
        if (!beginOperation(false)) {
            throw new Exception(strings[7]);
        } else {
            try {
                // The selection is strings[3], then the id, then strings[6] and strings[5],
                // appended in that order.
                StringBuilder where = new StringBuilder();
                where.append(strings[3]);
                where.append(appId);
                where.append(strings[6]);
                where.append(strings[5]);
                SQLiteDatabase readableDatabase = getReadableDatabase();
                String table = strings[4];
                cursor = !(readableDatabase instanceof SQLiteDatabase)
                        ? readableDatabase.query(true, table, columns, where.toString(), null, null, null, null, null)
                        : SqlInstrumentation.query(readableDatabase, true, table, columns, where.toString(), null, null,
                                null, null, null);
                // readRecord reads the current row, so the cursor is moved onto the first row
                // before it is handed over.
                if (cursor != null) {
                    cursor.moveToFirst();
                }
                // The return value is built before the finally block closes the cursor, so the
                // record holds copied values rather than a live cursor.
                return readRecord(cursor);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endOperation(false);
            }
        }
    }

    /**
     * Maps cursor columns 1 to 7 onto the record; column 0 of columns is not read, and index 1,
     * which feeds createdAt, is the column insertRecord fills with appId. The caller must have
     * positioned the cursor on a row. A null or empty cursor logs strings[9] and returns null, and
     * a read failure logs strings[8] with the message and also returns null.
     */
    public static EventRecord readRecord(final Cursor cursor) {
        if (cursor != null && cursor.getCount() != 0) {
            try {
                final EventRecord record = new EventRecord();
                record.setCreatedAt(cursor.getLong(1));
                record.setKind(cursor.getInt(2));
                record.setState(cursor.getInt(3));
                record.setFlag(cursor.getInt(4));
                record.setText(cursor.getString(5));
                record.setStartTime(cursor.getLong(6));
                record.setEndTime(cursor.getLong(7));
                Logger.i(strings[1], record.toString());
                return record;
            } catch (final Exception e) {
                e.getStackTrace();
                Logger.e(strings[1], strings[8] + e.getMessage());
                return null;
            }
        }
        Logger.w(strings[1], strings[9]);
        return null;
    }

    /**
     * The selection is strings[23], the literal 1, strings[17], then startTime. Runs without
     * beginOperation, and the caller owns the open cursor and must close it; a failure logs
     * strings[24] and returns null.
     */
    public final Cursor queryActive(int kind, long startTime) {
        Cursor cursor;
        StringBuilder where = new StringBuilder();
        where.append(strings[23]);
        where.append(1);
        where.append(strings[17]);
        where.append(startTime);
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            String table = strings[4];
            cursor = !(readableDatabase instanceof SQLiteDatabase)
                    ? readableDatabase.query(true, table, columns, where.toString(), null, null, null, null, null)
                    : SqlInstrumentation.query(readableDatabase, true, table, columns, where.toString(), null, null,
                            null, null, null);
        } catch (Exception e) {
            Logger.e(strings[1], strings[24] + e.getMessage());
            cursor = null;
        }
        return cursor;
    }

    /**
     * The selection puts now plus 300000 after strings[19] and now after strings[17]; for now =
     * 1,000,000 the numbers appended are 1,300,000 and then 1,000,000. The caller owns and closes
     * the returned cursor, and null means the query failed and strings[18] was logged.
     */
    public final Cursor queryExpired(final long now, final long period) {
        Cursor cursor;
        StringBuilder where = new StringBuilder();
        where.append(strings[19]);
        where.append(300000L + now);
        where.append(strings[17]);
        where.append(now);
        {
            // Set before the try so that a failing query leaves null.
            cursor = null;
            try {
                SQLiteDatabase readableDatabase = getReadableDatabase();
                String table = strings[4];
                cursor = !(readableDatabase instanceof SQLiteDatabase)
                        ? readableDatabase.query(true, table, columns, where.toString(), null, null, null, null, null)
                        : SqlInstrumentation.query(readableDatabase, true, table, columns, where.toString(), null,
                                null, null, null, null);
            } catch (Exception e) {
                Logger.e(strings[1], strings[18] + e.getMessage());
            }
        }
        return cursor;
    }
}
