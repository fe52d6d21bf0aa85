/*
 * Stand-in for the maker's web container integration: the servlet container the portal runs in.
 */
package org.quarivio.wci;

public final class ServletContainerFactory {

  private static final ServletContainer CONTAINER = new ServletContainer();

  private ServletContainerFactory() {
  }

  public static ServletContainer getServletContainer() {
    return CONTAINER;
  }
}
