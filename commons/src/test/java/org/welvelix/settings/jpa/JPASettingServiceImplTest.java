/*
 * Starts a container from the test configuration.xml, takes the JPA settings service from it, and
 * checks save, read, replace and remove of one setting, together with the events broadcast for
 * each change.
 */
package org.welvelix.settings.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.welvelix.commons.api.settings.SettingValue;
import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.commons.api.settings.data.SettingKey;
import org.welvelix.commons.event.impl.EventManagerImpl;
import org.welvelix.container.ExoContainer;
import org.welvelix.container.configuration.ConfigurationReader;

class JPASettingServiceImplTest {

  @Test
  void aSettingIsSetReadReplacedAndRemoved() throws Exception {
    System.setProperty("gatein.data.dir", Files.createTempDirectory("settings-test").toString());
    ExoContainer container = new ExoContainer();
    ConfigurationReader.load(container, getClass().getResource("/conf/configuration.xml"));
    container.start();
    JPASettingServiceImpl service = container.getComponentInstanceOfType(JPASettingServiceImpl.class);
    List<Object> events = new ArrayList<>();
    EventManagerImpl eventManager = container.getComponentInstanceOfType(EventManagerImpl.class);
    // Listeners record the SettingKey text, so the order of events can be compared as strings at
    // the end.
    eventManager.addEventListener(JPASettingServiceImpl.SETTING_SET_EVENT, (source, key) -> events.add("set " + key));
    eventManager.addEventListener(JPASettingServiceImpl.SETTING_REMOVED_EVENT, (source, key) -> events.add("removed " + key));
    Context john = Context.USER.id("john");
    Scope app = Scope.APPLICATION.id("app");

    service.set(john, app, "color", SettingValue.create("red"));
    // Mary's setting shares scope and key with John's, so the reads below show that contexts keep
    // settings apart.
    service.set(Context.USER.id("mary"), app, "color", SettingValue.create("blue"));
    assertEquals("red", service.get(john, app, "color").getValue());
    service.set(john, app, "color", SettingValue.create("green"));
    assertEquals("green", service.get(john, app, "color").getValue());
    // SPACE with the same id is another scope type, so the lookup finds no scope row and get
    // returns null.
    assertNull(service.get(john, Scope.SPACE.id("app"), "color"));
    service.remove(john, app, "color");
    assertNull(service.get(john, app, "color"));
    // Removing John's setting leaves Mary's untouched.
    assertEquals("blue", service.get(Context.USER.id("mary"), app, "color").getValue());

    SettingKey key = new SettingKey(john, app, "color");
    // Four events in order: John's set, Mary's set, the replacing set and the remove; reads
    // broadcast nothing.
    assertEquals(List.of("set " + key, "set " + new SettingKey(Context.USER.id("mary"), app, "color"), "set " + key, "removed " + key),
                 events);
    container.stop();
  }
}
