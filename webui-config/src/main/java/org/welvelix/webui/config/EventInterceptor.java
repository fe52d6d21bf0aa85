/*
 * Maps an event-interceptor element to and from XML through JiBX: a required type followed by
 * interceptor class names, held in a list that JiBX_MungeAdapter fills, with index 4 tying the
 * class to its handler.
 */
package org.welvelix.webui.config;

import java.util.ArrayList;

/**
 * Interceptors of a UI component's events:
 * {@code <event-interceptor><type>a.T</type><interceptor>a.I</interceptor>...</event-interceptor>}.
 */
public class EventInterceptor implements org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	private String type;
	private ArrayList<String> interceptors;

	public String getType() {
		return type;
	}

	public ArrayList<String> getInterceptors() {
		return interceptors;
	}

	// JiBX generated methods
	public static EventInterceptor JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new EventInterceptor();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		// No default is given, so an event-interceptor without a type element is an error.
		type = ictx.parseElementText(null, "type");
		// The list is reused when already set, otherwise made, so getInterceptors() is not null
		// after reading, even with no interceptor elements.
		ArrayList<String> list = interceptors;
		if (list == null) {
			list = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
		}
		JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_2(list, ictx);
		interceptors = list;
		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(4).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		ictx.element(0, "type", type);
		// Only the list is guarded; type is written unconditionally, as reading requires it.
		if (interceptors != null) {
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_2(interceptors, ictx);
		}
		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(4, "org.welvelix.webui.config.EventInterceptor").marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 4;
	}
}
