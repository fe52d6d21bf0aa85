/*
 * Tests that EmailPreview.render turns a template name, an EmailBrand, a ResourceBundle, a
 * language, a site address and, optionally, an EmailPreviewReader into the HTML of a mail. Every
 * test shares the same in-memory English bundle, built from LABELS, and the same BRAND. They check
 * the greeting, the escaping of markup, how links are built from the site address, right-to-left
 * pages, the fallback when the bundle is null, and that unknown template names are refused.
 */
package io.melbetro.portal.mail.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.melbetro.portal.mail.model.EmailBrand;
import io.melbetro.portal.mail.model.EmailPreviewReader;

import java.util.Enumeration;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Test;

public class EmailPreviewTest {

  /* English labels of the keys the preview reads. */
  private static final Map<String, String> LABELS = Map.ofEntries(
      Map.entry("onboarding.email.header", "Create your account and join "),
      Map.entry("onboarding.email.hello", "Hello"),
      Map.entry("onboarding.email.welcome", "You have been invited to join "),
      Map.entry("onboarding.email.accessLink", "To create your account, click the link"),
      Map.entry("onboarding.email.join", "Join"),
      Map.entry("onboarding.email.linkValidity", "This link will expire in"),
      Map.entry("onboarding.email.validity.days", "{0} days"),
      Map.entry("onboarding.email.bye", "See you soon."),
      Map.entry("gatein.forgotPassword.email.header", "Password Reset"),
      Map.entry("gatein.forgotPassword.email.hi", "Hi"),
      Map.entry("gatein.forgotPassword.email.message", "We received a request to reset your password."),
      Map.entry("gatein.forgotPassword.email.username", "Your login"),
      Map.entry("gatein.forgotPassword.email.linkDescription", "Click the link below."),
      Map.entry("gatein.forgotPassword.email.helpMessage", "If it was not you, ignore this email."));

  /**
   * The bundle has no parent, and the reset button key is left out of LABELS on purpose: the reset
   * test relies on render falling back to an English label.
   */
  private static final ResourceBundle BUNDLE = new ResourceBundle() {
    @Override
    protected Object handleGetObject(String key) {
      // A null here makes ResourceBundle.getObject throw MissingResourceException for any key not
      // in LABELS, so render must cope with that case.
      return LABELS.get(key);
    }

    @Override
    public Enumeration<String> getKeys() {
      // Vector wraps the key set because its elements() gives the Enumeration that getKeys must
      // return.
      return new Vector<>(LABELS.keySet()).elements();
    }
  };

  /**
   * White text does not read on this teal, per EmailBrandTest, so its fill is nudged; together
   * with a custom font and a radius other than the default, this lets every brand value be seen in
   * the HTML.
   */
  private static final EmailBrand BRAND = new EmailBrand("Acme Corp", "#3f8487", "Inter", "12px");

  @Test
  public void testInvitationIsTheEmailOfTheLayoutWithTheTypedBranding() {
    // The six-argument form takes a reader; the five-argument calls further down leave it out.
    String html = EmailPreview.render("invitation", BRAND, BUNDLE, "en", "https://acme.example/portal",
                                      new EmailPreviewReader("Amal Haddad", "Amal", "ahaddad"));

    // It is the real layout, not a parallel one.
    assertTrue(html, html.contains("<h1 "));
    // The header label ends with a space, so the company name is joined directly after it.
    assertTrue(html, html.contains("Create your account and join Acme Corp</h1>"));
    // The greeting is part of the mail.
    assertTrue(html, html.contains("Hello Amal Haddad,"));
    // The label has no colon of its own, so render is expected to add one.
    assertTrue("the lead ends with a colon",
               html.contains("To create your account, click the link:"));
    assertTrue(html, html.contains(">Join</a>"));
    // The link leads to the site that was typed.
    assertTrue("the link points to the site",
               html.contains("href=\"https://acme.example/portal/on-boarding?lang=en&amp;token=sample-token\""));
    // The "{0} days" pattern is filled with 7. The href checked just above escapes & as &amp;
    // because it sits inside an attribute.
    assertTrue("the validity is written", html.contains("This link will expire in 7 days"));
    // The brand is the one that was typed: the primary color nudged so that
    // white text reads on it, its font and its radius.
    assertTrue("the primary color, nudged to be readable",
               html.contains("background-color:" + BRAND.getFillColor()));
    // 15px/1.7 is the size/line-height shorthand, followed by the same stack that getFontStack
    // returns.
    assertTrue("the font of the branding", html.contains("font:15px/1.7 'Inter',Arial,Helvetica,sans-serif"));
    assertTrue("the radius", html.contains("border-radius:12px"));
  }

  @Test
  public void testGreetingIsTheOneOfTheReader() {
    String invitation = EmailPreview.render("invitation", BRAND, BUNDLE, "en", null,
                                            new EmailPreviewReader("Amal <b>Haddad</b>", "Amal", "ahaddad"));
    // Markup in the full name comes out as entities, not as tags.
    assertTrue(invitation, invitation.contains("Hello Amal &lt;b&gt;Haddad&lt;/b&gt;,"));
    // No name other than the reader's may appear.
    assertFalse(invitation, invitation.contains("Sam"));

    String reset = EmailPreview.render("reset", BRAND, BUNDLE, "en", null,
                                       new EmailPreviewReader("Amal Haddad", "Amal", "ahaddad"));
    // The reset mail greets by the first name, the second constructor argument; the invitation
    // greets by the full name, the first one.
    assertTrue(reset, reset.contains("Hi Amal,"));
    // The login is the one of the reader.
    assertTrue(reset, reset.contains("ahaddad"));
    assertFalse(reset, reset.contains("srivera"));
  }

  @Test
  public void testNoReaderLeavesTheGreetingWithoutAName() {
    // The page is drawn even without any user at hand.
    String reset = EmailPreview.render("reset", BRAND, BUNDLE, "en", null,
                                       new EmailPreviewReader(" ", null, ""));
    // A blank full name, a null first name and an empty login all count as absent, so the comma
    // follows the greeting word directly.
    assertTrue(reset, reset.contains("Hi,"));
    // With no login, the whole login line, label included, is left out.
    assertFalse("no login is made up", reset.contains("Your login"));

    // A null reader is treated like a reader with no names.
    assertTrue(EmailPreview.render("invitation", BRAND, BUNDLE, "en", null, null).contains("Hello,"));

    // A reader known by a single name is addressed by the name that is there.
    String onlyFullName =
        EmailPreview.render("reset", BRAND, BUNDLE, "en", null, new EmailPreviewReader("Amal", null, null));
    // When the first name is missing, the full name stands in for it.
    assertTrue("a reader known by one name is greeted by it", onlyFullName.contains("Hi Amal,"));
  }

  @Test
  public void testPasswordResetHasTheLoginApartAndTheResetButton() {
    // The labels stay English because the bundle is English; "fr" only sets the lang attribute and
    // the lang parameter of the link.
    String html = EmailPreview.render("reset", BRAND, BUNDLE, "fr", "https://acme.example",
                                      new EmailPreviewReader("Amal Haddad", "Amal", "ahaddad"));
    // The document declares its language.
    assertTrue(html, html.contains("<html lang=\"fr\""));
    // The title of the message is its title.
    assertTrue(html, html.contains("Password Reset</h1>"));
    assertTrue(html, html.contains("Hi Amal,"));
    // The login of the reader is written.
    assertTrue(html, html.contains("ahaddad"));
    // The bundle has no label for the button: the English one stands in for it.
    assertTrue("the English label stands in for a missing translation", html.contains(">Reset password</a>"));
    // The link leads to the typed site, with a sample token.
    assertTrue(html, html.contains("href=\"https://acme.example/forgot-password?token=sample-token&amp;lang=fr\""));
  }

  @Test
  public void testRightToLeftLanguageIsMirrored() {
    // Arabic must also add dir="rtl" to the root element.
    String html = EmailPreview.render("invitation", BRAND, BUNDLE, "ar", "https://acme.example");
    assertTrue(html, html.contains("<html lang=\"ar\" dir=\"rtl\""));
  }

  @Test
  public void testCompanyNameHoldingMarkupIsEscaped() {
    String html = EmailPreview.render("invitation",
                                      new EmailBrand("<script>alert(1)</script>", "#476a9c"),
                                      BUNDLE, "en", null);
    // The company name ends up in the page text and must be escaped there.
    assertFalse(html, html.contains("<script>alert(1)"));
    assertTrue(html, html.contains("&lt;script&gt;alert(1)&lt;/script&gt;"));
  }

  @Test
  public void testSiteAddressThatIsNotHttpIsReplacedByAnExample() {
    for (String bad : new String[] { "javascript:alert(1)", "ftp://a.example", "https://a.example/\" onclick=\"x", "", null }) {
      String html = EmailPreview.render("reset", BRAND, BUNDLE, "en", bad);
      // In the plain-http case below, the site already ends with a slash, and the expected link
      // has no doubled slash before forgot-password.
      assertTrue(String.valueOf(bad),
                 html.contains("href=\"https://example.com/forgot-password?token=sample-token&amp;lang=en\""));
    }
    // A site on plain http is kept: its links lead to it.
    assertTrue(EmailPreview.render("reset", BRAND, BUNDLE, "en", "http://localhost:8080/portal/")
                           .contains("href=\"http://localhost:8080/portal/forgot-password?token=sample-token&amp;lang=en\""));
  }

  @Test
  public void testMissingBundleShowsTheKeysInsteadOfFailing() {
    // With a null bundle, the raw keys are written in place of labels.
    String html = EmailPreview.render("invitation", BRAND, null, "en", null);
    assertTrue(html, html.contains("onboarding.email.header"));
  }

  @Test
  public void testUnknownTemplateIsRefused() {
    // An unknown name and null both throw, while isTemplate answers false for them.
    assertThrows(IllegalArgumentException.class, () -> EmailPreview.render("nope", BRAND, BUNDLE, "en", null));
    assertThrows(IllegalArgumentException.class, () -> EmailPreview.render(null, BRAND, BUNDLE, "en", null));
    assertTrue(EmailPreview.isTemplate("invitation"));
    assertTrue(EmailPreview.isTemplate("reset"));
    assertFalse(EmailPreview.isTemplate("OTP"));
    assertFalse("a missing template is not one", EmailPreview.isTemplate(null));
    // TEMPLATES holds exactly the two names checked above, so adding a template means changing
    // this count.
    assertEquals(2L, EmailPreview.TEMPLATES.size());
  }

}
