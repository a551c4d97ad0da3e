/*
 * Opens one shared SQLite connection to the conference database through a static helper, creating
 * all tables from SCHEMA when the file is first made. getInstance rebuilds the helper only when a
 * different application context arrives. getInstanceWithAttachedDB adds the user database to that
 * connection once, creating its scanned-objects table if needed. Both methods are synchronized on
 * the class, so the shared fields change under one lock.
 */
package com.dralatix.quickstart.activerecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The conference database, ConferenceDB.db, created with its tables when missing. The user's own
 * data, UserInfoDB.db, is attached to it as UserInfoDB on request.
 */
public class Database extends SQLiteOpenHelper {

	public static final String DB_NAME = "ConferenceDB.db";
	private static final String USER_DB_NAME = "UserInfoDB.db";

	public interface TABLES_INFO {
		enum TABLES {
			Exhibitors, Documents;

			/** The name that other rows, such as landmarks, refer to this table's rows by. */
			public String getObjectName() {
				// Exhibitors gives exhibitors and Documents gives documents.
				return Character.toLowerCase(name().charAt(0)) + name().substring(1);
			}
		}
	}

	private static final String[] SCHEMA = {
		"CREATE TABLE Exhibitors (_id INTEGER PRIMARY KEY, exhibitorId TEXT, address TEXT, boothNumber TEXT, city TEXT, country TEXT, description TEXT, category TEXT, categoryOrder INTEGER, company TEXT, email TEXT, imageUrl TEXT, location TEXT, mainContactEmail TEXT, mainContactFirstName TEXT, mainContactLastName TEXT, mainContactPhone TEXT, mainContactTitle TEXT, phone TEXT, sortOrder INTEGER, state TEXT, url TEXT, zipCode TEXT, qmActive INTEGER DEFAULT 1)",
		"CREATE TABLE ExhibitorCategorys (_id INTEGER PRIMARY KEY, exhibitorCategoryId TEXT, trackId TEXT, category TEXT, parentID TEXT DEFAULT '', sortOrder INTEGER, qmActive INTEGER DEFAULT 1)",
		"CREATE TABLE ExhibitorCategoryLinks (_id INTEGER PRIMARY KEY, exhibitorId TEXT, exhibitorCategoryId TEXT, qmActive INTEGER DEFAULT 1)",
		"CREATE TABLE Tracks (_id INTEGER PRIMARY KEY, trackId TEXT, title TEXT, sortOrder INTEGER, qmActive INTEGER DEFAULT 1)",
		"CREATE TABLE Events (_id INTEGER PRIMARY KEY, eventId TEXT, trackId TEXT, title TEXT, startTime TEXT, qmActive INTEGER DEFAULT 1)",
		"CREATE TABLE Documents (_id INTEGER PRIMARY KEY, documentId TEXT, title TEXT, unlockCode TEXT DEFAULT '', publish INTEGER DEFAULT 1, qmActive INTEGER DEFAULT 1)",
		"CREATE TABLE ExhibitorDocumentLinks (_id INTEGER PRIMARY KEY, DocumentId TEXT, exhibitorId TEXT, qmActive INTEGER DEFAULT 1)",
		"CREATE TABLE Maps (_id INTEGER PRIMARY KEY, mapId TEXT, title TEXT)",
		"CREATE TABLE Landmarks (_id INTEGER PRIMARY KEY, mapId TEXT, tableId TEXT, tableReference TEXT)",
		"CREATE TABLE Literals (_id INTEGER PRIMARY KEY, key TEXT, value TEXT)" };

	private static Database sDatabase;
	private static Context sContext;
	private static boolean sAttached;

	private Database(Context context) {
		// Version 1 with no cursor factory; onCreate runs when the database is new.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Statements run in order within the helper's creation transaction, so a failing one
		// leaves no partial schema.
		for (String statement : SCHEMA) {
			db.execSQL(statement);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The conference database of the running application. */
	public static synchronized SQLiteDatabase getInstance(Context context) {
		Context application = context.getApplicationContext();
		// Comparing application contexts rather than the caller's keeps activities from reopening
		// the database; a new application closes the old helper first.
		if (sContext != application) {
			if (sDatabase != null) sDatabase.close();
			sDatabase = new Database(application);
			sContext = application;
			// A new connection starts without the attachment, so the flag is cleared with it.
			sAttached = false;
		}
		// After the first call, getWritableDatabase returns the helper's cached open connection.
		return sDatabase.getWritableDatabase();
	}

	/**
	 * The conference database with UserInfoDB.db attached as UserInfoDB, which is attached once
	 * and holds the objects the user has scanned.
	 */
	public static synchronized SQLiteDatabase getInstanceWithAttachedDB(Context context, String dbName) {
		SQLiteDatabase db = getInstance(context);
		if (!sAttached) {
			// The file path is passed as a parameter, and SQLite creates the user database file if
			// it does not exist.
			db.execSQL("ATTACH DATABASE ? AS UserInfoDB",
					new Object[] { context.getDatabasePath(USER_DB_NAME).getPath() });
			db.execSQL("CREATE TABLE IF NOT EXISTS UserInfoDB.MyScannedObjects (_id INTEGER PRIMARY KEY, attendeeId TEXT, objectId TEXT, objectType TEXT, qmActive INTEGER DEFAULT 1)");
			sAttached = true;
		}
		return db;
	}
}
