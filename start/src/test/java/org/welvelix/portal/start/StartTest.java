package org.welvelix.portal.start;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.Test;
import org.welvelix.container.PortalContainer;
import org.welvelix.portal.log.PortalActivitiesLogService;
import org.welvelix.settings.cache.CacheSettingServiceImpl;
import org.welvelix.upload.UploadService;

class StartTest {

  @Test
  void theStartBootsThePartsAndServesTheirRestResources() throws Exception {
    System.setProperty("gatein.data.dir", Files.createTempDirectory("start-test").toString());
    System.setProperty("portal.http.port", "0");
    Tomcat tomcat = Start.start(new String[0]);
    try {
      PortalContainer container = PortalContainer.getInstance();
      assertNotNull(container.getComponentInstanceOfType(PortalActivitiesLogService.class));
      assertNotNull(container.getComponentInstanceOfType(CacheSettingServiceImpl.class));
      assertNotNull(container.getComponentInstanceOfType(UploadService.class));

      String settings = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/portal/rest/registration/settings";
      HttpClient client = HttpClient.newHttpClient();
      assertEquals(200, client.send(HttpRequest.newBuilder(URI.create(settings)).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
      HttpResponse<String> put = client.send(HttpRequest.newBuilder(URI.create(settings))
                                                        .header("Content-Type", "application/json")
                                                        .PUT(HttpRequest.BodyPublishers.ofString("{\"type\":\"OPEN\"}"))
                                                        .build(),
                                             HttpResponse.BodyHandlers.ofString());
      assertEquals(403, put.statusCode());
      assertEquals("OTP_REQUIRED", put.body());
    } finally {
      Start.stop(tomcat);
    }
  }
}
