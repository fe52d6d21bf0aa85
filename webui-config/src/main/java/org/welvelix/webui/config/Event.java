/*
 * Maps an event element to and from XML through JiBX: a required name, an optional phase, then the
 * listener class names, which the JiBX_MungeAdapter list methods read and write; index 3 ties the
 * class to its handler.
 */
package org.welvelix.webui.config;

import java.util.ArrayList;

import org.welvelix.webui.event.Event.Phase;

/**
 * An event of a UI component: {@code <event><name>n</name><phase>PROCESS</phase><listener>a.L</listener>...</event>};
 * the phase is optional and defaults to PROCESS, as in the EventConfig annotation.
 */
public class Event implements org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	private String name;
	/**
	 * Starts at PROCESS so a new Event has a phase before anything is read.
	 */
	private Phase phase = Phase.PROCESS;
	private ArrayList<String> listeners;

	public String getName() {
		return name;
	}

	public Phase getPhase() {
		return phase;
	}

	public ArrayList<String> getListeners() {
		return listeners;
	}

	// JiBX generated methods
	public static Event JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new Event();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		name = ictx.parseElementText(null, "name");
		// A missing phase element reads as PROCESS. A present one must match a constant name
		// exactly, because Phase.valueOf throws IllegalArgumentException for anything else, such
		// as decode.
		phase = Phase.valueOf(ictx.parseElementText(null, "phase", Phase.PROCESS.name()));
		// An existing list is reused, otherwise a new one is made, so getListeners() is never null
		// after reading; an event with no listener, like Cancel in the test, gets an empty list.
		ArrayList<String> list = listeners;
		if (list == null) {
			list = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
		}
		JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_1(list, ictx);
		listeners = list;
		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(3).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		ictx.element(0, "name", name);
		// The phase is always written, even the default, so a written event carries an explicit
		// PROCESS.
		ictx.element(0, "phase", phase.name());
		if (listeners != null) {
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_1(listeners, ictx);
		}
		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(3, "org.welvelix.webui.config.Event").marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 3;
	}
}
