/*
 * Checks the XML binding end to end: each test feeds a sample document through the binding
 * factory, checks the resulting objects, writes them back out and checks the reread objects again.
 * Every document is read through one factory found from PortalConfig, and the root element decides
 * which model class comes back. One test makes sure a missing required element is refused with a
 * JiBXException.
 */
package org.welvelix.portal.config.model;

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

class PortalConfigurationBindingTest {

  @Test
  void siteIsReadWrittenAndReadAgain() throws Exception {
    roundTrip("<portal-config><portal-name>classic</portal-name><locale>en</locale><skin>Default</skin></portal-config>",
              (PortalConfig portal) -> {
                assertEquals("classic", portal.getName());
                assertEquals("en", portal.getLocale());
                assertEquals("Default", portal.getSkin());
              });
  }

  @Test
  void pagesAreReadWrittenAndReadAgain() throws Exception {
    // The page has an owner-type but no owner-id, so the check covers an optional element absent
    // both before and after writing; the container holds one portlet followed by an empty body
    // element.
    roundTrip("<page-set><page id=\"home\"><owner-type>portal</owner-type><name>home</name>"
        + "<container id=\"top\" template=\"column.gtmpl\"><title>Top</title>"
        + "<portlet id=\"w1\"><application-ref>web</application-ref><portlet-ref>Hello</portlet-ref></portlet>"
        + "<body/></container></page></page-set>",
              (PageSet pages) -> {
                Page page = pages.getPages().get(0);
                assertEquals("home", page.getId());
                assertEquals("portal", page.getOwnerType());
                assertNull(page.getOwnerId());
                assertEquals("home", page.getName());
                Container container = (Container) page.getChildren().get(0);
                assertEquals("column.gtmpl", container.getTemplate());
                assertEquals("Top", container.getTitle());
                Portlet portlet = (Portlet) container.getChildren().get(0);
                assertEquals("w1", portlet.getId());
                assertEquals("web", portlet.getApplicationRef());
                assertEquals("Hello", portlet.getPortletRef());
                assertTrue(container.getChildren().get(1) instanceof Body);
              });
  }

  @Test
  void navigationIsReadWrittenAndReadAgain() throws Exception {
    // Two levels of nodes: the home node has two children, and the first child has none, so its
    // list must come back empty rather than null.
    roundTrip("<node-navigation><owner-type>portal</owner-type><owner-id>classic</owner-id><priority>1</priority>"
        + "<node><name>home</name><label>Home</label><page-reference>portal::classic::home</page-reference>"
        + "<node><name>child</name></node><node><name>other</name></node></node></node-navigation>",
              (NodeNavigation navigation) -> {
                assertEquals("classic", navigation.getOwnerId());
                assertEquals(1, navigation.getPriority());
                PageNode home = navigation.getNodes().get(0);
                assertEquals("Home", home.getLabel());
                assertEquals("portal::classic::home", home.getPageReference());
                assertEquals("child", home.getNodes().get(0).getName());
                assertEquals("other", home.getNodes().get(1).getName());
                // List.of() equals any empty list under the List equals contract, so this compares
                // contents with the ArrayList the binding builds.
                assertEquals(List.of(), home.getNodes().get(0).getNodes());
              });
  }

  @Test
  void preferencesAndPermissionsAreReadWrittenAndReadAgain() throws Exception {
    // The second preference has no value and no read-only element, so it exercises the defaults;
    // the permission document then covers an element made only of attributes.
    roundTrip("<portlet-preferences><window-id>portal#classic:/web/Hello/w1</window-id>"
        + "<preference><name>colors</name><value>red</value><value>blue</value><read-only>true</read-only></preference>"
        + "<preference><name>empty</name></preference></portlet-preferences>",
              (PortletPreferences preferences) -> {
                assertEquals("portal#classic:/web/Hello/w1", preferences.getWindowId());
                Preference colors = preferences.getPreferences().get(0);
                assertEquals(List.of("red", "blue"), colors.getValues());
                assertTrue(colors.isReadOnly());
                assertFalse(preferences.getPreferences().get(1).isReadOnly());
              });
    roundTrip("<permission type=\"access\" expression=\"*:/platform/users\"/>",
              (Permission permission) -> assertEquals("*:/platform/users", permission.getExpression()));
  }

  @Test
  void siteWithoutLocaleIsRefused() throws Exception {
    // The locale element is missing, so its required read fails and the exception reaches the
    // test.
    assertThrows(JiBXException.class, () -> read("<portal-config><portal-name>classic</portal-name></portal-config>"));
  }

  /**
   * T is fixed by the lambda's parameter type; the cast is unchecked, so a root of another class
   * only fails with a ClassCastException when the check receives it.
   */
  @SuppressWarnings("unchecked")
  private static <T> void roundTrip(String xml, Consumer<T> check) throws JiBXException {
    T read = (T) read(xml);
    check.accept(read);
    StringWriter written = new StringWriter();
    // Each write uses a new marshalling context, and its output must be set to the writer before
    // the document is written.
    IMarshallingContext context = factory().createMarshallingContext();
    context.setOutput(written);
    context.marshalDocument(read);
    // Rereading the written text proves the output holds the same values, not just that writing
    // ran without error.
    check.accept((T) read(written.toString()));
  }

  private static Object read(String xml) throws JiBXException {
    return factory().createUnmarshallingContext().unmarshalDocument(new StringReader(xml));
  }

  private static IBindingFactory factory() throws JiBXException {
    // The factory is found through the class's binding list, the same string in every class here
    // that declares one, so it also handles the page, navigation, preference and permission roots.
    return BindingDirectory.getFactory(PortalConfig.class);
  }
}
