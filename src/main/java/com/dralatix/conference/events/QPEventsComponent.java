/*
 * Supplies the fixed name under which the Events component is known.
 */
package com.dralatix.conference.events;

/**
 * The Events component, whose main view is EventsActivity.
 */
public class QPEventsComponent {

	public static String getComponentName() {
		return "Events";
	}
}
