/*
 * Holds the root web UI configuration: annotation class names, a component list and an
 * application, mapped to XML through JiBX. Reading takes three optional parts in fixed order: an
 * <annotation-classes> wrapper whose contents fill a string list, a run of components found
 * through unmarshaller 5, and an Application through unmarshaller 6. Writing emits only the
 * non-null fields, in the same order. The public unmarshal and marshal delegate to index 7, which
 * JiBX_getIndex also reports.
 */
package org.welvelix.webui.config;

import java.util.ArrayList;

public class WebuiConfiguration implements org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
	/**
	 * No setters exist; these are filled by unmarshalling, and the getters hand out the live
	 * lists, so a caller's edits change what marshal writes.
	 */
	private ArrayList<String> annotationClasses;
	private ArrayList<Component> components;
	private Application application;

	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	public ArrayList<String> getAnnotationClasses() {
		return annotationClasses;
	}

	public ArrayList<Component> getComponents() {
		return components;
	}

	public Application getApplication() {
		return application;
	}

	// JiBX generated methods
	public static WebuiConfiguration JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new WebuiConfiguration();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);

		// When the wrapper is missing, annotationClasses keeps its prior value, whereas components
		// and application below are reset to null.
		if (ictx.isAt(null, "annotation-classes")) {
			ictx.parsePastStartTag(null, "annotation-classes");

			// The existing list is passed in rather than replaced; only a null list is swapped for
			// one from JiBX_MungeAdapter.
			ArrayList<String> classes = annotationClasses;
			if (classes == null) {
				classes = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
			}
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_8(classes, ictx);
			annotationClasses = classes;

			ictx.parsePastEndTag(null, "annotation-classes");
		}

		ArrayList<Component> list;
		// Presence is judged by unmarshaller 5 at the current position; absence sets components to
		// null even if a list was held before.
		if (!ictx.getUnmarshaller(5).isPresent(ictx)) {
			list = null;
		} else {
			list = components;
			if (list == null) {
				list = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
			}
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_9(list, ictx);
		}
		components = list;

		// Application is the last child read; if absent, the field becomes null.
		application = (Application)(ictx.getUnmarshaller(6).isPresent(ictx)? ictx
				.getUnmarshaller(6).unmarshal(application, ictx): null);

		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(7).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);

		// A non-null but empty list still writes an empty <annotation-classes> wrapper.
		if (annotationClasses != null) {
			ictx.startTag(0, "annotation-classes");
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_9(annotationClasses, ictx);

			ictx.endTag(0, "annotation-classes");
		}
		// Components are written without a wrapper element, matching how they are read.
		if (components != null) {
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_10(components, ictx);
		}

		if (application != null) {
			ictx.getMarshaller(6, "org.welvelix.webui.config.Application").marshal(application, ictx);
		}

		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(7, "org.welvelix.webui.config.WebuiConfiguration").marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 7;
	}

}
