package io.melbetro.portal.mail.model;

import java.util.Map;
import java.util.regex.Pattern;

import org.welvelix.container.PortalContainer;
import org.welvelix.portal.branding.BrandingService;

/**
 * The brand of the mails: the company name, primary color, font and corner radius of the site
 * branding, with the colors derived from it so that they stay legible on white (WCAG 2 contrast).
 * Values the branding holds that a mail cannot safely use fall back to the platform defaults.
 */
public class EmailBrand {

  static final String DEFAULT_COLOR = "#3f8487";

  static final String DEFAULT_FONT = "Arimo";

  static final String DEFAULT_RADIUS = "8px";

  private static final String WHITE = "#ffffff";

  /** How long the brand read from the site is kept, in milliseconds. */
  private static final long KEPT = 5_000;

  private static final Pattern COLOR = Pattern.compile("#([0-9a-fA-F]{3,4}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

  private static final Pattern FONT = Pattern.compile("[A-Za-z0-9][A-Za-z0-9 ]{0,59}");

  private static final Pattern RADIUS = Pattern.compile("([0-9]|[12][0-9])px");

  private static EmailBrand current;

  private static long readAt;

  private final String companyName;

  private final String color;

  private final String fontFamily;

  private final String radius;

  private final String fillColor;

  private final String outlineColor;

  public EmailBrand(String companyName, String color) {
    this(companyName, color, null, null);
  }

  public EmailBrand(String companyName, String color, String fontFamily, String radius) {
    this.companyName = companyName;
    this.color = color(color);
    String font = fontFamily == null ? "" : fontFamily.trim();
    this.fontFamily = FONT.matcher(font).matches() ? font : DEFAULT_FONT;
    this.radius = radius != null && RADIUS.matcher(radius).matches() ? radius : DEFAULT_RADIUS;
    this.fillColor = darken(this.color, 4.5);
    this.outlineColor = darken(this.color, 3);
  }

  /**
   * The brand of the site's branding, with defaults for the values its theme lacks.
   */
  public static EmailBrand from(BrandingService brandingService) {
    Map<String, String> theme = brandingService.getThemeStyle();
    if (theme == null) {
      theme = Map.of();
    }
    return new EmailBrand(brandingService.getCompanyName(), theme.get("primaryColor"), theme.get("fontFamily"), theme.get("borderRadius"));
  }

  public static EmailBrand current() {
    return current(System.currentTimeMillis());
  }

  /**
   * The brand of the site, read again once it has been kept for five seconds; the default brand
   * when there is no container or branding.
   */
  public static synchronized EmailBrand current(long now) {
    if (current == null || now - readAt >= KEPT) {
      PortalContainer container = PortalContainer.getInstance();
      BrandingService brandingService = container == null ? null : container.getComponentInstanceOfType(BrandingService.class);
      current = brandingService == null ? new EmailBrand(null, null) : from(brandingService);
      readAt = now;
    }
    return current;
  }

  public static synchronized void clearCache() {
    current = null;
  }

  /**
   * The WCAG 2 contrast ratio of two colors, from 1 to 21.
   */
  public static double contrast(String colorA, String colorB) {
    double a = luminance(colorA);
    double b = luminance(colorB);
    return (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
  }

  public String getCompanyName() {
    return companyName;
  }

  public String getColor() {
    return color;
  }

  public String getFontFamily() {
    return fontFamily;
  }

  public String getFontStack() {
    return "'" + fontFamily + "',Arial,Helvetica,sans-serif";
  }

  public String getRadius() {
    return radius;
  }

  /** The color of text on the brand color: always white. */
  public String getTextColor() {
    return WHITE;
  }

  /** The brand color, darkened as little as needed for white text to read on it. */
  public String getFillColor() {
    return fillColor;
  }

  /** The brand color, darkened as little as needed to read on white: the fill color. */
  public String getLinkColor() {
    return fillColor;
  }

  /** The brand color, darkened as little as needed to be seen on white. */
  public String getOutlineColor() {
    return outlineColor;
  }

  private static String color(String value) {
    String color = value == null ? "" : value.trim();
    if (!COLOR.matcher(color).matches()) {
      return DEFAULT_COLOR;
    }
    String digits = color.substring(1).toLowerCase();
    if (digits.length() == 4 || digits.length() == 8) {
      digits = digits.substring(0, digits.length() * 3 / 4);
    }
    if (digits.length() == 3) {
      digits = "" + digits.charAt(0) + digits.charAt(0) + digits.charAt(1) + digits.charAt(1) + digits.charAt(2) + digits.charAt(2);
    }
    return "#" + digits;
  }

  private static String darken(String color, double contrast) {
    int value = Integer.parseInt(color.substring(1), 16);
    for (int percent = 100; percent > 0; percent--) {
      String darker = String.format("#%02x%02x%02x",
                                    Math.round((value >> 16 & 0xff) * percent / 100f),
                                    Math.round((value >> 8 & 0xff) * percent / 100f),
                                    Math.round((value & 0xff) * percent / 100f));
      if (contrast(WHITE, darker) >= contrast) {
        return darker;
      }
    }
    return "#000000";
  }

  private static double luminance(String color) {
    int value = Integer.parseInt(color.substring(1), 16);
    return 0.2126 * channel(value >> 16 & 0xff) + 0.7152 * channel(value >> 8 & 0xff) + 0.0722 * channel(value & 0xff);
  }

  private static double channel(int value) {
    double c = value / 255d;
    return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
  }
}
