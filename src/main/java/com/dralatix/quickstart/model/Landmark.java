/*
 * Names the table that places rows of other tables on maps.
 */
package com.dralatix.quickstart.model;

/**
 * A place on a map (mapId) that marks a row of another table (tableReference, tableId).
 */
public class Landmark {

	public static final String TABLE_NAME = "Landmarks";
}
