/*
 * Boots one portal container for the whole JVM, from the ConfiguredBy files of the first test
 * class that asks for it, and brackets each test in a RequestLifeCycle begin and end.
 */
package org.welvelix.portal.config;

import junit.framework.TestCase;

import org.welvelix.component.test.ConfigurationUnit;
import org.welvelix.component.test.ConfiguredBy;
import org.welvelix.container.PortalContainer;
import org.welvelix.container.component.RequestLifeCycle;
import org.welvelix.container.configuration.ConfigurationReader;

/**
 * Runs each test in a request on the portal container booted, once, from the configuration files
 * that the test class is {@link ConfiguredBy}.
 */
public abstract class AbstractConfigTest extends TestCase {

  /**
   * Static, so later test classes reuse the container as it was first configured, whatever their
   * own ConfiguredBy says.
   */
  private static PortalContainer container;

  @Override
  protected void setUp() throws Exception {
    RequestLifeCycle.begin(getContainer());
  }

  @Override
  protected void tearDown() throws Exception {
    RequestLifeCycle.end();
  }

  protected PortalContainer getContainer() {
    synchronized (AbstractConfigTest.class) {
      if (container == null) {
        PortalContainer portalContainer = PortalContainer.getInstance();
        try {
          for (ConfigurationUnit unit : getClass().getAnnotation(ConfiguredBy.class).value()) {
            ConfigurationReader.load(portalContainer, getClass().getClassLoader().getResource(unit.path()));
          }
        } catch (Exception e) {
          // A class without ConfiguredBy also fails here, since its null annotation throws inside
          // the try.
          throw new IllegalStateException("Cannot read the configuration of " + getClass().getName(), e);
        }
        portalContainer.start();
        container = portalContainer;
      }
      return container;
    }
  }

  /**
   * Lets a test split its work across two requests, ending the first before the second begins.
   */
  protected void restartTransaction() {
    RequestLifeCycle.end();
    RequestLifeCycle.begin(getContainer());
  }
}
