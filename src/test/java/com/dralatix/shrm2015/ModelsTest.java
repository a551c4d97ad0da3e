/*
 * Exercises the model classes directly against rows written by TestData.insert. It covers
 * exhibitor look-ups, sorting, text filters and map landmark filters, category look-ups, and which
 * documents count as unlocked for the attendee stored in shared preferences. Several ids contain
 * an apostrophe, so the look-ups must treat quotes as data. Cursors are read one column at a time
 * with TestData.column, which closes them.
 */
package com.dralatix.shrm2015;

import static com.dralatix.shrm2015.TestData.column;
import static com.dralatix.shrm2015.TestData.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.dralatix.quickstart.activerecord.Database;
import com.dralatix.quickstart.configuration.Globals;
import com.dralatix.quickstart.model.Exhibitor;
import com.dralatix.quickstart.model.ExhibitorCategory;
import com.dralatix.quickstart.model.ExhibitorDocument;
import com.dralatix.quickstart.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

	@Test
	public void exhibitorLookUpsFiltersAndLandmarkSearch() {
		// The apostrophe and capital in E'1 test quote handling and case. e3 is inactive, and only
		// e4 has a categoryOrder.
		long zest = insert("Exhibitors", "exhibitorId", "E'1", "company", "Zest", "country", "France", "location", "Hall B", "boothNumber", "220");
		insert("Exhibitors", "exhibitorId", "e2", "company", "acme", "country", "Spain", "location", "Hall A", "boothNumber", "101");
		insert("Exhibitors", "exhibitorId", "e3", "company", "Acme Old", "qmActive", "0");
		insert("Exhibitors", "exhibitorId", "e4", "company", "Early", "categoryOrder", "0", "boothNumber", "102");

		assertEquals("Zest", new Exhibitor("E'1").getDisplayName());
		assertEquals("E'1", new Exhibitor(zest).getObjectId());
		// e'1 matches E'1 despite case and gives its row id; an unknown id gives 0.
		assertEquals(zest, Exhibitor.getIdForExhibitorWithExhibitorId("e'1"));
		assertEquals(0, Exhibitor.getIdForExhibitorWithExhibitorId("none"));
		// Inactive Acme Old is left out. Lowercase acme comes first and Early, the only row with a
		// categoryOrder, comes last, though E precedes Z.
		assertEquals(Arrays.asList("acme", "Zest", "Early"),
				column(Exhibitor.getExhibitorsListSortedByCompany(), "company"));
		// The filters match part of the value, ignoring case, and keep inactive rows. ACME finds
		// Acme Old, fra finds France, and 10 finds booths 101 and 102.
		assertEquals(Arrays.asList("acme", "Acme Old"), column(Exhibitor.getExhibitorsFilterByName("ACME"), "company"));
		assertEquals(Arrays.asList("Zest"), column(Exhibitor.getExhibitorsFilterByCountry("fra"), "company"));
		assertEquals(Arrays.asList("acme"), column(Exhibitor.getExhibitorsFilterByLocation("Hall A"), "company"));
		assertEquals(Arrays.asList("acme", "Early"), column(Exhibitor.getExhibitorsFilterByNumberBooth("10"), "company"));
		assertEquals(Collections.emptyList(), column(Exhibitor.getExhibitorsFilterByName("O'Brien"), "company"));

		// No interactiveMapId literal: the plain name search.
		assertEquals(Arrays.asList("acme", "Acme Old", "Zest", "Early"),
				column(Exhibitor.getExhibitorsWithLandmarkFilterByName(""), "company"));
		// Once Literals names map m1, the name variant keeps only exhibitors with an exhibitors
		// landmark on m1. Zest's landmark is on m2 and Early's is a documents landmark.
		insert("Literals", "key", "interactiveMapId", "value", "m1");
		insert("Maps", "mapId", "m1");
		insert("Landmarks", "mapId", "m1", "tableId", "e2", "tableReference", "exhibitors");
		insert("Landmarks", "mapId", "m2", "tableId", "E'1", "tableReference", "exhibitors");
		insert("Landmarks", "mapId", "m1", "tableId", "e4", "tableReference", "documents");
		assertEquals(Arrays.asList("acme"), column(Exhibitor.getExhibitorsWithLandmarkFilterByName(""), "company"));
		// The booth variant is expected to keep Zest too, whose landmark is on m2, so only the
		// name variant limits rows to the configured map.
		assertEquals(Arrays.asList("acme", "Zest"),
				column(Exhibitor.getExhibitorsWithLandmarkFilterByBoothNumber(""), "company"));

		// Builds one Exhibitor per row, here the three active exhibitors.
		assertEquals(3, Exhibitor.getExhibitors(Exhibitor.getExhibitorsListSortedByCompany()).size());
		// The two-argument form reads the exhibitor id from the named column, here objectId
		// aliased in raw SQL.
		assertEquals("Zest", Exhibitor.getExhibitors(Database.getInstance(Globals.context)
				.rawQuery("SELECT exhibitorId AS objectId FROM Exhibitors WHERE _id = " + zest, null), "objectId")
				.get(0).getDisplayName());
	}

	@Test
	public void categoryLookUpsByTrackIdRowIdAndJson() throws Exception {
		long beta = insert("ExhibitorCategorys", "exhibitorCategoryId", "c1", "trackId", "t'1", "category", "Beta", "sortOrder", "1");
		insert("ExhibitorCategorys", "exhibitorCategoryId", "c2", "category", "Alpha", "sortOrder", "1");

		// The string constructor finds the category by its trackId t'1, and the object id it
		// reports is the exhibitorCategoryId.
		assertEquals("c1", new ExhibitorCategory("t'1").getObjectId());
		assertEquals("Beta", new ExhibitorCategory(beta).getString(ExhibitorCategory.Title));
		// The lenient org.json parser accepts the unquoted key and single quotes.
		assertEquals("c9", new ExhibitorCategory(new JSONObject("{exhibitorCategoryId: 'c9'}")).getObjectId());
		android.database.Cursor cursor = ExhibitorCategory.getAllExhibitorCategorys();
		// Reading position 1 before 0 shows that the constructor moves to the position it is
		// given. Alpha, inserted second, is row 0 though both have sortOrder 1.
		ExhibitorCategory second = new ExhibitorCategory(cursor, 1);
		ExhibitorCategory first = new ExhibitorCategory(cursor, 0);
		assertEquals(Arrays.asList("Alpha", "Beta"), Arrays.asList(first.getString("category"), second.getString("category")));
		// The rows are read through constructors rather than TestData.column, so the test closes
		// the cursor itself.
		cursor.close();
	}

	@Test
	public void documentsArePublicOrUnlockedByTheAttendeesScan() {
		insert("Exhibitors", "exhibitorId", "e1", "company", "Acme");
		insert("Exhibitors", "exhibitorId", "e2", "company", "Zest");
		// Guide is public, Brochure has an unlock code and Draft is unpublished. d1 and d3 belong
		// to Acme, d2 to Zest.
		long guide = insert("Documents", "documentId", "d1", "title", "Guide");
		insert("Documents", "documentId", "d2", "title", "Brochure", "unlockCode", "X1");
		insert("Documents", "documentId", "d3", "title", "Draft", "publish", "0");
		insert("ExhibitorDocumentLinks", "DocumentId", "d1", "exhibitorId", "e1");
		insert("ExhibitorDocumentLinks", "DocumentId", "d2", "exhibitorId", "e2");
		insert("ExhibitorDocumentLinks", "DocumentId", "d3", "exhibitorId", "e1");
		// commit writes synchronously, so the queries below already see attendee a1. a2's scan of
		// d2 must not unlock it for a1.
		Globals.context.getSharedPreferences(User.PREFERENCES, Context.MODE_PRIVATE).edit().putString(User.AttendeeId, "a1").commit();
		// The schema prefix names a database attached to the instance TestData.insert writes
		// through.
		insert("UserInfoDB.MyScannedObjects", "attendeeId", "a2", "objectId", "d2", "objectType", "exhibitorDocuments");

		assertEquals("Guide", new ExhibitorDocument(guide).getString("title"));
		assertEquals("Brochure", new ExhibitorDocument("d2").getString("title"));
		// Only Guide is unlocked. Brochure still needs a1's scan, and Draft is never listed, not
		// even for Acme.
		assertEquals(Arrays.asList("Guide"), column(ExhibitorDocument.getExistingUnlockedDocuments(false), "title"));
		assertEquals(1, ExhibitorDocument.getExistingUnlockedDocumentsCount(false));
		assertEquals(Collections.emptyList(), column(ExhibitorDocument.getExistingUnlockedDocumentsByExhibitorId("e2", false), "title"));
		assertEquals(Arrays.asList("Guide"), column(ExhibitorDocument.getExistingUnlockedDocumentsByExhibitorId("e1", false), "title"));

		// a1's own scan unlocks Brochure. The result also carries each document's company.
		insert("UserInfoDB.MyScannedObjects", "attendeeId", "a1", "objectId", "d2", "objectType", "exhibitorDocuments");
		assertEquals(Arrays.asList("Acme", "Zest"), column(ExhibitorDocument.getExistingUnlockedDocuments(false), "company"));
		assertEquals(2, ExhibitorDocument.getExistingUnlockedDocumentsCount(false));
		// For this data the flag does not change the count.
		assertEquals(2, ExhibitorDocument.getExistingUnlockedDocumentsCount(true));
		assertEquals(Arrays.asList("Brochure"), column(ExhibitorDocument.getExistingUnlockedDocumentsByExhibitorId("e2", false), "title"));
		// The document-or-company search matches zest by company and guide by title. The
		// company-only search matches acm but no title.
		assertEquals(Arrays.asList("Brochure"), column(ExhibitorDocument.searchExistingUnlockedDocumentsByDocumentOrCompanyName("zest", false), "title"));
		assertEquals(Arrays.asList("Guide"), column(ExhibitorDocument.searchExistingUnlockedDocumentsByDocumentOrCompanyName("guide", false), "title"));
		assertEquals(Collections.emptyList(), column(ExhibitorDocument.searchExistingUnlockedDocumentsByExhibitorCompany("guide", false), "title"));
		assertEquals(Arrays.asList("Guide"), column(ExhibitorDocument.searchExistingUnlockedDocumentsByExhibitorCompany("acm", false), "title"));
		assertFalse(new ExhibitorDocument("O'Brien").exists());
	}
}
