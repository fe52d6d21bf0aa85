/*
 * Holds a validator's type name and optional InitParams, and maps them to XML through JiBX.
 * Reading takes a required <type> text child and then, if present, an InitParams element. Writing
 * emits them in the same order, skipping InitParams when null. The public unmarshal and marshal
 * delegate to the context entry at index 2, the same index JiBX_getIndex reports.
 */
package org.welvelix.webui.config;

public class Validator implements org.jibx.runtime.IUnmarshallable,org.jibx.runtime.IMarshallable {
	/**
	 * Names the binding factory class tied to this class.
	 */
	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	private String type;
	private InitParams initParams;

	public InitParams getInitParams() {
		return initParams;
	}

	public void setInitParams(InitParams initParams) {
		this.initParams = initParams;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	// JiBX generated methods
	public static Validator JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new Validator();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		// Makes this the current object on the context stack while its children are parsed;
		// popObject at the end must balance it.
		ictx.pushObject(this);

		// <type> is read first, so in the document it must come before init-params.
		type = ictx.parseElementText(null, "type");

		// init-params is optional
		initParams = ((InitParams)(ictx.getUnmarshaller(1).isPresent(ictx)?
				ictx.getUnmarshaller(1).unmarshal(initParams, ictx) : null));

		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(2).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);

		ictx.element(0, "type", type);

		// Mirrors the optional read: a null initParams produces no element.
		if (initParams != null) {
			ictx.getMarshaller(1, "org.welvelix.webui.config.InitParams").marshal(initParams, ictx);
		}

		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(2, "org.welvelix.webui.config.Validator").marshal(this, ictx);
	}

	/**
	 * Must stay equal to the index used by unmarshal and marshal above.
	 */
	public int JiBX_getIndex() {
		return 2;
	}
}
