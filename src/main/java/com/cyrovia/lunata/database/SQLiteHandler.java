package com.cyrovia.lunata.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Local store for the signed-in employee. getUserDetails reads only the first row, so only one row
 * is expected at a time.
 */
public class SQLiteHandler extends SQLiteOpenHelper {
    private static final String TAG = SQLiteHandler.class.getSimpleName();

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 7;

    // Database Name
    private static final String DATABASE_NAME = "overhaul";

    // Login table name
    private static final String TABLE_USER = "user";

    // Login Table Columns names
    public static final String KEY_ID_PEGAWAI = "id";
    /**
     * The values of these constants equal the literal keys used in the map returned by
     * getUserDetails.
     */
    public static final String KEY_ID_JABATAN = "id_jabatan";
    public static final String KEY_NAMA = "nama";
    public static final String KEY_NIP = "nip";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NO_TELP= "no_telp";
    public static final String KEY_PHOTO = "photo";
    public static final String KEY_ID_BIDANG = "id_bidang";
    public static final String KEY_ID_SEKTOR = "id_sektor";
    public static final String KEY_PASSWORD = "password";

    public SQLiteHandler(Context context) {
        // Raising DATABASE_VERSION runs onUpgrade, which drops the user table, so the saved user
        // row is lost.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order is relied on: getUserDetails reads columns by index 0 to 9 in this
        // order. id is the primary key and nip is UNIQUE, so a second row with either value fails
        // to insert.
        String CREATE_LOGIN_TABLE = "CREATE TABLE " + TABLE_USER + "("
                + KEY_ID_PEGAWAI + " TEXT PRIMARY KEY,"
                + KEY_ID_JABATAN + " TEXT,"
                + KEY_NAMA + " TEXT,"
                + KEY_NIP + " TEXT UNIQUE,"
                + KEY_EMAIL + " TEXT,"
                + KEY_NO_TELP + " TEXT,"
                + KEY_PHOTO + " TEXT,"
                + KEY_ID_BIDANG + " TEXT,"
                + KEY_ID_SEKTOR + " TEXT,"
                + KEY_PASSWORD + " TEXT"
                + ")";
        db.execSQL(CREATE_LOGIN_TABLE);

        Log.d(TAG, "Database tables created");
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);

        // Create tables again
        onCreate(db);
    }

    /**
     * Storing user details in database
     * */
    public void addUser(String
                                id_pegawai,
                        String id_jabatan,
                        String nama,
                        String nip,
                        String email,
                        String no_telp,
                        String photo,
                        String id_bidang,
                        String id_sektor,
                        String password
    ) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID_PEGAWAI, id_pegawai); // id_pegawai
        values.put(KEY_ID_JABATAN, id_jabatan); // id_jabatan
        values.put(KEY_NAMA, nama); // nama
        values.put(KEY_NIP, nip); // nip
        values.put(KEY_EMAIL, email); // email
        values.put(KEY_NO_TELP, no_telp);
        values.put(KEY_PHOTO,photo);
        values.put(KEY_ID_BIDANG, id_bidang);
        values.put(KEY_ID_SEKTOR, id_sektor);
        values.put(KEY_PASSWORD, hash(password));

        // Inserting Row
        long id = db.insert(TABLE_USER, null, values);
        db.close(); // Closing database connection

        // id is the new rowid, or -1 when the insert failed, for example on a duplicate id or nip.
        // The failure is only logged.
        Log.d(TAG, "New user inserted into sqlite: " + id);
    }

    // Only a salted PBKDF2 hash of the password is stored, as "salt:hash" in Base64.
    private static String hash(String password) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Getting user data from database
     * */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        String selectQuery = "SELECT  * FROM " + TABLE_USER;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Move to first row
        cursor.moveToFirst();
        // An empty table returns an empty map rather than null. With several rows, only the first
        // is read.
        if(cursor.getCount() > 0){
            // Indexes follow the CREATE TABLE column order because the query selects *. Index 9 is
            // the password's salted hash.
            user.put("id", cursor.getString(0));
            user.put("id_jabatan", cursor.getString(1));
            user.put("nama", cursor.getString(2));
            user.put("nip", cursor.getString(3));
            user.put("email", cursor.getString(4));
            user.put("no_telp", cursor.getString(5));
            user.put("photo", cursor.getString(6));
            user.put("id_bidang", cursor.getString(7));
            user.put("id_sektor", cursor.getString(8));
            user.put("password", cursor.getString(9));
        }
        cursor.close();
        db.close();
        // Log without the password
        HashMap<String, String> logged = new HashMap<>(user);
        // The copy keeps the password hash in the returned map. KEY_PASSWORD equals the literal
        // "password" key put above, so only the logged copy drops it.
        logged.remove(KEY_PASSWORD);
        Log.d(TAG, "Fetching user from Sqlite: " + logged.toString());

        return user;
    }

    /**
     * Delete all rows of the user table
     * */
    public void deleteUsers() {
        // Removes every row, not just the current user's.
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.delete(TABLE_USER, null, null);
        db.close();

        Log.d(TAG, "Deleted all user info from sqlite");
    }

}
