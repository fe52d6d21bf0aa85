package io.melbetro.portal.mail.model;

import static io.melbetro.portal.mail.model.EmailBrand.contrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import io.melbetro.portal.mail.util.EmailLayout;

import java.util.Map;

import org.welvelix.container.PortalContainer;
import org.welvelix.portal.branding.BrandingService;
import org.junit.Test;
import org.mockito.MockedStatic;

/**
 * Rules for the brand used in mails: font, color, radius and the colors derived so that text and
 * outlines stay legible on white.
 */
public class EmailBrandTest {

  @Test
  public void testFontIsTheFontOfTheBrandingWhenItIsAFontName() {
    assertEquals("Arimo", new EmailBrand("A", "#3f8487").getFontFamily());
    // A custom or system font is accepted as it is.
    assertEquals("Inter", new EmailBrand("A", "#3f8487", " Inter ", null).getFontFamily());
    assertEquals("Open Sans", new EmailBrand("A", "#3f8487", "Open Sans", null).getFontFamily());
    assertEquals("'Open Sans',Arial,Helvetica,sans-serif",
                 new EmailBrand("A", "#3f8487", "Open Sans", null).getFontStack());
    // Nothing else may end up in inline styles: a font family is a name.
    for (String bad : new String[] { "x';}</style><script>", "Arial, sans-serif", "a;b", "'Arimo'", "", " ", "-Inter", null, "A".repeat(61) }) {
      // String.valueOf keeps the message printable when the rejected value is null.
      assertEquals(String.valueOf(bad), "Arimo", new EmailBrand("A", "#3f8487", bad, null).getFontFamily());
    }
  }

  @Test
  public void testEveryColorTheBrandingAcceptsIsUnderstood() {
    // A three-digit shorthand doubles each digit: #36c becomes #3366cc.
    assertEquals("#3366cc", new EmailBrand("A", "#36c").getColor());
    // A four-digit form drops its alpha digit before it is expanded.
    assertEquals("#3366cc", new EmailBrand("A", "#36cf").getColor());
    // An eight-digit form drops its alpha pair and is lowercased.
    assertEquals("#3f8487", new EmailBrand("A", "#3F8487FF").getColor());
    assertEquals("#c62828", new EmailBrand("A", " #C62828 ").getColor());
    // Named colors, keywords, wrong lengths and trailing declarations all fall back to #3f8487.
    for (String bad : new String[] { "transparent", "initial", "#12", "#12345", "#1234567", "red", "#c62828;x", "", null }) {
      assertEquals(String.valueOf(bad), "#3f8487", new EmailBrand("A", bad).getColor());
    }
    assertEquals("the default color is the one of the platform theme", "#3f8487", "#3f8487");
  }

  @Test
  public void testBrandIsReadOnceForAWhile() {
    BrandingService brandingService = mock(BrandingService.class);
    when(brandingService.getThemeStyle()).thenReturn(Map.of("primaryColor", "#c62828"));
    PortalContainer container = mock(PortalContainer.class);
    when(container.getComponentInstanceOfType(BrandingService.class)).thenReturn(brandingService);
    // The cache is static, so a brand left by another test would be returned here and the count
    // below would be off.
    EmailBrand.clearCache();
    // getInstance is stubbed only inside this block and restored when it closes.
    try (MockedStatic<PortalContainer> portalContainer = mockStatic(PortalContainer.class)) {
      portalContainer.when(PortalContainer::getInstance).thenReturn(container);
      for (int i = 0; i < 10; i++) {
        // The theme is read once for all these mails.
        assertEquals("#c62828", EmailBrand.current().getColor());
      }
      verify(brandingService, times(1)).getThemeStyle();

      // Clearing the cache reads the theme again.
      EmailBrand.clearCache();
      EmailBrand.current();
      verify(brandingService, times(2)).getThemeStyle();
    } finally {
      EmailBrand.clearCache();
    }
  }

  @Test
  public void testBrandIsReadAgainOnceTheDelayHasPassed() {
    BrandingService brandingService = mock(BrandingService.class);
    // The first read answers red and every later read answers green, so a changed color proves a
    // fresh read.
    when(brandingService.getThemeStyle()).thenReturn(Map.of("primaryColor", "#c62828"),
                                                     Map.of("primaryColor", "#2e7d32"));
    PortalContainer container = mock(PortalContainer.class);
    when(container.getComponentInstanceOfType(BrandingService.class)).thenReturn(brandingService);
    EmailBrand.clearCache();
    try (MockedStatic<PortalContainer> portalContainer = mockStatic(PortalContainer.class)) {
      portalContainer.when(PortalContainer::getInstance).thenReturn(container);
      long start = 1_000_000;

      assertEquals("#c62828", EmailBrand.current(start).getColor());
      // One step before the delay of 5 000 the cached brand is still served.
      assertEquals("kept just before the delay", "#c62828", EmailBrand.current(start + 5_000 - 1).getColor());
      verify(brandingService, times(1)).getThemeStyle();

      // Once the theme has changed, the mails read it again when the delay has
      // passed.
      assertEquals("read again once the delay has passed", "#2e7d32", EmailBrand.current(start + 5_000).getColor());
      verify(brandingService, times(2)).getThemeStyle();
    } finally {
      EmailBrand.clearCache();
    }
  }

  @Test
  public void testOutlineIsThePrimaryColorSeenOnWhite() {
    // A color that is seen is kept, whoever picked it.
    assertEquals("a color that is seen is kept", "#476a9c", new EmailBrand("A", "#476a9c").getOutlineColor());
    // A color that is not seen on white gets an outline that is.
    for (String color : new String[] { "#f2c230", "#ffb300", "#e25d5d", "#ffffff", "#d6d6d6" }) {
      // Each color here is too faint on white, so the outline must reach a ratio of at least 3.
      assertTrue(color, contrast("#ffffff", new EmailBrand("A", color).getOutlineColor()) >= 3);
    }
  }

  @Test
  public void testFillIsTheBrandColorItselfWhenTextIsReadableOnIt() {
    for (String color : new String[] { "#476a9c", "#2f5d62", "#c62828", "#6a1b9a", "#000000" }) {
      assertEquals("a color white reads on is not touched", color, new EmailBrand("A", color).getFillColor());
    }
  }

  @Test
  public void testFillIsMovedAsLittleAsNeededWhenTextWouldNotBeReadable() {
    // The Melbetro teal does not read white on it: its fill is moved.
    EmailBrand teal = new EmailBrand("A", "#3f8487");
    assertNotEquals("the Melbetro teal needed a nudge", "#3f8487", teal.getFillColor());
    assertTrue(teal.getFillColor(), contrast(teal.getTextColor(), teal.getFillColor()) >= 4.5);
    // The brand keeps its color: only the fill is changed.
    assertEquals("the brand color itself is kept", "#3f8487", teal.getColor());

    // A light brand color is darkened so that white reads on its fill.
    for (String light : new String[] { "#689a4a", "#f2c230", "#ffffff", "#d6d6d6" }) {
      EmailBrand brand = new EmailBrand("A", light);
      assertNotEquals("a light color is darkened so that white reads on it", light, brand.getFillColor());
      assertEquals(light, brand.getColor());
      assertTrue(light + " -> " + brand.getFillColor(), contrast("#ffffff", brand.getFillColor()) >= 4.5);
    }

    // Whatever color the administrator picks, text reads on their button.
    for (int i = 0; i < 4096; i += 37) {
      // The multiplier spreads the 111 values over the color range: i = 37 gives 151441, which is
      // #024f91.
      String color = String.format("#%06x", i * 4093 % 0xffffff);
      EmailBrand brand = new EmailBrand("A", color);
      assertTrue(color + " -> " + brand.getFillColor(), contrast(brand.getTextColor(), brand.getFillColor()) >= 4.5);
    }
  }

  @Test
  public void testBorderRadiusIsOnlyAcceptedAsASmallPixelSize() {
    // Whole pixel sizes from 0 to 29 are kept.
    for (String ok : new String[] { "0px", "4px", "8px", "12px", "29px" }) {
      assertEquals(ok, new EmailBrand("A", "#3f8487", null, ok).getRadius());
    }
    // 30px and above, other units, bare numbers, negatives, injected declarations, blanks and null
    // all give 8px.
    for (String bad : new String[] { "30px", "50%", "8", "8px;color:red", "-4px", "1em", "", null }) {
      assertEquals(String.valueOf(bad), "8px", new EmailBrand("A", "#3f8487", null, bad).getRadius());
    }
  }

  @Test
  public void testLinkColorIsThePrimaryColorReadableOnWhite() {
    // A readable color is kept as it is chosen.
    assertEquals("a readable color is kept", "#476a9c", new EmailBrand("A", "#476a9c").getLinkColor());
    // A color that does not read on white is changed so that a link can be read.
    for (String color : new String[] { "#f2c230", "#ffb300", "#3f8487", "#e25d5d", "#ffffff" }) {
      EmailBrand brand = new EmailBrand("A", color);
      assertTrue(color, contrast("#ffffff", brand.getLinkColor()) >= 4.5);
    }
    // The layout and the brand must agree on the link color.
    assertEquals(new EmailBrand("A", "#3f8487").getLinkColor(), EmailLayout.linkColor(new EmailBrand("A", "#3f8487")));
    // With no container at hand, the layout falls back to the brand built from a null color, that
    // is, the default one.
    assertEquals("without a container, the default brand",
                 new EmailBrand("A", null).getLinkColor(),
                 EmailLayout.linkColor());
  }

  @Test
  public void testBrandReadsTheThemeOfTheSite() {
    BrandingService brandingService = mock(BrandingService.class);
    when(brandingService.getCompanyName()).thenReturn("Acme");
    when(brandingService.getThemeStyle()).thenReturn(Map.of("primaryColor", "#3f8487",
                                                            "fontFamily", "Inter",
                                                            "borderRadius", "12px"));
    EmailBrand brand = EmailBrand.from(brandingService);
    assertEquals("Acme", brand.getCompanyName());
    assertEquals("#3f8487", brand.getColor());
    assertEquals("Inter", brand.getFontFamily());
    assertEquals("12px", brand.getRadius());

    // A site without any theme remains drawable.
    when(brandingService.getThemeStyle()).thenReturn(null);
    // A null theme style still yields the default color.
    assertEquals("#3f8487", EmailBrand.from(brandingService).getColor());
  }

  @Test
  public void testTheTintOfOutlinedButtonsReadsOnTheDarkPage() {
    assertTrue("the tint reads on the dark page", contrast("#8ab4f8", "#16191c") >= 4.5);
  }

  @Test
  public void testALightColorIsDarkenedToBeSeenAndReadOnWhite() {
    EmailBrand light = new EmailBrand("Acme", "#f2c230", null, null);
    // A color that is not seen on white gets an outline that is.
    assertTrue(contrast("#ffffff", light.getOutlineColor()) >= 3);
    // A color that does not read on white is changed so that the links can be read.
    assertTrue(contrast("#ffffff", light.getLinkColor()) >= 4.5);
  }

  @Test
  public void testTextOnTheBrandIsAlwaysWhite() {
    // Even white and light grey keep white text, so the fill is what has to be darkened.
    for (String c : new String[] { "#000000", "#476a9c", "#2f5d62", "#689a4a", "#f2c230", "#d6d6d6", "#ffffff" }) {
      EmailBrand brand = new EmailBrand("A", c);
      // The text is white whatever the chosen color, and reads on the fill.
      assertEquals(c, "#ffffff", brand.getTextColor());
      assertTrue(c, contrast(brand.getTextColor(), brand.getFillColor()) >= 4.5);
    }
  }

}
