/*
 * Holds the lookup tables for the config model binding: twelve mapped class names with marshaller
 * classes, unmarshaller classes and element names kept in parallel arrays that share one index.
 * The marshalling and unmarshalling contexts are built from these tables, and getInstance hands
 * out one shared factory that is created on first use. Index 1 (Component) is the only slot with
 * no access class and no element name.
 */
package org.welvelix.portal.config.model;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_config_src_resources_bindingFactory implements IBindingFactory {
   // constants unique to binding instances
   private String[] m_marshallers;
   /**
    * Each array is filled once in the constructor and never reassigned by the methods below.
    */
   private String[] m_unmarshallers;
   private String[] m_classes;
   private String[] m_uris;
   private String[] m_globalNames;
   private String[] m_globalUris;
   private String[] m_idNames;
   
   // singleton instance of factory
   private static IBindingFactory m_inst;
   
   /**
    * Constructor.
    */
   private JiBX_config_src_resources_bindingFactory() {
      // Position i names the unmarshaller for m_classes[i]; entry 1 is null because Component has
      // no element of its own.
      m_unmarshallers = new String[] {
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPermission_access",
         null,
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPreference_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPortletPreferences_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPortlet_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingBody_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingContainer_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPage_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPageNode_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPortalConfig_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPageSet_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingNodeNavigation_access"
         };
      // Same entries as m_unmarshallers, since every listed access class implements both
      // IUnmarshaller and IMarshaller.
      m_marshallers = new String[] {
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPermission_access",
         null,
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPreference_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPortletPreferences_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPortlet_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingBody_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingContainer_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPage_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPageNode_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPortalConfig_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingPageSet_access",
         "org.welvelix.portal.config.model.JiBX_config_src_resources_bindingNodeNavigation_access"
         };
      // The order here fixes each type's index, so inserting or reordering a class means shifting
      // every parallel array to match. For example, Body sits at 5, next to "body" in
      // m_globalNames.
      m_classes = new String[] {
         "org.welvelix.portal.config.model.Permission",
         "org.welvelix.portal.config.model.Component",
         "org.welvelix.portal.config.model.Preference",
         "org.welvelix.portal.config.model.PortletPreferences",
         "org.welvelix.portal.config.model.Portlet",
         "org.welvelix.portal.config.model.Body",
         "org.welvelix.portal.config.model.Container",
         "org.welvelix.portal.config.model.Page",
         "org.welvelix.portal.config.model.PageNode",
         "org.welvelix.portal.config.model.PortalConfig",
         "org.welvelix.portal.config.model.PageSet",
         "org.welvelix.portal.config.model.NodeNavigation",
         };
      // Index 0 is the no-namespace URI; the access classes pass 0 to startTag, so every element
      // is written without a namespace.
      m_uris = new String[] {
         "",
         "http://www.w3.org/XML/1998/namespace"
         };
      // Element names line up with m_classes; for example, PageNode at index 8 maps to "node".
      m_globalNames = new String[] {
         "permission",
         null,
         "preference",
         "portlet-preferences",
         "portlet",
         "body",
         "container",
         "page",
         "node",
         "portal-config",
         "page-set",
         "node-navigation"
         };
      // All twelve are null, which matches the isAt(null, ...) checks in the access classes.
      m_globalUris = new String[] {
         null, null,
         null, null, null, null, null, null, null, null,
         null, null
         };
      // No ID names are registered for this binding.
      m_idNames = null;
   }
   
   /**
    * Create marshaller.
    * @return new marshaller
    */
   public IMarshallingContext createMarshallingContext() {
      // Passes this factory so the context can call back into it.
      return new MarshallingContext(m_classes, m_marshallers, m_uris, this);
   }
   
   /**
    * Create unmarshaller.
    * @return new unmarshaller
    */
   public IUnmarshallingContext createUnmarshallingContext() {
      // Receives the class count (12) rather than the class names, along with the per-index
      // unmarshaller, element and ID tables.
      return new UnmarshallingContext(m_classes.length, m_unmarshallers,
         m_globalUris, m_globalNames, m_idNames, this);
   }
   
   /**
    * Get compiler version used for binding.
    *
    * @return compiler version
    */
   public int getCompilerVersion() {
      return CURRENT_VERSION_NUMBER;
   }
   
   /**
    * Get compiler release info.
    *
    * @return release info
    */
   public String getCompilerDistribution() {
      return "jibx-rc0";
   }
   
   /**
    * Get namespaces.
    *
    * @return namespaces used in binding
    */
   public String[] getNamespaces() {
      // Returns the field itself, not a copy, so any change to it also reaches contexts built
      // later.
      return m_uris;
   }
   
   /**
    * Get namespace prefixes.
    *
    * @return prefixes, parallel to the namespaces
    */
   public String[] getPrefixes() {
      // Builds a new array on each call, parallel to m_uris: "" for the empty namespace and "xml"
      // for the XML namespace.
      return new String[] { "", "xml" };
   }
   
   /**
    * Get the index of a mapped class.
    *
    * @param type class name
    * @return index in the mapped classes, or -1 if not mapped
    */
   public int getTypeIndex(String type) {
      // Matches the full class name exactly by a linear scan.
      // "org.welvelix.portal.config.model.Page" gives 7, and an unmapped or short name gives -1.
      return java.util.Arrays.asList(m_classes).indexOf(type);
   }
   
   /**
    * Get mapped classes.
    *
    * @return mapped classes for binding
    */
   public String[] getMappedClasses() {
      return m_classes;
   }
   
   /**
    * Get global element namespaces.
    *
    * @return global element namespaces
    */
   public String[] getElementNamespaces() {
      return m_globalUris;
   }
   
   /**
    * Get global element names.
    *
    * @return global element names
    */
   public String[] getElementNames() {
      return m_globalNames;
   }
   
   /**
    * Get binding factory instance.
    *
    * @return singleton instance of binding factory
    */
   public static IBindingFactory getInstance() {
      // The factory is built on the first call, and later calls return that same instance.
      if (m_inst == null) {
         m_inst = new JiBX_config_src_resources_bindingFactory();
      }
      return m_inst;
   }
}
