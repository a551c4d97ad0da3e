/*
 * Active record over a table whose name the caller supplies.
 */
package com.dralatix.quickstart.model;

import com.dralatix.quickstart.activerecord.ActiveRecord;

/**
 * A document of the conference.
 */
public class Document extends ActiveRecord {

	public Document(String table) {
		super(table);
	}
}
