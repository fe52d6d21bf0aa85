/*
 * Stand-in for the maker's listener service: told of the events of a name.
 */
package org.welvelix.services.listener;

public abstract class Listener<S, D> {

  public abstract void onEvent(Event<S, D> event) throws Exception;
}
