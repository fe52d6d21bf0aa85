/*
 * Checks that a method marked ContainerTransactional commits what it persists when called outside
 * any request. It boots an ExoContainer from every conf/configuration.xml on the class path and
 * proxies a Contexts object with ContainerTransactionalAspect. It then saves one entity through
 * the proxy and counts it from a separate entity manager.
 */
package io.melbetro.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.aop.aspectj.annotation.AspectJProxyFactory;
import org.welvelix.commons.persistence.impl.EntityManagerService;
import org.welvelix.container.ExoContainer;
import org.welvelix.container.ExoContainerContext;
import org.welvelix.container.configuration.ConfigurationReader;
import org.welvelix.settings.jpa.entity.ContextEntity;

class ContainerTransactionalRequestTest {

  @Test
  void aMethodThatIsNotAtomicStoresWhatItPersistsOutsideARequest() throws Exception {
    System.setProperty("gatein.data.dir", Files.createTempDirectory("transactional-test").toString());
    ExoContainer container = new ExoContainer();
    for (URL configuration : Collections.list(getClass().getClassLoader().getResources("conf/configuration.xml"))) {
      ConfigurationReader.load(container, configuration);
    }
    container.start();
    // save looks up its service through the current container, so the container must be set first.
    ExoContainerContext.setCurrentContainer(container);
    try {
      AspectJProxyFactory factory = new AspectJProxyFactory(new Contexts());
      factory.addAspect(ContainerTransactionalAspect.class);
      // Calls must go through this proxy; on the plain object the aspect would not run.
      Contexts contexts = factory.getProxy();

      contexts.save(new ContextEntity("USER", "john"));

      EntityManagerService service = container.getComponentInstanceOfType(EntityManagerService.class);
      // A new entity manager, not the one save used, so the count sees only what reached the
      // database.
      assertEquals(1L, service.getEntityManagerFactory()
                              .createEntityManager()
                              .createQuery("select count(c) from SettingsContext c where c.name = :name", Long.class)
                              .setParameter("name", "john")
                              .getSingleResult());
    } finally {
      // Cleared and stopped even on failure, so later tests start without this container.
      ExoContainerContext.setCurrentContainer(null);
      container.stop();
    }
  }

  public static class Contexts {

    @ContainerTransactional
    public void save(ContextEntity context) {
      ExoContainerContext.getService(EntityManagerService.class).getEntityManager().persist(context);
    }
  }
}
