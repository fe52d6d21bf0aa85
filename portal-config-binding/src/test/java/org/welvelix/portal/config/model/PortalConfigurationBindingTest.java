/*
 * Checks that the portal binding reads sample XML into model objects and writes them back in a
 * form that reads to the same values. roundTrip parses a string, runs a check on the result,
 * marshals that result to text, parses the text and runs the same check again, so each assertion
 * holds on both the first read and the re-read. All documents go through the factory found for
 * PortalConfig, which also handles page-set, node-navigation and preference roots. A page with no
 * name is expected to be rejected.
 */
package org.welvelix.portal.config.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.function.Consumer;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.junit.jupiter.api.Test;
import org.welvelix.portal.config.serialize.PortletApplication;
import org.welvelix.portal.config.serialize.model.Preference;
import org.welvelix.portal.config.serialize.model.SiteLayout;
import org.welvelix.portal.mop.Visibility;

class PortalConfigurationBindingTest {

  @Test
  void siteIsReadWrittenAndReadAgain() throws Exception {
    // The layout holds a container and a page-body. The container holds a portlet-application with
    // one preference and also a nested container, so the assertions cover both nesting levels and
    // mixed child types.
    roundTrip("<portal-config><locale>en</locale><portal-name>classic</portal-name><label>Classic</label>"
        + "<access-permissions>*:/platform/users</access-permissions><displayed>false</displayed>"
        + "<properties><entry key=\"sessionAlive\">onDemand</entry></properties>"
        + "<portal-layout><container id=\"top\" template=\"column.gtmpl\"><name>top</name>"
        + "<portlet-application><application-ref>web</application-ref><portlet-ref>Banner</portlet-ref>"
        + "<preference><name>logo</name><value>a.png</value></preference></portlet-application>"
        + "<container><name>inner</name></container></container><page-body/></portal-layout></portal-config>",
              (PortalConfig portal) -> {
                assertEquals("classic", portal.JiBX_access_load_name_2_0());
                assertEquals("Classic", portal.JiBX_access_load_label_2_0());
                assertArrayEquals(new String[] { "*:/platform/users" }, portal.JiBX_access_load_accessPermissions_2_0());
                assertFalse(portal.JiBX_access_load_displayed_2_0());
                assertEquals("onDemand", portal.JiBX_access_load_properties_2_0().get("sessionAlive"));
                SiteLayout layout = portal.JiBX_access_load_portalLayout_2_0();
                Container top = (Container) layout.JiBX_access_load_children_3_0().get(0);
                assertEquals("top", top.id);
                assertEquals("column.gtmpl", top.template);
                PortletApplication banner = (PortletApplication) top.children.get(0);
                assertEquals("Banner", banner.getPortletRef());
                assertEquals(List.of("a.png"), banner.getPreferences().get(0).JiBX_access_load_values_1_0());
                assertEquals("inner", ((Container) top.children.get(1)).name);
                assertTrue(layout.JiBX_access_load_children_3_0().get(1) instanceof PageBody);
              });
    // Without a displayed element, displayed reads as true.
    PortalConfig plain = (PortalConfig) read("<portal-config><portal-name>p</portal-name><locale>en</locale></portal-config>");
    assertTrue(plain.JiBX_access_load_displayed_2_0());
  }

  @Test
  void pagesAreReadWrittenAndReadAgain() throws Exception {
    // The semicolon-separated access-permissions text becomes a two-element array, as asserted
    // below.
    roundTrip("<page-set><page><name>home</name><title>Home</title>"
        + "<access-permissions>*:/platform/users;*:/platform/guests</access-permissions>"
        + "<edit-permission>manager:/platform/administrators</edit-permission><show-max-window>true</show-max-window>"
        + "<container><name>main</name></container></page></page-set>",
              (Page.PageSet pages) -> {
                Page home = (Page) pages.JiBX_access_load_pages_1_0().get(0);
                assertEquals("home", home.name);
                assertEquals("Home", home.title);
                assertArrayEquals(new String[] { "*:/platform/users", "*:/platform/guests" }, home.accessPermissions);
                assertEquals("manager:/platform/administrators", home.JiBX_access_load_editPermission_3_0());
                assertTrue(home.JiBX_access_load_showMaxWindow_3_0());
                assertEquals("main", ((Container) home.children.get(0)).name);
              });
  }

  @Test
  void navigationIsReadWrittenAndReadAgain() throws Exception {
    // Two labels test language handling: the first has no xml:lang and so a null language, while
    // the second has fr. insertion-index 2 is loaded as order 2, and the text HIDDEN as
    // Visibility.HIDDEN.
    roundTrip("<node-navigation><owner-type>portal</owner-type><owner-id>classic</owner-id><priority>1</priority>"
        + "<fragment><parent-uri>home</parent-uri><node><name>home</name><label>Home</label>"
        + "<label xml:lang=\"fr\">Accueil</label><visibility>HIDDEN</visibility>"
        + "<page-reference>portal::classic::home</page-reference><insertion-index>2</insertion-index>"
        + "<node><name>child</name></node></node></fragment></node-navigation>",
              (PageNavigation navigation) -> {
                assertEquals("classic", navigation.JiBX_access_load_ownerId_1_0());
                assertEquals(1, navigation.JiBX_access_load_priority_1_0());
                NavigationFragment fragment = (NavigationFragment) navigation.JiBX_access_load_fragments_1_0().get(0);
                assertEquals("home", fragment.JiBX_access_load_parentURI_2_0());
                // fragment.getNodes holds home, whose own getNodes holds the nested child node.
                PageNode home = (PageNode) fragment.getNodes().get(0);
                assertEquals("Home", home.JiBX_access_load_labels_2_0().get(0).getValue());
                assertNull(home.JiBX_access_load_labels_2_0().get(0).getLang());
                assertEquals("fr", home.JiBX_access_load_labels_2_0().get(1).getLang());
                assertEquals(Visibility.HIDDEN, home.JiBX_access_load_visibility_2_0());
                assertEquals("portal::classic::home", home.JiBX_access_load_pageReference_2_0());
                assertEquals(2, home.JiBX_access_load_order_2_0());
                assertEquals("child", ((PageNode) home.getNodes().get(0)).JiBX_access_load_name_2_0());
              });
  }

  @Test
  void preferenceIsReadWrittenAndReadAgain() throws Exception {
    // Two value elements become a list of two strings in document order.
    roundTrip("<preference><name>p</name><value>a</value><value>b</value><read-only>true</read-only></preference>",
              (Preference preference) -> {
                assertEquals(List.of("a", "b"), preference.JiBX_access_load_values_1_0());
                assertTrue(preference.JiBX_access_load_readOnly_1_0());
              });
  }

  @Test
  void pageWithoutNameIsRefused() {
    // A page must have a name; reading this one throws JiBXException.
    assertThrows(JiBXException.class, () -> read("<page-set><page><title>Home</title></page></page-set>"));
  }

  @SuppressWarnings("unchecked")
  private static <T> void roundTrip(String xml, Consumer<T> check) throws JiBXException {
    T read = (T) read(xml);
    check.accept(read);
    StringWriter written = new StringWriter();
    IMarshallingContext context = factory().createMarshallingContext();
    context.setOutput(written);
    // The written text is not compared with the input; only the values the check reads must
    // survive.
    context.marshalDocument(read);
    // Reading back the written text proves that the output is valid for the same binding.
    check.accept((T) read(written.toString()));
  }

  private static Object read(String xml) throws JiBXException {
    // Each call builds a new unmarshalling context; the root element decides which mapped class is
    // returned.
    return factory().createUnmarshallingContext().unmarshalDocument(new StringReader(xml));
  }

  private static IBindingFactory factory() throws JiBXException {
    // Looks up the binding factory tied to PortalConfig; the same factory serves every root used
    // in these tests.
    return BindingDirectory.getFactory(PortalConfig.class);
  }
}
