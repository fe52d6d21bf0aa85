/*
 * Checks the JiBX binding by parsing XML strings into model objects, asserting on them, writing
 * them back out and asserting again on what is read from that output. Every root element, from
 * portal-config to preference, is read through the one factory looked up for PortalConfig, so the
 * whole binding must be reachable from there. The round trips cover an inline site layout, move
 * permissions, navigation node URIs, a style color and a preference, and one case checks that a
 * duplicated site name is refused.
 */
package org.welvelix.portal.config.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
import org.welvelix.portal.application.Preference;
import org.welvelix.portal.config.serialize.PortletApplication;
import org.welvelix.portal.config.serialize.model.Cell;
import org.welvelix.portal.config.serialize.model.GridSection;

class PortalConfigurationBindingTest {

  @Test
  void siteWithInlineLayoutIsReadWrittenAndReadAgain() throws Exception {
    // The cell has col-span but no row-span, so the row span has to come out as the default 1 both
    // times.
    roundTrip("<portal-config><portal-name>classic</portal-name><locale>en</locale>"
        + "<portal-layout id=\"layout\"><name>layout</name>"
        + "<section-grid id=\"grid\" cols=\"2\" rows=\"1\"><cell id=\"c1\" col-span=\"2\">"
        + "<portlet-application><application-ref>web</application-ref><portlet-ref>Banner</portlet-ref></portlet-application>"
        + "</cell></section-grid><page-body/></portal-layout></portal-config>",
              (PortalConfig portal) -> {
                assertEquals("classic", portal.JiBX_access_load_name_2_0());
                Container layout = portal.JiBX_access_load_portalLayout_2_0();
                assertEquals("layout", layout.id);
                // The children keep document order: the grid comes first, then the page-body
                // element, which is read as a PageBody.
                GridSection grid = (GridSection) layout.children.get(0);
                assertEquals(2, grid.JiBX_access_load_colsCount_3_0());
                Cell cell = (Cell) grid.JiBX_access_load_children_3_0().get(0);
                assertEquals(2, cell.JiBX_access_load_colSpan_3_0());
                assertEquals(1, cell.JiBX_access_load_rowSpan_3_0());
                assertEquals("Banner", ((PortletApplication) cell.JiBX_access_load_children_3_0().get(0)).getPortletRef());
                assertEquals(PageBody.class, layout.children.get(1).getClass());
              });
  }

  @Test
  void pagesWithMovePermissionsAreReadWrittenAndReadAgain() throws Exception {
    roundTrip("<page-set><page><name>home</name><move-apps-permissions>*:/platform/users</move-apps-permissions>"
        + "<move-containers-permissions>manager:/platform/administrators</move-containers-permissions>"
        + "<container><name>main</name><move-apps-permissions>*:/a;*:/b</move-apps-permissions></container></page></page-set>",
              (Page.PageSet pages) -> {
                Page home = (Page) pages.JiBX_access_load_pages_1_0().get(0);
                assertArrayEquals(new String[] { "*:/platform/users" }, home.moveAppsPermissions);
                assertArrayEquals(new String[] { "manager:/platform/administrators" }, home.moveContainersPermissions);
                // The container's "*:/a;*:/b" splits on ';' into two expressions, and writing must
                // join them back into a string that splits the same way.
                assertArrayEquals(new String[] { "*:/a", "*:/b" }, ((Container) home.children.get(0)).moveAppsPermissions);
              });
  }

  @Test
  void navigationWithNodeUrisIsReadWrittenAndReadAgain() throws Exception {
    roundTrip("<node-navigation><priority>1</priority><fragment><parent-uri>home</parent-uri>"
        + "<node><uri>home</uri><name>home</name><label>Home</label><page-reference>portal::classic::home</page-reference>"
        + "<node><uri>home/child</uri><name>child</name></node></node></fragment></node-navigation>",
              (PageNavigation navigation) -> {
                // The nodes nest: the child node sits in the home node's own node list, not in the
                // fragment's list.
                NavigationFragment fragment = (NavigationFragment) navigation.JiBX_access_load_fragments_1_0().get(0);
                PageNode home = (PageNode) fragment.getNodes().get(0);
                assertEquals("home", home.getUri());
                assertEquals("Home", ((LocalizedString) home.JiBX_access_load_labels_2_0().get(0)).getValue());
                assertEquals("home/child", ((PageNode) home.getNodes().get(0)).getUri());
              });
  }

  @Test
  void styleWithOneTitleColorKeepsItWhenReadWrittenAndReadAgain() throws Exception {
    // Only one color is set, so the check is that writing neither drops nor replaces it.
    roundTrip("<page-set><page><name>home</name><style><text-title-color>#8b0000</text-title-color></style></page></page-set>",
              (Page.PageSet pages) -> assertEquals("#8b0000",
                                                   ((Page) pages.JiBX_access_load_pages_1_0().get(0)).cssStyle.JiBX_access_load_textTitleColor_1_0()));
  }

  @Test
  void preferenceIsWrittenAndReadBack() throws Exception {
    roundTrip("<preference><name>theme</name><value>dark</value><value>wide</value><read-only>true</read-only></preference>",
              (Preference preference) -> {
                assertEquals("theme", preference.JiBX_access_load_name_1_0());
                // Repeated value elements become a list in document order.
                assertEquals(List.of("dark", "wide"), preference.JiBX_access_load_values_1_0());
                assertTrue(preference.JiBX_access_load_readOnly_1_0());
              });
  }

  @Test
  void siteWithTwoNamesIsRefused() {
    // Two portal-name elements make reading throw, so no round trip is attempted.
    assertThrows(JiBXException.class,
                 () -> read("<portal-config><portal-name>a</portal-name><portal-name>b</portal-name><locale>en</locale></portal-config>"));
  }

  /**
   * An unchecked cast, so the type of the caller's lambda must match the root element or check
   * fails with a ClassCastException.
   */
  @SuppressWarnings("unchecked")
  private static <T> void roundTrip(String xml, Consumer<T> check) throws JiBXException {
    T read = (T) read(xml);
    check.accept(read);
    StringWriter written = new StringWriter();
    IMarshallingContext context = factory().createMarshallingContext();
    context.setOutput(written);
    // Writes the whole object as a document into written.
    context.marshalDocument(read);
    // The second read parses only what was written, so the same check fails if writing loses any
    // field that it asserts.
    check.accept((T) read(written.toString()));
  }

  private static Object read(String xml) throws JiBXException {
    return factory().createUnmarshallingContext().unmarshalDocument(new StringReader(xml));
  }

  /**
   * BindingDirectory finds the factory through the JiBX_bindingList constant of the class it is
   * given.
   */
  private static IBindingFactory factory() throws JiBXException {
    return BindingDirectory.getFactory(PortalConfig.class);
  }
}
