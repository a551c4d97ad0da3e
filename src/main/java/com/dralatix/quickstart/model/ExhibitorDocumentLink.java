/*
 * Names the table that links documents to exhibitors.
 */
package com.dralatix.quickstart.model;

/**
 * Links a document (DocumentId) to an exhibitor (exhibitorId).
 */
public class ExhibitorDocumentLink {

	public static final String TABLE_NAME = "ExhibitorDocumentLinks";
}
