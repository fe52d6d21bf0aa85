/*
 * Runs the real start path end to end. It prepares a temporary data folder holding one site's XML
 * templates and a configuration that imports that site and defines one user, then starts the
 * server on a free port. It checks the imported page and navigation inside the container, and the
 * registration settings, account setup, user check and e-mail preview resources over HTTP. The
 * server is stopped in a finally block whatever the outcome.
 */
package org.welvelix.portal.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.Test;
import org.welvelix.container.PortalContainer;
import org.welvelix.portal.log.PortalActivitiesLogService;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.navigation.NodeContext;
import org.welvelix.portal.mop.navigation.NodeModel;
import org.welvelix.portal.mop.navigation.Scope;
import org.welvelix.portal.mop.page.PageKey;
import org.welvelix.portal.mop.service.NavigationService;
import org.welvelix.portal.mop.storage.PageStorage;
import org.welvelix.settings.cache.CacheSettingServiceImpl;
import org.welvelix.upload.UploadService;

class StartTest {

  @Test
  void theStartBootsThePartsImportsTheGivenSitesAndServesTheRestResources() throws Exception {
    Path data = Files.createTempDirectory("start-test");
    System.setProperty("gatein.data.dir", data.toString());
    // 0 picks a free port, which is read back later from the connector.
    System.setProperty("portal.http.port", "0");
    // The site files sit under portal/demo in the template location given below; the page and
    // navigation checks confirm they are imported.
    Path site = Files.createDirectories(data.resolve("sites/portal/demo"));
    Files.writeString(site.resolve("portal.xml"), "<portal-config><portal-name>demo</portal-name><locale>en</locale></portal-config>");
    Files.writeString(site.resolve("pages.xml"), "<page-set><page><name>home</name></page></page-set>");
    // Its home node refers to page portal::demo::home, the same key as the PageKey built below.
    Files.writeString(site.resolve("navigation.xml"), "<node-navigation><priority>1</priority><fragment><parent-uri>/</parent-uri>"
        + "<node><name>home</name><page-reference>portal::demo::home</page-reference></node></fragment></node-navigation>");
    // The plugin imports the templates for owner demo, and the OrganizationService component
    // defines the user that checkUsername later finds.
    Path configuration = Files.writeString(data.resolve("configuration.xml"), "<configuration><external-component-plugins>"
        + "<target-component>org.welvelix.portal.config.UserPortalConfigService</target-component><component-plugin>"
        + "<name>demo</name><set-method>addNewPortalConfig</set-method><type>org.welvelix.portal.config.NewPortalConfig</type>"
        + "<init-params><values-param><name>predefined.owner</name><value>demo</value></values-param>"
        + "<value-param><name>template.location</name><value>" + data.resolve("sites") + "</value></value-param>"
        + "</init-params></component-plugin></external-component-plugins><component>"
        + "<type>org.welvelix.services.organization.OrganizationService</type><init-params><properties-param><name>users</name>"
        + "<property name=\"bob\" value=\"b0b\"/></properties-param></init-params></component></configuration>");
    // The configuration path goes in as the first argument, the same way main receives it.
    Tomcat tomcat = Start.start(new String[] { configuration.toString() });
    try {
      PortalContainer container = PortalContainer.getInstance();
      assertNotNull(container.getComponentInstanceOfType(PortalActivitiesLogService.class));
      assertNotNull(container.getComponentInstanceOfType(CacheSettingServiceImpl.class));
      assertNotNull(container.getComponentInstanceOfType(UploadService.class));
      PageKey home = new PageKey(SiteKey.portal("demo"), "home");
      assertNotNull(container.getComponentInstanceOfType(PageStorage.class).loadPage(home));
      NavigationService navigationService = container.getComponentInstanceOfType(NavigationService.class);
      // Loads the full navigation tree of site demo.
      NodeContext<?> root = navigationService.loadNode(NodeModel.SELF_MODEL, navigationService.loadNavigation(SiteKey.portal("demo")), Scope.ALL, null);
      assertEquals(home, root.get("home").getState().getPageRef());

      String portal = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/portal";
      String settings = portal + "/rest/registration/settings";
      HttpClient client = HttpClient.newHttpClient();
      // Reading the settings needs no sign-in, while the PUT is refused with 403 and the body
      // OTP_REQUIRED.
      assertEquals(200, client.send(HttpRequest.newBuilder(URI.create(settings)).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
      HttpResponse<String> put = client.send(HttpRequest.newBuilder(URI.create(settings))
                                                        .header("Content-Type", "application/json")
                                                        .PUT(HttpRequest.BodyPublishers.ofString("{\"type\":\"OPEN\"}"))
                                                        .build(),
                                             HttpResponse.BodyHandlers.ofString());
      assertEquals(403, put.statusCode());
      assertEquals("OTP_REQUIRED", put.body());

      // The setup page offers the setup button that the form below submits.
      assertTrue(get(client, portal + "/accountSetup").body().contains("name=\"setupbutton\" value=\"setup\""));
      // The first user comes from the configuration; the second does not exist yet.
      assertEquals("{\"userExists\":true}", get(client, portal + "/rest/welcomescreen/checkUsername?username=bob").body());
      assertEquals("{\"userExists\":false}", get(client, portal + "/rest/welcomescreen/checkUsername?username=ada").body());
      HttpResponse<String> setup = client.send(HttpRequest.newBuilder(URI.create(portal + "/accountSetupAction"))
                                                          .header("Content-Type", "application/x-www-form-urlencoded")
                                                          .POST(HttpRequest.BodyPublishers.ofString("setupbutton=setup&username=ada&firstname=Ada"
                                                              + "&lastname=Lovelace&email=ada%40example.com&password=s3cret&password2=s3cret"))
                                                          .build(),
                                               HttpResponse.BodyHandlers.ofString());
      // Setup creates the new user and redirects to the /portal path.
      assertEquals(302, setup.statusCode());
      assertEquals("/portal", URI.create(setup.headers().firstValue("Location").orElseThrow()).getPath());
      // Once an account has been set up, the user check is expected to answer 403.
      assertEquals(403, get(client, portal + "/rest/welcomescreen/checkUsername?username=ada").statusCode());

      // The new user signs in with BASIC credentials, which the realm checks and preemptive
      // authentication applies to this REST call.
      HttpResponse<String> preview = client.send(HttpRequest.newBuilder(URI.create(portal + "/rest/v1/platform/branding/email-preview"))
                                                            .header("Content-Type", "application/json")
                                                            .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("ada:s3cret".getBytes()))
                                                            .POST(HttpRequest.BodyPublishers.ofString("{\"template\":\"invitation\"}"))
                                                            .build(),
                                                 HttpResponse.BodyHandlers.ofString());
      // The preview is HTML that greets the user by first and last name and links under the
      // portal's own address.
      assertEquals(200, preview.statusCode());
      assertTrue(preview.headers().firstValue("Content-Type").orElseThrow().startsWith("text/html"));
      assertTrue(preview.body().contains("Hello Ada Lovelace,"), preview.body());
      assertTrue(preview.body().contains("href=\"" + portal + "/"), preview.body());
    } finally {
      // Stops Tomcat and the container even when an assertion fails.
      Start.stop(tomcat);
    }
  }

  /**
   * A plain GET without credentials.
   */
  private static HttpResponse<String> get(HttpClient client, String address) throws Exception {
    return client.send(HttpRequest.newBuilder(URI.create(address)).build(), HttpResponse.BodyHandlers.ofString());
  }
}
