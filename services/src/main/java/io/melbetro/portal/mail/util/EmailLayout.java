package io.melbetro.portal.mail.util;

import java.util.Set;

import io.melbetro.portal.mail.model.EmailBrand;

/**
 * The layout of the mails: the page around their content, their buttons and links, in the colors,
 * font and radius of the brand.
 */
public final class EmailLayout {

  private static final Set<String> RIGHT_TO_LEFT = Set.of("ar", "fa", "he", "ur");

  private EmailLayout() {
  }

  public static String linkColor(EmailBrand brand) {
    return brand.getLinkColor();
  }

  /** The link color of the site's current brand. */
  public static String linkColor() {
    return linkColor(EmailBrand.current());
  }

  /**
   * A whole mail: the title as heading, then the body, which is already HTML, signed with the
   * company name.
   */
  public static String page(String lang, EmailBrand brand, String title, String body) {
    return "<!DOCTYPE html><html lang=\"" + escape(lang) + "\"" + (RIGHT_TO_LEFT.contains(lang) ? " dir=\"rtl\"" : "") + "><head>"
        + "<meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head>"
        + "<body style=\"margin:0;padding:24px;background-color:#f4f5f7;color:#222222;font:15px/1.7 " + brand.getFontStack() + "\">"
        + "<div style=\"max-width:600px;margin:0 auto;padding:32px;background-color:#ffffff;border-top:4px solid "
        + brand.getOutlineColor() + ";border-radius:" + brand.getRadius() + "\">"
        + "<h1 style=\"margin:0 0 24px;font-size:22px;color:#222222\">" + escape(title) + "</h1>" + body
        + (brand.getCompanyName() == null ? "" : "<p style=\"margin:24px 0 0;font-size:13px;color:#6b6f73\">" + escape(brand.getCompanyName()) + "</p>")
        + "</div></body></html>";
  }

  /** A paragraph of plain text. */
  public static String paragraph(String text) {
    return "<p style=\"margin:0 0 16px\">" + escape(text) + "</p>";
  }

  /** A button linking to the address. */
  public static String button(String href, String label, EmailBrand brand) {
    return "<p style=\"margin:24px 0\"><a href=\"" + escape(href) + "\" style=\"display:inline-block;padding:12px 24px;color:"
        + brand.getTextColor() + ";background-color:" + brand.getFillColor() + ";border-radius:" + brand.getRadius()
        + ";text-decoration:none;font-weight:bold\">" + escape(label) + "</a></p>";
  }

  public static String escape(String text) {
    if (text == null) {
      return "";
    }
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }
}
