/*
 * Names the table of objects an attendee has scanned.
 */
package com.dralatix.quickstart.model;

/**
 * An object that an attendee has scanned, kept in the attached UserInfoDB.
 */
public class MyScannedObject {

	public static final String TABLE_NAME = "MyScannedObjects";
}
