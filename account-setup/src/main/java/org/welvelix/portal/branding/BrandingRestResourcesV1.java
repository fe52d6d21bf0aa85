package org.welvelix.portal.branding;

import io.melbetro.portal.mail.model.EmailBrand;
import io.melbetro.portal.mail.model.EmailPreviewReader;
import io.melbetro.portal.mail.util.EmailPreview;

import java.net.URI;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.security.RolesAllowed;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.welvelix.container.ExoContainerContext;
import org.welvelix.services.organization.OrganizationService;
import org.welvelix.services.organization.User;
import org.welvelix.services.resources.LocaleConfig;
import org.welvelix.services.resources.LocaleConfigService;
import org.welvelix.services.resources.ResourceBundleService;
import org.welvelix.services.security.ConversationState;

/**
 * The branding of the platform over REST: the preview of its mails, for the administrators, as
 * the saved branding, the platform's language and the administrator who asks make them.
 */
@Path("/v1/platform/branding")
public class BrandingRestResourcesV1 {

  private static final Pattern LANGUAGE_TAG = Pattern.compile("[A-Za-z]{2,8}([_-][A-Za-z0-9]{1,8})*");

  private static final Pattern REST_BASE = Pattern.compile("(/[^/]+)/rest/?");

  private static final Pattern REST_REQUEST = Pattern.compile("(/[^/]+)/rest(/.*)?");

  private final BrandingService brandingService;

  public BrandingRestResourcesV1(BrandingService brandingService) {
    this.brandingService = brandingService;
  }

  /**
   * The HTML of the mail of the template, to show in a sandboxed frame; 400 for an unknown
   * template.
   */
  @POST
  @Path("email-preview")
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.TEXT_HTML)
  @RolesAllowed("administrators")
  public Response previewEmail(@Context UriInfo uriInfo, EmailPreviewRequest request) {
    if (request == null || !EmailPreview.isTemplate(request.getTemplate())) {
      return Response.status(Response.Status.BAD_REQUEST).entity("unknownEmailTemplate").header("Cache-Control", "no-store").build();
    }
    String lang = getLanguage();
    String html = EmailPreview.render(request.getTemplate(),
                                      EmailBrand.from(brandingService),
                                      getBundle(lang),
                                      lang,
                                      siteAddress(uriInfo),
                                      getReader());
    return Response.ok(html, MediaType.TEXT_HTML_TYPE)
                   .header("Content-Security-Policy", "default-src 'none'; style-src 'unsafe-inline'; img-src https: http: data:")
                   .header("X-Content-Type-Options", "nosniff")
                   .header("Cache-Control", "no-store")
                   .build();
  }

  /** The default language of the platform when it is a language tag, else English. */
  protected String getLanguage() {
    try {
      LocaleConfigService localeConfigService = ExoContainerContext.getService(LocaleConfigService.class);
      LocaleConfig config = localeConfigService == null ? null : localeConfigService.getDefaultLocaleConfig();
      String name = config == null || config.getLocaleName() == null ? "" : config.getLocaleName().trim();
      return LANGUAGE_TAG.matcher(name).matches() ? name : "en";
    } catch (RuntimeException e) {
      return "en";
    }
  }

  /** The shared bundle of the language, else the English one; null without bundles. */
  protected ResourceBundle getBundle(String lang) {
    ResourceBundleService bundleService = ExoContainerContext.getService(ResourceBundleService.class);
    if (bundleService == null) {
      return null;
    }
    String[] names = bundleService.getSharedResourceBundleNames();
    ResourceBundle bundle = bundleService.getResourceBundle(names, Locale.forLanguageTag(lang.replace('_', '-')));
    return bundle != null ? bundle : bundleService.getResourceBundle(names, Locale.ENGLISH);
  }

  /** The signed-in user, whom the preview greets; nobody when it is unknown. */
  protected EmailPreviewReader getReader() {
    ConversationState state = ConversationState.getCurrent();
    if (state == null) {
      return new EmailPreviewReader(null, null, null);
    }
    try {
      OrganizationService organizationService = ExoContainerContext.getService(OrganizationService.class);
      User user = organizationService == null ? null : organizationService.getUserHandler().findUserByName(state.getIdentity().getUserId());
      if (user == null) {
        return new EmailPreviewReader(null, null, null);
      }
      String fullName = user.getFirstName() == null ? user.getLastName()
                                                    : user.getLastName() == null ? user.getFirstName()
                                                                                 : user.getFirstName() + " " + user.getLastName();
      return new EmailPreviewReader(fullName, user.getFirstName(), user.getUserName());
    } catch (Exception e) {
      return new EmailPreviewReader(null, null, null);
    }
  }

  /**
   * The address of the site of the request: its scheme, host, port unless the scheme's own, and
   * the context of the portal; null when the request is no REST request of a portal.
   */
  private static String siteAddress(UriInfo uriInfo) {
    if (uriInfo == null) {
      return null;
    }
    URI uri = uriInfo.getBaseUri();
    Pattern pattern = REST_BASE;
    if (uri == null) {
      uri = uriInfo.getRequestUri();
      pattern = REST_REQUEST;
    }
    if (uri == null || uri.getPath() == null) {
      return null;
    }
    Matcher matcher = pattern.matcher(uri.getPath());
    if (!matcher.matches()) {
      return null;
    }
    int port = uri.getPort();
    boolean defaultPort = port == -1 || "https".equals(uri.getScheme()) && port == 443 || "http".equals(uri.getScheme()) && port == 80;
    return uri.getScheme() + "://" + uri.getHost() + (defaultPort ? "" : ":" + port) + matcher.group(1);
  }
}
