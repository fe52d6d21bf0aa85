package org.welvelix.webui.config;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Binding factory implementation class for the webui configuration binding.
 * This class provides the BindingFactory interface implementation used to 
 * create the contexts which perform marshalling and unmarshalling 
 * using the binding definitions, along with the tables needed to 
 * initialize them.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class JiBX_core_src_resources_bindingFactory implements IBindingFactory
{
    
    // Filled lazily by getInstance and then returned to every later caller.
    private static IBindingFactory instance;
    
    /**
     * Get bound marshaller factory instance.
     * @return marshaller factory
     */
    public static IBindingFactory getInstance() {

        // The first call creates the factory, and later calls return that same object.
        if (instance == null) {
            instance = new JiBX_core_src_resources_bindingFactory();
        }
        return instance;
    }
    
    /** Mapping marshaller names. */
    private String[] marshallers;
    
    /** Mapping unmarshaller names. */
    private String[] unmarshallers;
    
    /** Class names covered by bindings. */
    private String[] classes;
    
    /** Namespace URI values used in bindings. */
    private String[] uris;
    
    /** Global element names for each mapping. */
    private String[] globalNames;
    
    /** Global namespace URIs for each mapping. */
    private String[] globalUris;
    
    /** Object update ID names for mapping. */
    private String[] idNames;
    
    /**
     * Constructor.
     */
    private JiBX_core_src_resources_bindingFactory() {
        // marshallers, unmarshallers, classes and globalNames are parallel tables, so position n
        // in each describes the same mapping. Other code looks mappings up by that position, for
        // example 2 for Validator and 5 for Component. All four tables must keep the same order.
        marshallers = new String[] {
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingParam_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingInitParams_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingValidator_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingEvent_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingEventInterceptor_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingComponent_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingApplication_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingWebuiConfiguration_access"
        };
        unmarshallers = new String[] {
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingParam_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingInitParams_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingValidator_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingEvent_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingEventInterceptor_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingComponent_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingApplication_access",
            "org.welvelix.webui.config.JiBX_core_src_resources_bindingWebuiConfiguration_access"
        };
        classes = new String[] {
            "org.welvelix.webui.config.Param",
            "org.welvelix.webui.config.InitParams",
            "org.welvelix.webui.config.Validator",
            "org.welvelix.webui.config.Event",
            "org.welvelix.webui.config.EventInterceptor",
            "org.welvelix.webui.config.Component",
            "org.welvelix.webui.config.Application",
            "org.welvelix.webui.config.WebuiConfiguration"
        };
        // Indexed by the namespace numbers passed to startTag and element. Every element written
        // in these bindings uses index 0.
        uris = new String[] {
            "",
            "http://www.w3.org/XML/1998/namespace"
        };
        globalNames = new String[] {
            "param",
            "init-params",
            "validator",
            "event",
            "event-interceptor",
            "ui-component-config",
            "application",
            "webui-configuration"
        };
        // One entry per mapping, eight in all, matching the length of globalNames.
        globalUris = new String[] {
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        };
        // No ID names are registered for these mappings.
        idNames = null;
    }
    
    /**
     * Create marshalling context instance.
     *
     * @return context
     */
    public IMarshallingContext createMarshallingContext() {

        // Each call builds a new context from the shared tables.
        return new MarshallingContext(classes, marshallers, uris, this);
    }
    
    /**
     * Create unmarshalling context instance.
     *
     * @return context
     */
    public IUnmarshallingContext createUnmarshallingContext() {

        return new UnmarshallingContext(classes.length, unmarshallers, globalUris, globalNames, idNames, this);
    }
    
    /**
     * Get JiBX compiler version.
     *
     * @return version
     */
    public int getCompilerVersion() {
        
        return CURRENT_VERSION_NUMBER;
    }
    
    /**
     * Get JiBX compiler distribution.
     *
     * @return distribution
     */
    public String getCompilerDistribution() {
        
        return "jibx-rc0";
    }
    
    /**
     * Get list of namespace URIs.
     *
     * @return array of URIs
     */
    public String[] getNamespaces() {
        
        // Returns the internal array itself. A caller that changes it also changes the table that
        // later contexts are built from.
        return uris;
    }
    
    /**
     * Get list of namespace prefixes.
     *
     * @return array of prefixes, parallel to the URIs
     */
    public String[] getPrefixes() {
        
        return new String[] { "", "xml" };
    }
    
    /**
     * Get the index of a mapped class.
     *
     * @param type class name
     * @return index in the mapped classes, or -1 if not mapped
     */
    public int getTypeIndex(String type) {
        
        return java.util.Arrays.asList(classes).indexOf(type);
    }
    
    /**
     * Get list of mapped classes.
     *
     * @return array of type names
     */
    public String[] getMappedClasses() {
        
        // Returns the internal array itself, the same one passed to every new marshalling context.
        return classes;
    }
    
    /**
     * Get list of element namespace URIs.
     *
     * @return array of URIs
     */
    public String[] getElementNamespaces() {
        
        return globalUris;
    }
    
    /**
     * Get list of document element names.
     *
     * @return array of names
     */
    public String[] getElementNames() {
        
        return globalNames;
    }
    
}
