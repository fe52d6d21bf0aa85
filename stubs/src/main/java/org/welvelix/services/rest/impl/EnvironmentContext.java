/*
 * Stand-in for the maker's REST engine: what the environment of a request offers its resources,
 * by type, such as the servlet request.
 */
package org.welvelix.services.rest.impl;

import java.util.HashMap;

public class EnvironmentContext extends HashMap<Class<?>, Object> {

  private static final long serialVersionUID = 1L;
}
