/*
 * Supplies the JiBX runtime with the tables of the portal configuration binding: which classes are
 * mapped, which class reads and writes each one, under which element name, and which namespaces
 * exist. A single shared instance builds its lookup maps once from the MAPPINGS rows. The
 * marshalling and unmarshalling contexts it creates then resolve class names and element names to
 * row indexes, and row indexes to access classes loaded by name. The row index is the contract
 * that ties all of these arrays together.
 */
package org.welvelix.portal.config.model;

import java.util.HashMap;
import java.util.Map;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.StringIntHashMap;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Binding factory of the portal configuration binding. Mapping i is the class MAPPINGS[i][0], read
 * and written by MAPPINGS[i][1] as the element MAPPINGS[i][2]. Element names that the generated
 * code does not fix are chosen here as in the other revision of this binding: style, cell, column,
 * section-grid, section-flex, container, page-body, site-body, fragment, label, portlet-application.
 */
public class JiBX_bindingFactory implements IBindingFactory {

    private static final String MODEL = "org.welvelix.portal.config.model.";

    private static final String SERIALIZE = "org.welvelix.portal.config.serialize.";

    /**
     * Row order fixes each mapping's index, and the parallel arrays and both lookup maps use it.
     * Example: Container is row 13, so getTypeIndex of its class name gives 13, and the element
     * name container also maps to 13, whose access class is JiBX_bindingContainer_access. The
     * nested PageSet class is written with $ because Class.forName needs the binary name.
     */
    private static final String[][] MAPPINGS = {
        { MODEL + "PortalConfig", MODEL + "JiBX_bindingPortalConfig_access", "portal-config" },
        { MODEL + "Page$PageSet", MODEL + "JiBX_bindingPage$PageSet_access", "page-set" },
        { MODEL + "Page", MODEL + "JiBX_bindingPage_access", "page" },
        { MODEL + "PageNavigation", MODEL + "JiBX_bindingPageNavigation_access", "node-navigation" },
        { MODEL + "PageNode", MODEL + "JiBX_bindingPageNode_access", "node" },
        { MODEL + "PageBody", MODEL + "JiBX_bindingPageBody_access", "page-body" },
        { MODEL + "SiteBody", MODEL + "JiBX_bindingSiteBody_access", "site-body" },
        { "org.welvelix.portal.application.Preference", MODEL + "JiBX_bindingPreference_access", "preference" },
        { MODEL + "ModelStyle", MODEL + "JiBX_bindingModelStyle_access", "style" },
        { SERIALIZE + "model.Cell", MODEL + "JiBX_bindingCell_access", "cell" },
        { SERIALIZE + "model.Column", MODEL + "JiBX_bindingColumn_access", "column" },
        { SERIALIZE + "model.GridSection", MODEL + "JiBX_bindingGridSection_access", "section-grid" },
        { SERIALIZE + "model.FlexSection", MODEL + "JiBX_bindingFlexSection_access", "section-flex" },
        { MODEL + "Container", MODEL + "JiBX_bindingContainer_access", "container" },
        { MODEL + "NavigationFragment", MODEL + "JiBX_bindingNavigationFragment_access", "fragment" },
        { MODEL + "LocalizedString", SERIALIZE + "LocalizedStringMarshaller", "label" },
        { MODEL + "Properties", SERIALIZE + "PropertiesMarshaller", "properties" },
        { SERIALIZE + "PortletApplication", SERIALIZE + "PortletApplicationMarshaller", "portlet-application" },
    };

    /**
     * Index 0, the empty namespace, is the index every access class passes to startTag,
     * startTagAttributes and endTag. Index 1 is the XML namespace, paired by position with the
     * prefix xml in PREFIXES.
     */
    private static final String[] URIS = { "", "http://www.w3.org/XML/1998/namespace" };

    private static final String[] PREFIXES = { "", "xml" };

    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static JiBX_bindingFactory instance;

    private final String[] classes = column(0);

    private final String[] access = column(1);

    private final String[] names = column(2);

    /**
     * Holds one entry per row, and all of them stay null. The unmarshalling context receives this
     * array as the namespace of each element name, which matches the null namespace the access
     * classes pass to isAt.
     */
    private final String[] elementUris = new String[MAPPINGS.length];

    private final StringIntHashMap classIndexes = new StringIntHashMap();

    private final Map<String, Integer> unmarshalMap = new HashMap<>();

    /**
     * Registers every row in both maps. With a duplicate element name, unmarshalMap would keep
     * only the later row, because HashMap.put replaces the earlier value.
     */
    private JiBX_bindingFactory() {
        for (int i = 0; i < MAPPINGS.length; i++) {
            classIndexes.add(classes[i], i);
            unmarshalMap.put(names[i], i);
        }
    }

    /**
     * synchronized so that concurrent first calls still build a single instance.
     */
    public static synchronized IBindingFactory getInstance() {
        if (instance == null) {
            instance = new JiBX_bindingFactory();
        }
        return instance;
    }

    /**
     * Copies one column of MAPPINGS into a new array. The instance field initializers call it,
     * which works because the static table is initialized before any instance exists.
     */
    private static String[] column(int column) {
        String[] values = new String[MAPPINGS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = MAPPINGS[i][column];
        }
        return values;
    }

    public IMarshallingContext createMarshallingContext() throws JiBXException {
        return new MarshallingContext(classes, access, URIS, this);
    }

    public IUnmarshallingContext createUnmarshallingContext() throws JiBXException {
        // The context is sized to the row count. It gets the same access classes for unmarshalling
        // as for marshalling, because each access class implements both roles.
        return new UnmarshallingContext(MAPPINGS.length, access, elementUris, names, null, this);
    }

    public int getCompilerVersion() {
        return CURRENT_VERSION_NUMBER;
    }

    public String getCompilerDistribution() {
        return CURRENT_VERSION_NAME;
    }

    public String getBindingName() {
        return "binding";
    }

    public int getMajorVersion() {
        return 0;
    }

    public int getMinorVersion() {
        return 0;
    }

    public int getHash() {
        return 0;
    }

    public String[] getNamespaces() {
        return URIS;
    }

    public String[] getPrefixes() {
        return PREFIXES;
    }

    public String[] getMappedClasses() {
        return classes;
    }

    public StringIntHashMap getClassIndexMap() {
        return classIndexes;
    }

    public String[] getElementNamespaces() {
        return elementUris;
    }

    public String[] getElementNames() {
        return names;
    }

    public String[] getMarshallerClasses() {
        return access;
    }

    public String[] getUnmarshallerClasses() {
        return access;
    }

    public int getTypeIndex(String type) {
        return classIndexes.get(type);
    }

    public String[] getBindingClasses() {
        return access;
    }

    public String[][] getAbstractMappings() {
        return null;
    }

    public int[] getAbstractMappingNamespaces(int index) {
        return null;
    }

    public Map getUnmarshalMap() {
        return unmarshalMap;
    }

    public Class getUnmarshallerClass(int index) {
        // Marshaller and unmarshaller classes come from the same access array, so both lookups
        // return the same class for an index.
        return loadClass(access[index]);
    }

    public Class getMarshallerClass(int index) {
        return loadClass(access[index]);
    }

    public String[] getBaseBindings() {
        return null;
    }

    public void verifyBaseBindings() {
    }

    public String[] getBaseBindingFactories() {
        return null;
    }

    public Map getNamespaceTranslationTableMap() {
        // Returns a new empty map on every call, since this binding declares no namespace
        // translations.
        return new HashMap<>();
    }

    /**
     * Loads and initializes the class through this class's own loader. A name that cannot be found
     * gives null instead of an exception, so callers of the class getters can receive null.
     */
    public Class loadClass(String name) {
        try {
            return Class.forName(name, true, JiBX_bindingFactory.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
