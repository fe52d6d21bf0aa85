/*
 * Stand-in for the maker's kernel: the container of the current thread, the portal container by default.
 */
package org.welvelix.container;

public final class ExoContainerContext {

  private static final ThreadLocal<ExoContainer> CURRENT = new ThreadLocal<>();

  private ExoContainerContext() {
  }

  public static ExoContainer getCurrentContainer() {
    ExoContainer container = CURRENT.get();
    return container != null ? container : PortalContainer.getInstance();
  }

  public static void setCurrentContainer(ExoContainer container) {
    CURRENT.set(container);
  }

  public static <T> T getService(Class<T> type) {
    return getCurrentContainer().getComponentInstanceOfType(type);
  }
}
