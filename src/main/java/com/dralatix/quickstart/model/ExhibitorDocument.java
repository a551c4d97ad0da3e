/*
 * Queries exhibitor documents together with the exhibitors that own them, and separates the
 * documents the current attendee may see from the full published set. Each query joins the
 * documents table to the document link table and to Exhibitors, keeps rows that are active and
 * published, and orders them by lowercased company, then title. When getAllDocuments is false, it
 * also left-joins the attendee's scanned objects, so only documents this attendee has scanned, or
 * documents with an empty unlockCode, remain. Each query first obtains the database instance with
 * ConferenceDB.db attached, and the scanned-objects table is addressed with the UserInfoDB prefix.
 */
package com.dralatix.quickstart.model;

import android.database.Cursor;

import com.dralatix.quickstart.activerecord.ActiveRecord;
import com.dralatix.quickstart.activerecord.Database;
import com.dralatix.quickstart.configuration.Globals;

public class ExhibitorDocument extends Document{
	
	/**
	 * The raw SQL below also names this table and the exhibitors table directly (documents.title,
	 * exhibitors.company), so those strings depend on the enum names.
	 */
	private static final String TABLE_NAME = Database.TABLES_INFO.TABLES.Documents.toString();
	public static final String UnlockCode = "unlockCode";
	
	public ExhibitorDocument() {
		super(TABLE_NAME);
	}

	/**
	 * Loads by the documentId column, with single quotes in objectId doubled.
	 */
	public ExhibitorDocument(String objectId) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder()
			.setSelect("*")
			.setFrom(TABLE_NAME)
			.setWhere("documentId='" + escapeQuotes(objectId) + "'")
			.execute();
	}
	
	public ExhibitorDocument(Long id) {
		super(TABLE_NAME);
		mCursor = new QueryBuilder()
			.setSelect("*")
			.setFrom(TABLE_NAME)
			.setWhere("_id=" + id)
			.execute();
	}
	
	/**
	 * Counts documents using the same joins and filters as the list queries. Column 0 of the
	 * result holds count(*), and the cursor is closed before the number is returned.
	 */
	public static int getExistingUnlockedDocumentsCount(boolean getAllDocuments) {
		Database.getInstanceWithAttachedDB(Globals.context, "ConferenceDB.db");
		String scannedObjectsTable = "UserInfoDB."+MyScannedObject.TABLE_NAME;
		// The attendee id is turned into text and quoted, so id 42 becomes attendeeId='42'.
		String attendeeIdStr = ("attendeeId='"+escapeQuotes(String.valueOf(User.getUserAttendeeId()))+"'");
		String objectTypeStr = "objectType='exhibitorDocuments'";
		String whereScannedStr = "("+attendeeIdStr+" AND "+objectTypeStr+")";
		// A linked document whose unlockCode is the empty string counts as public and is visible
		// without a scan.
		String publicDocWhere = "("+ExhibitorDocumentLink.TABLE_NAME+".DocumentId = "+TABLE_NAME+".documentId and "+TABLE_NAME+".unlockCode = '')";
		QueryBuilder qb = new QueryBuilder(Globals.context, "ConferenceDB.db")
				.setSelect("count(*)")
				.addDistinct()
				.setFrom(TABLE_NAME)
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, ExhibitorDocumentLink.TABLE_NAME, "DocumentId",	"documentId")
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, Exhibitor.TABLE_NAME, Exhibitor.ExhibitorId, ExhibitorDocumentLink.TABLE_NAME, "exhibitorId")
				.setWhereClause(TABLE_NAME, "qmActive","1")
				.setWhereClause(TABLE_NAME, "publish", "1");
		
		// The link row must also be active, so a document whose link to its exhibitor is inactive
		// drops out.
		qb.setWhereClause(ExhibitorDocumentLink.TABLE_NAME, "qmActive","1");
		
			qb.setOrderBy(lowerFunction("exhibitors.company"), lowerFunction("documents.title"));
		//join with the user's scanned objects table unless all documents are requested, otherwise no join
		if(!getAllDocuments){
			// The LEFT OUTER JOIN keeps documents that have no scan row, and the OR of the scanned
			// and public conditions then decides. A coded document this attendee has not scanned
			// matches neither condition and is excluded.
			qb.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN, scannedObjectsTable, "objectId","documentId");
			qb.setWhereOr(whereScannedStr, publicDocWhere);
		}
		Cursor cursor = qb.execute();
		int count = cursor.getInt(0);
		if(cursor != null){
			cursor.close();
		}
		return count;
	}
		
	/**
	 * @return
	 * This method will return an list of document along with the exhibitor company name (sorted alphabetically)
	 * that exist and has been unlocked by the user.
	 */
	public static Cursor getExistingUnlockedDocuments(boolean getAllDocuments) {
		Database.getInstanceWithAttachedDB(Globals.context, "ConferenceDB.db");
		String scannedObjectsTable = "UserInfoDB."+MyScannedObject.TABLE_NAME;
		QueryBuilder qb = new QueryBuilder(Globals.context, "ConferenceDB.db")
				.setSelect("*", Exhibitor.Company)
				.addDistinct()
				.setFrom(TABLE_NAME)
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, ExhibitorDocumentLink.TABLE_NAME, "DocumentId",	"documentId")
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, Exhibitor.TABLE_NAME, Exhibitor.ExhibitorId, ExhibitorDocumentLink.TABLE_NAME, "exhibitorId")
				.setWhereClause(TABLE_NAME, "qmActive","1")
				.setWhereClause(TABLE_NAME, "publish", "1");
		
		qb.setWhereClause(ExhibitorDocumentLink.TABLE_NAME, "qmActive","1");
		
			qb.setOrderBy(lowerFunction("exhibitors.company"), lowerFunction("documents.title"));
		//join with the user's scanned objects table unless all documents are requested, otherwise no join
		if(!getAllDocuments){
			// For attendee 42, the filter reads ((T.qmActive='1' AND T.attendeeId='42') OR
			// documents.unlockCode=''), where T is MyScannedExhibitorDocument.TABLE_NAME.
			qb.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN, scannedObjectsTable, "objectId","documentId")
				.setWhere(String.format("(("+MyScannedExhibitorDocument.TABLE_NAME+".qmActive='1'"+
					" AND "+MyScannedExhibitorDocument.TABLE_NAME+".attendeeId='%s') OR "+
					TABLE_NAME+".unlockCode='')",escapeQuotes(String.valueOf(User.getUserAttendeeId()))));
		}
		return qb.execute();
	}
	
	/**
	 * Applies the same visibility rules but limits the rows to one exhibitor by matching
	 * exhibitors.exhibitorId to exhibitorId.
	 */
	public static Cursor getExistingUnlockedDocumentsByExhibitorId (String exhibitorId,boolean getAllDocuments ) {
		Database.getInstanceWithAttachedDB(Globals.context, "ConferenceDB.db");
		String scannedObjectsTable = "UserInfoDB."+MyScannedObject.TABLE_NAME;
		String attendeeIdStr = ("attendeeId='"+escapeQuotes(String.valueOf(User.getUserAttendeeId()))+"'");
		String objectTypeStr = "objectType='exhibitorDocuments'";
		String whereScannedStr = "("+attendeeIdStr+" AND "+objectTypeStr+")";
		String publicDocWhere = "("+ExhibitorDocumentLink.TABLE_NAME+".DocumentId = "+TABLE_NAME+".documentId and "+TABLE_NAME+".unlockCode = '')";
		QueryBuilder qb = new QueryBuilder(Globals.context, "ConferenceDB.db")
				.setSelect("*", Exhibitor.Company)
				.addDistinct()
				.setFrom(TABLE_NAME)
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, ExhibitorDocumentLink.TABLE_NAME, "DocumentId",	"documentId")
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, Exhibitor.TABLE_NAME, Exhibitor.ExhibitorId, ExhibitorDocumentLink.TABLE_NAME, "exhibitorId")
				.setWhereClause(TABLE_NAME, "qmActive","1")
				.setWhereClause(TABLE_NAME, "publish", "1")
				.setWhereClause(ExhibitorDocumentLink.TABLE_NAME, "qmActive","1"); 

		qb.setWhereClause(Exhibitor.TABLE_NAME+"."+Exhibitor.ExhibitorId, exhibitorId);
		qb.setOrderBy(lowerFunction("exhibitors.company"), lowerFunction("documents.title"));
		//join with the user's scanned objects table unless all documents are requested, otherwise no join
		if(!getAllDocuments){
			qb.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN, scannedObjectsTable, "objectId","documentId");
			qb.setWhereOr(whereScannedStr, publicDocWhere);
		}
		return qb.execute();
	}
	
	/**
	 * The escaped constraint fills both placeholders, so "guide" yields ( documents.title like
	 * '%guide%' OR exhibitors.company like '%guide%' ), and that condition is combined with the
	 * visibility filter.
	 */
	public static  Cursor searchExistingUnlockedDocumentsByDocumentOrCompanyName(String searchConstraint,boolean getAllDocuments) {
		Database.getInstanceWithAttachedDB(Globals.context, "ConferenceDB.db");
		String scannedObjectsTable = "UserInfoDB."+MyScannedObject.TABLE_NAME;
		String attendeeIdStr = ("attendeeId='"+escapeQuotes(String.valueOf(User.getUserAttendeeId()))+"'");
		String objectTypeStr = "objectType='exhibitorDocuments'";
		String whereScannedStr = "("+attendeeIdStr+" AND "+objectTypeStr+")";
		String publicDocWhere = "("+ExhibitorDocumentLink.TABLE_NAME+".DocumentId = "+TABLE_NAME+".documentId and "+TABLE_NAME+".unlockCode = '')";
		QueryBuilder qb = new QueryBuilder(Globals.context, "ConferenceDB.db")
				.setSelect("*", Exhibitor.Company)
				.addDistinct()
				.setFrom(TABLE_NAME)
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, ExhibitorDocumentLink.TABLE_NAME, "DocumentId",	"documentId")
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, Exhibitor.TABLE_NAME, Exhibitor.ExhibitorId, ExhibitorDocumentLink.TABLE_NAME, "exhibitorId")
				.setWhereClause(TABLE_NAME, "qmActive","1")
				.setWhereClause(TABLE_NAME, "publish", "1")
				.setWhereClause(ExhibitorDocumentLink.TABLE_NAME, "qmActive","1");
		
			String escapedConstraint = escapeQuotes(searchConstraint);
			qb.setWhere(String.format("( documents.title like '%%%s%%' OR exhibitors.company like '%%%s%%' )", escapedConstraint,escapedConstraint));
			qb.setOrderBy(lowerFunction("exhibitors.company"), lowerFunction("documents.title"));
		
		//join with the user's scanned objects table unless all documents are requested, otherwise no join
		if(!getAllDocuments){
			qb.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN, scannedObjectsTable, "objectId","documentId");
			qb.setWhereOr(whereScannedStr, publicDocWhere);
		}
		return qb.execute();
	}


	/**
	 * Matches the constraint against the company name only; document titles are not searched.
	 */
	public static  Cursor searchExistingUnlockedDocumentsByExhibitorCompany(String searchConstraint,boolean getAllDocuments) {
		Database.getInstanceWithAttachedDB(Globals.context, "ConferenceDB.db");
		String scannedObjectsTable = "UserInfoDB."+MyScannedObject.TABLE_NAME;
		String attendeeIdStr = ("attendeeId='"+escapeQuotes(String.valueOf(User.getUserAttendeeId()))+"'");
		String objectTypeStr = "objectType='exhibitorDocuments'";
		String whereScannedStr = "("+attendeeIdStr+" AND "+objectTypeStr+")";
		String publicDocWhere = "("+ExhibitorDocumentLink.TABLE_NAME+".DocumentId = "+TABLE_NAME+".documentId and "+TABLE_NAME+".unlockCode = '')";
		QueryBuilder qb = new QueryBuilder(Globals.context, "ConferenceDB.db")
				.setSelect("*", Exhibitor.Company)
				.addDistinct()
				.setFrom(TABLE_NAME)
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, ExhibitorDocumentLink.TABLE_NAME, "DocumentId",	"documentId")
				.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.INNER_JOIN, Exhibitor.TABLE_NAME, Exhibitor.ExhibitorId, ExhibitorDocumentLink.TABLE_NAME, "exhibitorId")
				.setWhereClause(TABLE_NAME, "qmActive","1")
				.setWhereClause(TABLE_NAME, "publish", "1")
				.setWhereClause(ExhibitorDocumentLink.TABLE_NAME, "qmActive","1");
		
			qb.setWhere(String.format(" exhibitors.company like '%%%s%%' ", escapeQuotes(searchConstraint)));
			qb.setOrderBy(lowerFunction("exhibitors.company"), lowerFunction("documents.title"));
		
		//join with the user's scanned objects table unless all documents are requested, otherwise no join
		if(!getAllDocuments){
			qb.setJoinClause(ActiveRecord.QueryBuilder.JOIN_TYPE.LEFT_OUTER_JOIN, scannedObjectsTable, "objectId","documentId");
			qb.setWhereOr(whereScannedStr, publicDocWhere);
		}
		return qb.execute();
	}

	// Doubles single quotes so the value can sit inside a quoted SQL literal
	private static String escapeQuotes(String value) {
		// A null value is returned as null, so a null search constraint is passed to format
		// unchanged.
		return value == null ? null : value.replace("'", "''");
	}

}
