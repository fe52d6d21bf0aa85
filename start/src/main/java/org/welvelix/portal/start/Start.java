/*
 * main calls start, then waits on a latch that a shutdown hook releases after stopping. start
 * reads the configurations into the portal container and starts it before building the embedded
 * Tomcat, so components exist before any request. The Tomcat context is named after the container,
 * uses BASIC sign-in through OrganizationRealm, and serves resources found on the class path. The
 * container receives its servlet context only after Tomcat is running, and stop shuts Tomcat down
 * first, then the container.
 */
package org.welvelix.portal.start;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.authenticator.BasicAuthenticator;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.JarResourceSet;
import org.apache.catalina.webresources.StandardRoot;
import org.apache.jasper.servlet.JasperInitializer;
import org.apache.tomcat.util.descriptor.web.LoginConfig;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.welvelix.account.setup.web.AccountSetup;
import org.welvelix.account.setup.web.AccountSetupViewServlet;
import org.welvelix.container.PortalContainer;
import org.welvelix.container.configuration.ConfigurationReader;
import org.welvelix.services.rest.servlet.RestServlet;

/**
 * Boots the portal container from every conf/configuration.xml on the class path, plus the
 * configuration file given as first argument, starts its components, serves /portal (REST at
 * /portal/rest, the first-run account setup at /portal/accountSetup) on localhost at the port of
 * the property portal.http.port (8080 by default), and runs until stopped.
 */
public class Start {

  private static final String WEB_RESOURCES = "META-INF/resources";

  public static void main(String[] args) throws Exception {
    Tomcat tomcat = start(args);
    // Keeps main from returning until the hook, which runs on JVM shutdown, has stopped
    // everything.
    CountDownLatch stopped = new CountDownLatch(1);
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      stop(tomcat);
      System.out.println("Stopped portal container");
      stopped.countDown();
    }));
    stopped.await();
  }

  static Tomcat start(String[] args) throws Exception {
    PortalContainer container = PortalContainer.getInstance();
    List<URL> configurations = Collections.list(Start.class.getClassLoader().getResources("conf/configuration.xml"));
    if (args.length > 0) {
      // The argument's file is read last, after the class-path configurations.
      configurations.add(new File(args[0]).toURI().toURL());
    }
    for (URL configuration : configurations) {
      System.out.println("Reading " + configuration);
      ConfigurationReader.load(container, configuration);
    }
    container.start();
    System.out.println("Started portal container \"" + PortalContainer.getCurrentPortalContainerName() + "\" with "
        + container.getComponentKeys().size() + " components:");
    for (Object key : container.getComponentKeys()) {
      System.out.println("  " + (key instanceof Class ? ((Class<?>) key).getName() : key));
    }

    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(Files.createTempDirectory("portal-server").toString());
    Connector connector = new Connector();
    // Port 0 lets the system pick a free port; the log line below reads the real one back.
    connector.setPort(Integer.parseInt(System.getProperty("portal.http.port", "8080")));
    // Bound to the loopback address only.
    connector.setProperty("address", "127.0.0.1");
    tomcat.setConnector(connector);
    // The context path is / plus the container name, with no document base; content comes from
    // webResources.
    Context context = tomcat.addContext("/" + PortalContainer.getCurrentPortalContainerName(), null);
    // Lets the web application load the classes of the starting class loader.
    context.setParentClassLoader(Start.class.getClassLoader());
    Tomcat.initWebappDefaults(context);
    ((StandardJarScanner) context.getJarScanner()).setScanManifest(false);
    // Adds JSP support.
    context.addServletContainerInitializer(new JasperInitializer(), null);
    context.setResources(webResources(context));
    context.setRealm(new OrganizationRealm());
    LoginConfig login = new LoginConfig();
    login.setAuthMethod("BASIC");
    login.setRealmName(PortalContainer.getCurrentPortalContainerName());
    context.setLoginConfig(login);
    context.getPipeline().addValve(new BasicAuthenticator());
    // With preemptive authentication, a request carrying BASIC credentials is signed in even where
    // no security constraint asks for it, so REST resources see the user.
    context.setPreemptiveAuthentication(true);
    Tomcat.addServlet(context, "rest", new RestServlet());
    context.addServletMappingDecoded("/rest/*", "rest");
    Tomcat.addServlet(context, "accountSetup", new AccountSetupViewServlet());
    context.addServletMappingDecoded("/accountSetup", "accountSetup");
    Tomcat.addServlet(context, "accountSetupAction", new AccountSetup());
    context.addServletMappingDecoded("/accountSetupAction", "accountSetupAction");
    tomcat.start();
    // Done after start, once the context is running.
    container.setPortalContext(context.getServletContext());
    System.out.println("Serving http://127.0.0.1:" + connector.getLocalPort() + context.getPath());
    return tomcat;
  }

  /** The web resources (views) that the parts ship under META-INF/resources. */
  private static WebResourceRoot webResources(Context context) throws Exception {
    WebResourceRoot resources = new StandardRoot(context);
    for (URL url : Collections.list(Start.class.getClassLoader().getResources(WEB_RESOURCES))) {
      if ("jar".equals(url.getProtocol())) {
        // A jar URL such as jar:file:/lib/a.jar!/META-INF/resources gives file:/lib/a.jar, the
        // jar's own file URI.
        String jar = url.getPath().substring(0, url.getPath().indexOf("!/"));
        // The jar's META-INF/resources folder is mounted at the web root.
        resources.addJarResources(new JarResourceSet(resources, "/", new File(new URI(jar)).getPath(), "/" + WEB_RESOURCES));
      } else {
        // A folder on the class path is mounted at the root as it is.
        resources.addPostResources(new DirResourceSet(resources, "/", new File(url.toURI()).getPath(), "/"));
      }
    }
    return resources;
  }

  static void stop(Tomcat tomcat) {
    try {
      tomcat.stop();
      tomcat.destroy();
    } catch (Exception e) {
      // Tomcat errors are only printed, so the container is still stopped.
      e.printStackTrace();
    }
    PortalContainer.getInstance().stop();
  }
}
