/*
 * Tests the administrator-only email preview of BrandingRestResourcesV1, which renders an
 * invitation or password reset email as HTML from the saved branding and returns it with headers
 * fit for an iframe. Most tests use a subclass built in setUp that fixes the language and the
 * label bundle and records which language was asked for. Other tests build the unmodified resource
 * and use Mockito's static mocking of ExoContainerContext to feed it a bundle service, locale
 * config, or user directory. The site address in the links comes from the request's base URI, and
 * it is checked against the JVM-wide email domain property, which setUp clears and tearDown
 * restores.
 */
package org.welvelix.portal.branding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;

import io.melbetro.portal.mail.model.EmailBrand;
import io.melbetro.portal.mail.model.EmailPreviewReader;

import java.net.URI;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.welvelix.container.ExoContainerContext;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.services.organization.UserHandler;
import org.welvelix.services.resources.LocaleConfig;
import org.welvelix.services.resources.LocaleConfigService;
import org.welvelix.services.resources.ResourceBundleService;
import org.welvelix.services.security.ConversationState;
import org.welvelix.services.security.Identity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;

public class BrandingEmailPreviewTest {

  /**
   * Labels the fake bundle serves: the email headers, the greeting and the join button. Assertions
   * look for these exact strings, such as the invitation header directly followed by the company
   * name.
   */
  private static final Map<String, String> LABELS =
                                                  Map.of("onboarding.email.header",
                                                         "Create your account and join ",
                                                         "onboarding.email.hello",
                                                         "Hello",
                                                         "onboarding.email.join",
                                                         "Join",
                                                         "gatein.forgotPassword.email.header",
                                                         "Password Reset");

  /**
   * Stubbed in setUp with a company name and a theme of primary color, font family and border
   * radius. Some tests stub it again to return other values.
   */
  private BrandingService  brandingService;

  /**
   * The default base URI is the rest path under the portal context. The links in the preview keep
   * the scheme, host, port and portal context, and drop the rest segment.
   */
  private UriInfo          uriInfo;

  /**
   * Holds the last language the overriding getBundle received. JUnit makes a new instance for each
   * test, so it starts as null in every test.
   */
  private String           requestedLang;

  /**
   * A bundle backed by a fixed map, so the exact labels read are known rather
   * than depending on whatever the classpath provides.
   */
  private static ResourceBundle bundleOf(Map<String, String> labels) {
    // handleGetObject returns null for an unknown key. ResourceBundle.getObject then throws
    // MissingResourceException, because this bundle has no parent.
    return new ResourceBundle() {
      @Override
      protected Object handleGetObject(String key) {
        return labels.get(key);
      }

      @Override
      public Enumeration<String> getKeys() {
        // Wraps a copy of the key set in a Vector, because getKeys must return an Enumeration.
        return new Vector<>(labels.keySet()).elements();
      }
    };
  }

  // The language the platform serves, set per test
  private String                   language = "en";

  /**
   * The subclass from setUp. Some tests replace it, and others build an unmodified instance named
   * real.
   */
  private BrandingRestResourcesV1  resource;

  /**
   * The email domain property as it stood before the test, kept so tearDown can put it back after
   * setUp clears it.
   */
  private String                   previousEmailDomain;

  @Before
  public void setUp() {
    // Saves the property and then clears it, so a value from the surrounding JVM cannot change the
    // links the tests check.
    previousEmailDomain = System.getProperty("gatein.email.domain.url");
    System.clearProperty("gatein.email.domain.url");
    brandingService = mock(BrandingService.class);
    when(brandingService.getCompanyName()).thenReturn("Saved Company");
    when(brandingService.getThemeStyle()).thenReturn(Map.of("primaryColor",
                                                            "#3f8487",
                                                            "fontFamily",
                                                            "Inter",
                                                            "borderRadius",
                                                            "12px"));
    uriInfo = mock(UriInfo.class);
    when(uriInfo.getBaseUri()).thenReturn(URI.create("http://localhost:8080/portal/rest/"));

    // getLanguage reads the mutable language field at call time, so a test can change the language
    // after setUp. getBundle records the language it is given and always returns the fixed labels.
    resource = new BrandingRestResourcesV1(brandingService) {
      @Override
      protected String getLanguage() {
        return language;
      }

      @Override
      protected ResourceBundle getBundle(String lang) {
        requestedLang = lang;
        return bundleOf(LABELS);
      }
    };
  }

  @After
  public void tearDown() {
    // Clears instead of setting, because System.setProperty throws NullPointerException on a null
    // value.
    if (previousEmailDomain == null) {
      System.clearProperty("gatein.email.domain.url");
    } else {
      System.setProperty("gatein.email.domain.url", previousEmailDomain);
    }
  }

  /**
   * Sets only the template. A null template is allowed so the refusal test can pass one.
   */
  private static EmailPreviewRequest request(String template) {
    EmailPreviewRequest request = new EmailPreviewRequest();
    request.setTemplate(template);
    return request;
  }

  @Test
  public void testPreviewIsInTheLanguageOfThePlatformWithTheSiteAddressOfTheRequest() {
    // Must be set before previewEmail, since the overriding getLanguage is read during the call.
    language = "fr";
    Response response = resource.previewEmail(uriInfo, request("invitation"));
    assertEquals(200, response.getStatus());
    String html = (String) response.getEntity();
    // The header label is followed by the saved company name and then the closing tag, so the name
    // is appended right after the label.
    assertTrue(html, html.contains("Create your account and join Saved Company</h1>"));
    // No language was given, so the one of the platform is used
    assertTrue(html, html.contains("<html lang=\"fr\""));
    // Shows that the bundle was asked for in the platform language. The link below carries the
    // same language, and its query separator is written as an HTML entity because it sits inside
    // an attribute.
    assertEquals("fr", requestedLang);
    // Pointed at the portal actually being administered, not the example domain
    assertTrue("the link points to the site of the request",
               html.contains("href=\"http://localhost:8080/portal/on-boarding?lang=fr&amp;token=sample-token\""));
  }

  @Test
  public void testGreetingIsTheOneOfTheAdministratorWhoPreviews() {
    // This subclass does not override getLanguage, so the unmodified language lookup runs.
    // testLanguageIsEnglishWhenThePlatformHasNoDefault shows that this lookup gives English when
    // no platform default is set.
    resource = new BrandingRestResourcesV1(brandingService) {
      @Override
      protected ResourceBundle getBundle(String lang) {
        return bundleOf(LABELS);
      }

      @Override
      protected EmailPreviewReader getReader() {
        // The reader is given a full name, a first name and a user name. The greeting uses the
        // full name.
        return new EmailPreviewReader("Amal Haddad", "Amal", "ahaddad");
      }
    };

    String html = (String) resource.previewEmail(uriInfo, request("invitation")).getEntity();
    // The greeting label, a space, the full name, and a comma. The next assertion checks that a
    // different fixed name does not appear in its place.
    assertTrue(html, html.contains("Hello Amal Haddad,"));
    assertFalse(html, html.contains("Sam Rivera"));
  }

  @Test
  public void testLanguageIsEnglishWhenThePlatformHasNoDefault() {
    // ExoContainerContext is not mocked here, so the platform has no default locale to give.
    assertEquals("en", new BrandingRestResourcesV1(brandingService).getLanguage());
  }

  @Test
  public void testReaderIsUnknownWithoutAUserAndNothingIsMadeUp() {
    // No user is signed in, so no name is made up
    assertNull(resource.getReader().fullName());
    String html = (String) resource.previewEmail(uriInfo, request("invitation")).getEntity();
    // With a null full name, the greeting label is followed directly by the comma.
    assertTrue(html, html.contains("Hello,"));
  }

  @Test
  public void testMissingValuesAreTheSavedBranding() {
    // The request carries no graphical choices, so the saved theme renders it
    String html = (String) resource.previewEmail(uriInfo, request("reset")).getEntity();
    // The reset template uses the password reset header label.
    assertTrue(html, html.contains("Password Reset</h1>"));
    // companyName is not in the theme style map, so it renders from brandingService
    assertTrue(html, html.contains("Saved Company"));
    // The saved font family is quoted and placed first, with generic fallbacks after it.
    assertTrue("the font of the saved branding",
               html.contains("font:15px/1.7 'Inter',Arial,Helvetica,sans-serif"));
    assertTrue(html, html.contains("border-radius:12px"));
    // getBundle was called with the default language set in the field, because the request names
    // none.
    assertEquals("the language is the one of the platform", "en", requestedLang);
  }

  @Test
  public void testRequestCannotCarryBranding() {
    // The customization is read from the saved settings, so the request carries none
    for (String field : new String[] { "companyName", "primaryColor", "fontFamily", "borderRadius" }) {
      // getDeclaredField throws NoSuchFieldException when a field is absent, so each listed field
      // must not exist on the request. The field name is the assertion message.
      assertThrows(field, NoSuchFieldException.class, () -> EmailPreviewRequest.class.getDeclaredField(field));
    }
  }

  @Test
  public void testNothingSavedGivesTheDefaultBranding() {
    // A null theme must still render.
    when(brandingService.getThemeStyle()).thenReturn(null);
    String html = (String) resource.previewEmail(uriInfo, request("invitation")).getEntity();
    // The expected color is read from an EmailBrand built with a null second argument, so the test
    // follows whatever fill color EmailBrand gives by default.
    assertTrue(html, html.contains("background-color:" + new EmailBrand("x", null).getFillColor()));
  }

  @Test
  public void testPreviewIsDataForAnIframe() {
    Response response = resource.previewEmail(uriInfo, request("invitation"));
    // The headers are read from the response metadata. The policy blocks every source except
    // inline styles and images served over http, https or data URIs.
    assertEquals(MediaType.TEXT_HTML_TYPE, response.getMetadata().getFirst("Content-Type"));
    assertEquals("default-src 'none'; style-src 'unsafe-inline'; img-src https: http: data:",
                 response.getMetadata().getFirst("Content-Security-Policy"));
    assertEquals("nosniff", response.getMetadata().getFirst("X-Content-Type-Options"));
    assertEquals("no-store", response.getMetadata().getFirst("Cache-Control"));
  }

  @Test
  public void testUnknownOrMissingTemplateIsRefused() {
    // The inputs are an unknown name, a null template, the name OTP, and a null request body. Each
    // one must give 400 with the same code and the no-store header.
    for (EmailPreviewRequest bad : new EmailPreviewRequest[] {
        request("nope"),
        request(null),
        request("OTP"),
        null }) {
      Response response = resource.previewEmail(uriInfo, bad);
      assertEquals(400, response.getStatus());
      assertEquals("unknownEmailTemplate", response.getEntity());
      assertEquals("no-store", response.getMetadata().getFirst("Cache-Control"));
    }
  }

  @Test
  public void testSavedCompanyNameIsEscaped() {
    // A saved name containing markup must appear with its angle brackets turned into entities.
    when(brandingService.getCompanyName()).thenReturn("<script>alert(1)</script>");
    String html = (String) resource.previewEmail(uriInfo, request("invitation")).getEntity();
    assertFalse(html, html.contains("<script>alert(1)"));
    assertTrue(html, html.contains("&lt;script&gt;alert(1)&lt;/script&gt;"));
  }

  @Test
  public void testSiteAddressIgnoresTheDomainConfiguredForTheEmails() {
    // The link follows the address of the request, not the configured email domain
    when(uriInfo.getBaseUri()).thenReturn(URI.create("http://10.0.0.5:8080/portal/rest/"));

    // Restored by this test's own try/finally, independently of tearDown.
    String previous = System.getProperty("gatein.email.domain.url");
    try {
      // Even with a configured email domain, the link must use the host of the request.
      System.setProperty("gatein.email.domain.url", "https://hub.acme.example/");

      String html = (String) resource.previewEmail(uriInfo, request("reset")).getEntity();
      assertTrue("the preview follows the domain the administrator uses",
                 html.contains("href=\"http://10.0.0.5:8080/portal/forgot-password"));
    } finally {
      if (previous == null) {
        System.clearProperty("gatein.email.domain.url");
      } else {
        System.setProperty("gatein.email.domain.url", previous);
      }
    }
  }

  @Test
  public void testSiteAddressDropsThePortOfTheScheme() {
    // An explicit default port is left out of the link. Port 443 is the default for https, and
    // port 80 for http in the next case.
    when(uriInfo.getBaseUri()).thenReturn(URI.create("https://hub.acme.example:443/portal/rest/"));
    String html = (String) resource.previewEmail(uriInfo, request("reset")).getEntity();
    assertTrue(html, html.contains("href=\"https://hub.acme.example/portal/forgot-password"));
    assertFalse("no :443 in an https link", html.contains(":443"));

    // This base also lacks a trailing slash, which must not change the result.
    when(uriInfo.getBaseUri()).thenReturn(URI.create("http://hub.acme.example:80/portal/rest"));
    assertTrue("no :80 in an http link",
               ((String) resource.previewEmail(uriInfo, request("reset")).getEntity())
                                                                             .contains("href=\"http://hub.acme.example/portal/forgot-password"));

    // A port that is not the default one of the scheme is kept
    when(uriInfo.getBaseUri()).thenReturn(URI.create("https://hub.acme.example:8443/portal/rest/"));
    assertTrue("a port that is not the default one is kept",
               ((String) resource.previewEmail(uriInfo, request("reset")).getEntity())
                                                                             .contains("href=\"https://hub.acme.example:8443/portal/forgot-password"));

    // 443 over http is not the default port, so it is kept
    when(uriInfo.getBaseUri()).thenReturn(URI.create("http://hub.acme.example:443/portal/rest/"));
    // A port is dropped only when it matches the default of its own scheme.
    assertTrue("443 on http is not the default one",
               ((String) resource.previewEmail(uriInfo, request("reset")).getEntity())
                                                                             .contains("href=\"http://hub.acme.example:443/portal/forgot-password"));
  }

  @Test
  public void testSiteAddressIsFoundWhenTheBaseAddressHasNoTrailingSlashOrIsMissing() {
    // The rest segment must still be removed when the base ends without a slash.
    when(uriInfo.getBaseUri()).thenReturn(URI.create("https://hub.acme.example/portal/rest"));
    assertTrue("a base address without a trailing slash",
               ((String) resource.previewEmail(uriInfo, request("reset")).getEntity())
                                                                             .contains("href=\"https://hub.acme.example/portal/forgot-password"));

    // A request that carries no base address still gets the address being
    // administered, never a placeholder
    when(uriInfo.getBaseUri()).thenReturn(null);
    when(uriInfo.getRequestUri())
                                 .thenReturn(URI.create("https://hub.acme.example:8443/portal/rest/v1/platform/branding/email-preview"));
    String html = (String) resource.previewEmail(uriInfo, request("invitation")).getEntity();
    assertTrue("the request address when there is no base address",
               html.contains("href=\"https://hub.acme.example:8443/portal/on-boarding"));
    assertFalse("never the placeholder when the request is known", html.contains("example.com"));
  }

  @Test
  public void testSiteAddressIsTheOneOfTheRequestOrAnExample() {
    when(uriInfo.getBaseUri()).thenReturn(URI.create("https://hub.acme.example/portal/rest/"));
    // In the reset link the token comes before the language, and the language is the default one
    // from the field.
    assertTrue(((String) resource.previewEmail(uriInfo, request("reset")).getEntity()).contains("href=\"https://hub.acme.example/portal/forgot-password?token=sample-token&amp;lang=en\""));

    // Without request information the preview falls back to an example address
    assertTrue(((String) resource.previewEmail(null, request("reset")).getEntity()).contains("href=\"https://example.com/forgot-password?token=sample-token&amp;lang=en\""));

    // A base URI outside the portal context also falls back to the example address
    when(uriInfo.getBaseUri()).thenReturn(URI.create("https://hub.acme.example/other/"));
    // A base path outside the portal context gives the placeholder host, as does a null UriInfo.
    assertTrue(((String) resource.previewEmail(uriInfo, request("reset")).getEntity()).contains("href=\"https://example.com/forgot-password?token=sample-token&amp;lang=en\""));
  }

  @Test
  public void testOnlyAdministratorsPreview() throws NoSuchMethodException {
    // Reflection finds the annotation on the public method. The role list must contain exactly one
    // entry.
    RolesAllowed roles = BrandingRestResourcesV1.class.getMethod("previewEmail",
                                                                 UriInfo.class,
                                                                 EmailPreviewRequest.class)
                                                      .getAnnotation(RolesAllowed.class);
    assertNotNull(roles);
    assertEquals(1, roles.value().length);
    assertEquals("administrators", roles.value()[0]);
  }

  @Test
  public void testBundleOfALanguageAndEnglishWhenThePlatformHasNone() {
    // getResourceBundle is stubbed per locale, using the shared bundle names the service reports.
    ResourceBundleService bundleService = mock(ResourceBundleService.class);
    String[] names = { "locale.portal.webui" };

    ResourceBundle english = bundleOf(LABELS);
    ResourceBundle arabic = bundleOf(Map.of("onboarding.email.hello", "مرحبا"));
    when(bundleService.getSharedResourceBundleNames()).thenReturn(names);
    when(bundleService.getResourceBundle(names, Locale.forLanguageTag("ar"))).thenReturn(arabic);
    // No translation for this one, so English is the fallback
    when(bundleService.getResourceBundle(names, Locale.forLanguageTag("xx-YY"))).thenReturn(null);
    when(bundleService.getResourceBundle(names, Locale.ENGLISH)).thenReturn(english);

    BrandingRestResourcesV1 real = new BrandingRestResourcesV1(brandingService);
    // try-with-resources closes the static mock, so ExoContainerContext behaves normally again in
    // later code.
    try (MockedStatic<ExoContainerContext> container = mockStatic(ExoContainerContext.class)) {
      container.when(() -> ExoContainerContext.getService((Class) any())).thenReturn(bundleService);

      assertEquals(arabic, real.getBundle("ar"));
      // The underscore form is looked up as the tag with a hyphen. That lookup gives null, so the
      // English bundle is returned.
      assertEquals("an underscore is read as a tag separator", english, real.getBundle("xx_YY"));
    }

    try (MockedStatic<ExoContainerContext> container = mockStatic(ExoContainerContext.class)) {
      container.when(() -> ExoContainerContext.getService((Class) any())).thenReturn(null);
      // With no bundle service the result is null, not an exception.
      assertNull("without a bundle service the labels of the layout are the default ones", real.getBundle("en"));
    }
  }

  @Test
  public void testLanguageIsTheDefaultLanguageOfThePlatformWhenItIsATag() {
    // The default locale name is reached through getDefaultLocaleConfig and then getLocaleName.
    LocaleConfigService localeConfigService = mock(LocaleConfigService.class);
    LocaleConfig config = mock(LocaleConfig.class);
    when(localeConfigService.getDefaultLocaleConfig()).thenReturn(config);

    BrandingRestResourcesV1 real = new BrandingRestResourcesV1(brandingService);

    try (MockedStatic<ExoContainerContext> container = mockStatic(ExoContainerContext.class)) {
      container.when(() -> ExoContainerContext.getService(LocaleConfigService.class)).thenReturn(localeConfigService);

      // Surrounding spaces are trimmed before the name is used.
      when(config.getLocaleName()).thenReturn(" fr ");
      assertEquals("fr", real.getLanguage());

      when(config.getLocaleName()).thenReturn("pt_BR");
      // A name with an underscore is accepted and returned unchanged.
      assertEquals("pt_BR", real.getLanguage());

      when(config.getLocaleName()).thenReturn("en<script>");
      // A name that contains characters outside a language tag falls back to English.
      assertEquals("a name that is not a tag is English", "en", real.getLanguage());

      when(config.getLocaleName()).thenReturn(null);
      // A null locale name and a null config both give English.
      assertEquals("en", real.getLanguage());

      when(localeConfigService.getDefaultLocaleConfig()).thenReturn(null);
      assertEquals("en", real.getLanguage());
    }
  }

  @Test
  public void testReaderIsTheAdministratorWhoPreviews() throws Exception {
    // The user is found by the name of the current identity, through the user handler.
    OrganizationService organizationService = mock(OrganizationService.class);
    UserHandler userHandler = mock(UserHandler.class);
    User user = mock(User.class);
    when(organizationService.getUserHandler()).thenReturn(userHandler);
    when(userHandler.findUserByName("amal")).thenReturn(user);
    when(user.getFirstName()).thenReturn("Amal");
    when(user.getLastName()).thenReturn("Haddad");
    when(user.getUserName()).thenReturn("amal");

    BrandingRestResourcesV1 real = new BrandingRestResourcesV1(brandingService);
    // ConversationState is thread-level state, so the value found here is restored in finally.
    ConversationState previous = ConversationState.getCurrent();
    try (MockedStatic<ExoContainerContext> container = mockStatic(ExoContainerContext.class)) {
      container.when(() -> ExoContainerContext.getService(OrganizationService.class)).thenReturn(organizationService);

      ConversationState.setCurrent(new ConversationState(new Identity("amal")));
      // The reader gets the first and last names joined by a space, the first name, and the user
      // name.
      assertEquals(new EmailPreviewReader("Amal Haddad", "Amal", "amal"), real.getReader());

      when(user.getLastName()).thenReturn(null);
      // With no last name, the full name is the first name alone.
      assertEquals("a user without a last name", "Amal", real.getReader().fullName());

      when(userHandler.findUserByName("amal")).thenReturn(null);
      // An identity with no matching user gives a null full name.
      assertNull("an unknown user", real.getReader().fullName());

      ConversationState.setCurrent(null);
      assertNull("nobody is signed in", real.getReader().fullName());

      // A failing directory falls back to the samples
      ConversationState.setCurrent(new ConversationState(new Identity("amal")));
      // An exception from the directory must be caught, leaving the reader with no full name.
      when(organizationService.getUserHandler()).thenThrow(new IllegalStateException("down"));
      assertNull("a failing directory only gives the samples", real.getReader().fullName());
    } finally {
      ConversationState.setCurrent(previous);
    }
  }
}
