package org.welvelix.webui.event;

/**
 * An event of a UI component.
 */
public class Event {

	/**
	 * When the event's listeners run: while the request is decoded, or when it is processed.
	 */
	public enum Phase {
		DECODE, PROCESS
	}
}
