/*
 * Builds the sample HTML of a site's invitation or password-reset mail. render checks the template
 * name, normalizes the site address, language and reader names, fills the template's paragraphs
 * and button with labels looked up by key, and hands the result to EmailLayout.page, which wraps
 * it in the brand's page. The helpers below render keep no state.
 */
package io.melbetro.portal.mail.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import io.melbetro.portal.mail.model.EmailBrand;
import io.melbetro.portal.mail.model.EmailPreviewReader;

/**
 * The preview of the mails a site sends, rendered through the real mail layout with a given brand,
 * language, site address and reader, and a sample token.
 */
public final class EmailPreview {

  /**
   * The template names render accepts; isTemplate, and so the error for any other name, rely on
   * this set.
   */
  public static final Set<String> TEMPLATES = Set.of("invitation", "reset");

  private static final String SAMPLE_TOKEN = "sample-token";

  private static final String EXAMPLE_SITE = "https://example.com";

  private static final int VALIDITY_DAYS = 7;

  /**
   * Key prefixes of the invitation and reset labels, shared by the bundle lookups and the ENGLISH
   * fallbacks.
   */
  private static final String INVITATION = "onboarding.email.";

  private static final String RESET = "gatein.forgotPassword.email.";

  /** The English labels, for the keys a bundle lacks. */
  private static final Map<String, String> ENGLISH = Map.ofEntries(Map.entry(INVITATION + "header", "Create your account and join "),
                                                                   Map.entry(INVITATION + "hello", "Hello"),
                                                                   Map.entry(INVITATION + "welcome", "You have been invited to join "),
                                                                   Map.entry(INVITATION + "accessLink", "To create your account, click the link"),
                                                                   Map.entry(INVITATION + "join", "Join"),
                                                                   Map.entry(INVITATION + "linkValidity", "This link will expire in"),
                                                                   Map.entry(INVITATION + "validity.days", "{0} days"),
                                                                   Map.entry(INVITATION + "bye", "See you soon."),
                                                                   Map.entry(RESET + "header", "Password Reset"),
                                                                   Map.entry(RESET + "hi", "Hi"),
                                                                   Map.entry(RESET + "message", "We received a request to reset your password."),
                                                                   Map.entry(RESET + "username", "Your login"),
                                                                   Map.entry(RESET + "linkDescription", "Click the link below."),
                                                                   Map.entry(RESET + "resetPassword", "Reset password"),
                                                                   Map.entry(RESET + "helpMessage", "If it was not you, ignore this email."));

  private EmailPreview() {
  }

  public static boolean isTemplate(String template) {
    return template != null && TEMPLATES.contains(template);
  }

  public static String render(String template, EmailBrand brand, ResourceBundle bundle, String lang, String siteUrl) {
    return render(template, brand, bundle, lang, siteUrl, null);
  }

  /**
   * The HTML of the template's mail. The labels come from the bundle (the keys themselves without
   * one); a site address that is no http(s) URL is replaced by an example one.
   */
  public static String render(String template, EmailBrand brand, ResourceBundle bundle, String lang, String siteUrl,
                              EmailPreviewReader reader) {
    // A null or unknown name, such as "welcome", fails before anything is built.
    if (!isTemplate(template)) {
      throw new IllegalArgumentException("No mail template " + template);
    }
    String site = site(siteUrl);
    // Only the query values are URL-encoded, so a language such as "en US" becomes "en+US"; lang
    // must not be null here, as URLEncoder rejects null.
    String language = URLEncoder.encode(lang, StandardCharsets.UTF_8);
    String fullName = reader == null || isBlank(reader.fullName()) ? null : reader.fullName();
    // Blank names count as missing, and the reset greeting falls back from the first name to the
    // full name: a reader ("Ann Lee", " ", null) is greeted "Hi Ann Lee," with no login line.
    String firstName = reader == null || isBlank(reader.firstName()) ? fullName : reader.firstName();
    String userName = reader == null || isBlank(reader.userName()) ? null : reader.userName();
    StringBuilder body = new StringBuilder();
    String title;
    if ("invitation".equals(template)) {
      // A null company name adds nothing, leaving the header label alone as the title.
      title = label(bundle, INVITATION + "header") + nonNull(brand.getCompanyName());
      // Every text goes through EmailLayout.paragraph, which escapes it, so names show as text;
      // the validity label is a MessageFormat pattern, "{0} days" giving "7 days".
      body.append(EmailLayout.paragraph(label(bundle, INVITATION + "hello") + (fullName == null ? "" : " " + fullName) + ","))
          .append(EmailLayout.paragraph(label(bundle, INVITATION + "welcome") + nonNull(brand.getCompanyName())))
          .append(EmailLayout.paragraph(label(bundle, INVITATION + "accessLink") + ":"))
          .append(EmailLayout.button(site + "/on-boarding?lang=" + language + "&token=" + SAMPLE_TOKEN, label(bundle, INVITATION + "join"), brand))
          .append(EmailLayout.paragraph(label(bundle, INVITATION + "linkValidity") + " "
              + MessageFormat.format(label(bundle, INVITATION + "validity.days"), VALIDITY_DAYS)))
          .append(EmailLayout.paragraph(label(bundle, INVITATION + "bye")));
    } else {
      title = label(bundle, RESET + "header");
      body.append(EmailLayout.paragraph(label(bundle, RESET + "hi") + (firstName == null ? "" : " " + firstName) + ","))
          .append(EmailLayout.paragraph(label(bundle, RESET + "message")));
      // The login line appears only for a reader with a non-blank user name.
      if (userName != null) {
        body.append(EmailLayout.paragraph(label(bundle, RESET + "username") + " " + userName));
      }
      body.append(EmailLayout.paragraph(label(bundle, RESET + "linkDescription")))
          .append(EmailLayout.button(site + "/forgot-password?token=" + SAMPLE_TOKEN + "&lang=" + language, label(bundle, RESET + "resetPassword"), brand))
          .append(EmailLayout.paragraph(label(bundle, RESET + "helpMessage")));
    }
    // The title is escaped by page; the body is inserted as built.
    return EmailLayout.page(lang, brand, title, body.toString());
  }

  /**
   * Without a bundle each label is its key, so the invitation title becomes
   * "onboarding.email.header" plus the company name; the English fallback is used only when a
   * bundle exists but lacks the key.
   */
  private static String label(ResourceBundle bundle, String key) {
    if (bundle == null) {
      return key;
    }
    return bundle.containsKey(key) ? bundle.getString(key) : ENGLISH.getOrDefault(key, key);
  }

  private static String site(String siteUrl) {
    try {
      URI uri = new URI(siteUrl == null ? "" : siteUrl.trim());
      if (("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null) {
        String site = uri.toString();
        return site.endsWith("/") ? site.substring(0, site.length() - 1) : site;
      }
    } catch (URISyntaxException e) {
      // Not an address: the example one stands in
    }
    return EXAMPLE_SITE;
  }

  private static boolean isBlank(String value) {
    return value == null || value.isBlank();
  }

  private static String nonNull(String value) {
    return value == null ? "" : value;
  }
}
