/*
 * Maps a param element to and from XML through JiBX: name is required, value optional, and index 0
 * ties the class to its handler. Unlike the other config classes it has setters, so code can build
 * or change params before marshalling.
 */
package org.welvelix.webui.config;

/**
 * A named parameter: {@code <param><name>n</name><value>v</value></param>}, the value optional.
 */
public class Param implements org.jibx.runtime.IUnmarshallable, org.jibx.runtime.IMarshallable {
	public final static String JiBX_bindingList = "|org.welvelix.webui.config.JiBX_core_src_resources_bindingFactory|";

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	// JiBX generated methods
	public static Param JiBX_core_src_resources_binding_newinstance_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		return new Param();
	}

	public final void JiBX_core_src_resources_binding_unmarshal_1_0(org.jibx.runtime.impl.UnmarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		name = ictx.parseElementText(null, "name");
		// A missing value element leaves value null, as for the flag param in the test.
		value = ictx.parseElementText(null, "value", null);
		ictx.popObject();
	}

	public void unmarshal(org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getUnmarshaller(0).unmarshal(this, ictx);
	}

	public final void JiBX_core_src_resources_binding_marshal_1_0(org.jibx.runtime.impl.MarshallingContext ictx)
	throws org.jibx.runtime.JiBXException {
		ictx.pushObject(this);
		ictx.element(0, "name", name);
		// Writing no value element when it is null keeps a read-write-read cycle returning null
		// rather than an empty string.
		if (value != null) {
			ictx.element(0, "value", value);
		}
		ictx.popObject();
	}

	public void marshal(org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
		ictx.getMarshaller(0, "org.welvelix.webui.config.Param").marshal(this, ictx);
	}

	public int JiBX_getIndex() {
		return 0;
	}
}
