/*
 * Maps a ui-component-config element to and from XML through JiBX. The unmarshalAttr and
 * marshalAttr methods handle the id, type and lifecycle attributes. The unmarshal and marshal
 * methods then handle the child elements in a fixed order: template, init-params, validators,
 * events, event interceptors. Optional values absent from the XML are left null and skipped when
 * writing, so a read-write-read cycle keeps them absent. unmarshal and marshal hand the object to
 * the handler at index 5, which JiBX_getIndex reports.
 */
package org.welvelix.webui.config;

import java.util.ArrayList;

/**
 * The configuration of a UI component:
 * {@code <ui-component-config id="i" type="a.T" lifecycle="a.L">}, id and lifecycle optional, holding an optional
 * template and init-params, then its validators, events and event interceptors as direct siblings.
 */
public class Component implements org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	private String id;
	private String type;
	private String lifecycle;
	private String template;
	private InitParams initParams;
	private ArrayList<Validator> validators;
	private ArrayList<Event> events;
	private ArrayList<EventInterceptor> eventInterceptors;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getLifecycle() {
		return lifecycle;
	}

	public String getTemplate() {
		return template;
	}

	public InitParams getInitParams() {
		return initParams;
	}

	public ArrayList<Validator> getValidators() {
		return validators;
	}

	public ArrayList<Event> getEvents() {
		return events;
	}

	public ArrayList<EventInterceptor> getEventInterceptors() {
		return eventInterceptors;
	}

	// JiBX generated methods
	public static Component JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new Component();
	}

	public final void JiBX_core_src_resources_binding_unmarshalAttr_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		// id and lifecycle default to null when missing; type has no default, so a
		// ui-component-config without it is an error.
		id = ictx.attributeText(null, "id", null);
		type = ictx.attributeText(null, "type");
		lifecycle = ictx.attributeText(null, "lifecycle", null);
		ictx.popObject();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		// Children are read in this order, each checked only at the current position, so the XML
		// must list them in the same order, as the test document does.
		template = ictx.parseElementText(null, "template", null);
		initParams = ((InitParams)(ictx.getUnmarshaller(1).isPresent(ictx)?
				ictx.getUnmarshaller(1).unmarshal(initParams, ictx) : null));
		// Each list is reset to null and made only when an element of that kind comes next. A
		// component with no validators, events or interceptors therefore returns null from those
		// getters rather than an empty list. Handlers 3 and 4 are the indexes of Event and
		// EventInterceptor.
		validators = null;
		if (ictx.getUnmarshaller(2).isPresent(ictx)) {
			validators = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_3(validators, ictx);
		}
		events = null;
		if (ictx.getUnmarshaller(3).isPresent(ictx)) {
			events = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_4(events, ictx);
		}
		eventInterceptors = null;
		if (ictx.getUnmarshaller(4).isPresent(ictx)) {
			eventInterceptors = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_5(eventInterceptors, ictx);
		}
		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(5).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshalAttr_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		if (id != null) {
			ictx.attribute(0, "id", id);
		}
		// type is always written, matching its required read; id and lifecycle are written only
		// when set.
		ictx.attribute(0, "type", type);
		if (lifecycle != null) {
			ictx.attribute(0, "lifecycle", lifecycle);
		}
		ictx.popObject();
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		if (template != null) {
			ictx.element(0, "template", template);
		}
		if (initParams != null) {
			ictx.getMarshaller(1, "org.welvelix.webui.config.InitParams").marshal(initParams, ictx);
		}
		if (validators != null) {
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_5(validators, ictx);
		}
		if (events != null) {
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_6(events, ictx);
		}
		if (eventInterceptors != null) {
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_7(eventInterceptors, ictx);
		}
		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(5, "org.welvelix.webui.config.Component").marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		// Must stay equal to the index used in unmarshal and marshal.
		return 5;
	}
}
