/*
 * Executes the SQL file one statement at a time on the app's database before the launcher is
 * built. It then prints each visible launcher text on its own line.
 */
package com.dralatix.shrm2015;

import android.database.sqlite.SQLiteDatabase;

import com.dralatix.quickstart.activerecord.Database;
import com.dralatix.quickstart.configuration.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in Robolectric, after loading the SQL file named by -Dconference.sql, if any, and
 * prints what the launcher screen lists. Not part of the tests: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String sql = System.getProperty("conference.sql");
		if (sql != null) {
			SQLiteDatabase db = Database.getInstance(Globals.context);
			// Splits where a semicolon is followed by optional whitespace and a newline, so each
			// statement must end its line with the semicolon; the last one needs no newline.
			for (String statement : new String(Files.readAllBytes(Paths.get(sql)), "UTF-8").split(";\\s*\n")) {
				// Whitespace-only pieces are skipped.
				if (!statement.trim().isEmpty()) db.execSQL(statement);
			}
		}
		LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
		for (String title : TestData.texts(activity.getListView())) {
			System.out.println(title);
		}
	}
}
