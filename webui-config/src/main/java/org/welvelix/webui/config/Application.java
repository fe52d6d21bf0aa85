/*
 * Maps the application element to and from XML through JiBX. unmarshal and marshal hand the object
 * to the binding's handler at index 6, the number JiBX_getIndex reports, and the _1_0 methods read
 * and write its one child, init-params, through the InitParams handler at index 1.
 */
package org.welvelix.webui.config;

/**
 * The application part of a webui configuration: {@code <application><init-params>...</init-params></application>},
 * the init-params optional.
 */
public class Application implements org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	private InitParams initParams;

	public InitParams getInitParams() {
		return initParams;
	}

	// JiBX generated methods
	public static Application JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new Application();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		// Without an init-params element the field is set to null, not to an empty InitParams, and
		// the marshal method then writes no init-params.
		initParams = ((InitParams)(ictx.getUnmarshaller(1).isPresent(ictx)?
				ictx.getUnmarshaller(1).unmarshal(initParams, ictx) : null));
		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(6).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		if (initParams != null) {
			ictx.getMarshaller(1, "org.welvelix.webui.config.InitParams").marshal(initParams, ictx);
		}
		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(6, "org.welvelix.webui.config.Application").marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		// Must stay equal to the index used in unmarshal and marshal.
		return 6;
	}
}
