package org.welvelix.portal.start;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.welvelix.container.PortalContainer;
import org.welvelix.container.configuration.ConfigurationReader;

/**
 * Boots the portal container from every conf/configuration.xml on the class path, plus the
 * configuration file given as first argument, starts its components and runs until stopped.
 */
public class Start {

  public static void main(String[] args) throws Exception {
    PortalContainer container = PortalContainer.getInstance();
    List<URL> configurations = Collections.list(Start.class.getClassLoader().getResources("conf/configuration.xml"));
    if (args.length > 0) {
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
    CountDownLatch stopped = new CountDownLatch(1);
    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
      container.stop();
      System.out.println("Stopped portal container");
      stopped.countDown();
    }));
    stopped.await();
  }
}
