/*
 * Stand-in for the maker's listener service: broadcasts an event to the listeners of its name, in
 * the caller's thread.
 */
package org.welvelix.services.listener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerService {

  private final Map<String, List<Listener<?, ?>>> listeners = new ConcurrentHashMap<>();

  public void addListener(String eventName, Listener<?, ?> listener) {
    listeners.computeIfAbsent(eventName, n -> new CopyOnWriteArrayList<>()).add(listener);
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  public <S, D> void broadcast(String eventName, S source, D data) throws Exception {
    for (Listener listener : listeners.getOrDefault(eventName, List.of())) {
      listener.onEvent(new Event<>(eventName, source, data));
    }
  }
}
