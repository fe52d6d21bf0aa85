/*
 * Checks which cache keys a selector matches: one built from a setting scope matches keys whose
 * context and scope both equal it, and one built from a context matches every scope of that
 * context. Three fixed keys each differ from the first in a single field, so each rejection points
 * to one field. The file also checks that the two kinds of selector are not equal, and that a
 * selector is still equal, hashes the same and matches the same keys after a Java serialization
 * round trip.
 */
package org.welvelix.settings.cache.selector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.welvelix.commons.api.settings.data.Context;
import org.welvelix.commons.api.settings.data.Scope;
import org.welvelix.commons.api.settings.data.SettingContext;
import org.welvelix.commons.api.settings.data.SettingKey;
import org.welvelix.commons.api.settings.data.SettingScope;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/**
 * The selector decides whether a settings cache entry is selected. It
 * retains either a scope or a whole context.
 */
class SettingCacheSelectorTest {

  /**
   * The three keys share the name "k". JOHN_SPACE differs from this key only in scope, and
   * MARY_APPLICATION only in context.
   */
  private static final SettingKey JOHN_APPLICATION =
      new SettingKey(Context.USER.id("john"), Scope.APPLICATION.id("app"), "k");

  private static final SettingKey JOHN_SPACE =
      new SettingKey(Context.USER.id("john"), Scope.SPACE.id("space"), "k");

  private static final SettingKey MARY_APPLICATION =
      new SettingKey(Context.USER.id("mary"), Scope.APPLICATION.id("app"), "k");

  /** A scope selection selects only the keys of that scope. */
  @Test
  void scopeSelectionSelectsTheKeysOfItsScope() {
    SettingCacheSelector selector =
        new SettingCacheSelector(new SettingScope(Context.USER.id("john"), Scope.APPLICATION.id("app")));

    // Every call passes null as the second argument, so each outcome here is decided from the key
    // alone.
    Assertions.assertTrue(selector.select(JOHN_APPLICATION, null));
    Assertions.assertFalse(selector.select(JOHN_SPACE, null));
    Assertions.assertFalse(selector.select(MARY_APPLICATION, null));
  }

  /** A context selection selects every scope of that context only. */
  @Test
  void contextSelectionSelectsEveryScopeOfItsContext() {
    SettingCacheSelector selector = new SettingCacheSelector(new SettingContext(Context.USER.id("john")));

    // JOHN_SPACE is now accepted because only the context "john" is compared, but "mary" is still
    // rejected.
    Assertions.assertTrue(selector.select(JOHN_APPLICATION, null));
    Assertions.assertTrue(selector.select(JOHN_SPACE, null));
    Assertions.assertFalse(selector.select(MARY_APPLICATION, null));
  }

  /** The context selection and a scope selection of the same context differ. */
  @Test
  void aContextSelectionIsNotTheSelectionOfOneOfItsScopes() {
    SettingCacheSelector context = new SettingCacheSelector(new SettingContext(Context.USER.id("john")));
    SettingCacheSelector scope =
        new SettingCacheSelector(new SettingScope(Context.USER.id("john"), Scope.APPLICATION.id("app")));

    // Both directions are asserted because equals must be symmetric, and each side may be a
    // different kind of selection.
    Assertions.assertNotEquals(context, scope);
    Assertions.assertNotEquals(scope, context);
  }

  /** A selection stays the same selection once serialized and deserialized. */
  @Test
  void aSelectionTravelsAsTheSameSelection() throws Exception {
    SettingCacheSelector selector =
        new SettingCacheSelector(new SettingScope(Context.USER.id("john"), Scope.APPLICATION.id("app")));

    SettingCacheSelector received = (SettingCacheSelector) overTheWire(selector);

    Assertions.assertEquals(selector, received);
    // Equal objects must have equal hash codes, or the received copy would be missed by hash-based
    // lookups that hold the original.
    Assertions.assertEquals(selector.hashCode(), received.hashCode());
    Assertions.assertTrue(received.select(JOHN_APPLICATION, null));
    Assertions.assertFalse(received.select(JOHN_SPACE, null));
  }

  /**
   * Writes the value into memory with ObjectOutputStream and reads it back, so the value's class
   * and all its fields must be serializable. The output stream is closed by its try block before
   * the bytes are read, which flushes any buffered data first.
   */
  private static Object overTheWire(Object value) throws IOException, ClassNotFoundException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(value);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      return in.readObject();
    }
  }
}
