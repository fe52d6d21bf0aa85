/*
 * Stand-in for the maker's event manager: hands a broadcast event to the listeners of its name.
 */
package org.welvelix.commons.event.impl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class EventManagerImpl {

  private final Map<String, List<BiConsumer<Object, Object>>> listeners = new ConcurrentHashMap<>();

  public void addEventListener(String eventName, BiConsumer<Object, Object> listener) {
    listeners.computeIfAbsent(eventName, n -> new CopyOnWriteArrayList<>()).add(listener);
  }

  public void broadcastEvent(String eventName, Object source, Object data) {
    for (BiConsumer<Object, Object> listener : listeners.getOrDefault(eventName, List.of())) {
      listener.accept(source, data);
    }
  }
}
