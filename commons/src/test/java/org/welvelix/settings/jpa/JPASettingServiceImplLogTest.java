/*
 * Captures the log output of JPASettingServiceImpl by setting its logback logger to DEBUG and
 * attaching an in-memory ListAppender. Each test then calls set on a service built over mocked
 * DAOs, makes the context DAO fail at a chosen step, and asserts that no captured message or
 * argument contains the stored value. setUp and tearDown attach and detach the appender and
 * restore the logger level, so other tests see the logger as it was.
 */
package org.welvelix.settings.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.util.Arrays;

import org.welvelix.commons.api.persistence.DataInitializer;
import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.commons.event.impl.EventManagerImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.slf4j.LoggerFactory;

public class JPASettingServiceImplLogTest {

  private static final String SECRET = "the-setting-value";

  private Logger logger;

  private Level previousLevel;

  private ListAppender<ILoggingEvent> appender;

  private SettingContextDAO contextDAO;

  private JPASettingServiceImpl service;

  @Before
  public void setUp() {
    // This cast only succeeds when SLF4J is bound to logback.
    logger = (Logger) LoggerFactory.getLogger(JPASettingServiceImpl.class.getName());
    previousLevel = logger.getLevel();
    logger.setLevel(Level.DEBUG);
    appender = new ListAppender<>();
    // A logback appender that has not been started ignores the events it receives.
    appender.start();
    logger.addAppender(appender);

    contextDAO = mock(SettingContextDAO.class);
    service = new JPASettingServiceImpl(mock(SettingsDAO.class),
                                        contextDAO,
                                        mock(SettingScopeDAO.class),
                                        mock(EventManagerImpl.class),
                                        mock(DataInitializer.class));
  }

  @After
  public void tearDown() {
    logger.detachAppender(appender);
    logger.setLevel(previousLevel);
  }

  /**
   * The save path logs at debug level. Those entries must not carry the
   * stored value.
   */
  @Test
  public void testASaveDoesNotLogTheValue() {
    // With no existing context, the service goes on to create one, and that call throws, so the
    // save stops at the context step.
    when(contextDAO.getContextByTypeAndName(anyString(), anyString())).thenReturn(null);
    when(contextDAO.create(any())).thenThrow(new IllegalStateException("stop"));

    // The test relies on set not throwing the DAO exception out of the method. If it did, the test
    // would fail here, before any assertion runs.
    service.set(Context.USER.id("john"), Scope.APPLICATION.id("app"), "key", SettingValue.create(SECRET));

    assertTrue(appender.list.stream().anyMatch(e -> e.getLevel() == Level.DEBUG));
    assertNoLogCarriesTheValue();
  }

  /**
   * A failed save logs an error. It must not carry the value which could not
   * be saved.
   */
  @Test
  public void testAFailedSaveDoesNotLogTheValue() {
    // Here the first lookup fails, and the test expects an ERROR entry for the failed save.
    when(contextDAO.getContextByTypeAndName(anyString(), anyString())).thenThrow(new IllegalStateException("store down"));

    service.set(Context.USER.id("john"), Scope.APPLICATION.id("app"), "key", SettingValue.create(SECRET));

    assertTrue(appender.list.stream().anyMatch(e -> e.getLevel() == Level.ERROR));
    assertNoLogCarriesTheValue();
  }

  private void assertNoLogCarriesTheValue() {
    // An empty list would pass the loop below without checking anything, so at least one entry is
    // required.
    assertFalse(appender.list.isEmpty());
    appender.list.forEach(event -> {
      assertFalse(event.getFormattedMessage(), event.getFormattedMessage().contains(SECRET));
      // Arguments are checked apart from the formatted message, because an argument that has no
      // placeholder in the pattern never shows up in that message. A null argument array counts as
      // zero matches.
      assertEquals(0L,
                   Arrays.stream(event.getArgumentArray() == null ? new Object[0] : event.getArgumentArray())
                         .filter(a -> SECRET.equals(String.valueOf(a)))
                         .count());
    });
  }
}
