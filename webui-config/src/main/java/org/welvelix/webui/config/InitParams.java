/*
 * Maps an init-params element to and from XML through JiBX as a list of Param in document order;
 * Application and Component reach it through handler index 1, the number JiBX_getIndex reports.
 */
package org.welvelix.webui.config;

import java.util.ArrayList;

/**
 * The params of a component, validator or application, in document order.
 */
public class InitParams implements org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	private ArrayList<Param> params;

	public ArrayList<Param> getParams() {
		return params;
	}

	// JiBX generated methods
	public static InitParams JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new InitParams();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		// Reuses an existing list or makes one, so getParams() is not null once read, even when
		// init-params holds no param.
		ArrayList<Param> list = params;
		if (list == null) {
			list = JiBX_MungeAdapter.JiBX_core_src_resources_binding_newinstance_1_0(ictx);
		}
		JiBX_MungeAdapter.JiBX_core_src_resources_binding_unmarshal_1_0(list, ictx);
		params = list;
		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(1).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		// A null list, which only an InitParams that was never read has, writes no param elements.
		if (params != null) {
			JiBX_MungeAdapter.JiBX_core_src_resources_binding_marshal_1_0(params, ictx);
		}
		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(1, "org.welvelix.webui.config.InitParams").marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 1;
	}
}
