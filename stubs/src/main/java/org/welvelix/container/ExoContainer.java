/*
 * Stand-in for the maker's kernel container. Constructor injection and the Startable life cycle are
 * handed on to PicoContainer; when the container starts, component plugins are applied and every
 * component is created.
 */
package org.welvelix.container;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.picocontainer.ComponentAdapter;
import org.picocontainer.DefaultPicoContainer;
import org.picocontainer.MutablePicoContainer;
import org.picocontainer.Parameter;
import org.picocontainer.behaviors.Caching;
import org.picocontainer.injectors.ConstructorInjection;
import org.picocontainer.lifecycle.DefaultLifecycleState;
import org.picocontainer.lifecycle.StartableLifecycleStrategy;
import org.picocontainer.monitors.NullComponentMonitor;
import org.picocontainer.parameters.ComponentParameter;
import org.picocontainer.parameters.ConstantParameter;
import org.welvelix.container.xml.InitParams;

public class ExoContainer {

  private final MutablePicoContainer pico = new DefaultPicoContainer(new Caching().wrap(new ConstructorInjection()),
                                                                     new StartableLifecycleStrategy(new NullComponentMonitor()),
                                                                     null);

  private final List<Object[]> plugins = new ArrayList<>();

  {
    // The kernel lets a started container unregister components
    pico.setLifecycleState(new DefaultLifecycleState() {
      @Override
      public void removingComponent() {
        // Allowed in any state
      }
    });
  }

  public <T> T getComponentInstanceOfType(Class<T> type) {
    return pico.getComponent(type);
  }

  public Object getComponentInstance(Object key) {
    return pico.getComponent(key);
  }

  public void registerComponentInstance(Object key, Object instance) {
    pico.addComponent(key, instance);
  }

  /** A later registration under the same key replaces the earlier one. */
  public void registerComponentImplementation(Object key, Class<?> type, InitParams params) {
    pico.removeComponent(key);
    register(pico, key, type, params);
  }

  public void unregisterComponent(Object key) {
    pico.removeComponent(key);
  }

  /** Declares a plugin that the target component receives through its set-method when the container starts. */
  public void addComponentPlugin(Object targetKey, String setMethod, Class<?> type, InitParams params) {
    plugins.add(new Object[] { targetKey, setMethod, type, params });
  }

  public List<Object> getComponentKeys() {
    List<Object> keys = new ArrayList<>();
    for (ComponentAdapter<?> adapter : pico.getComponentAdapters()) {
      keys.add(adapter.getComponentKey());
    }
    return keys;
  }

  public void start() {
    for (Object[] plugin : plugins) {
      Object target = pico.getComponent(plugin[0]);
      if (target == null) {
        throw new IllegalStateException("No component " + plugin[0] + " to receive plugin " + plugin[2]);
      }
      MutablePicoContainer child = new DefaultPicoContainer(new ConstructorInjection(), pico);
      register(child, plugin[2], (Class<?>) plugin[2], (InitParams) plugin[3]);
      Object instance = child.getComponent(plugin[2]);
      invoke(target, (String) plugin[1], instance);
    }
    plugins.clear();
    pico.getComponents();
    pico.start();
  }

  public void stop() {
    pico.stop();
  }

  private static void register(MutablePicoContainer container, Object key, Class<?> type, InitParams params) {
    Constructor<?> greediest = Arrays.stream(type.getConstructors())
                                     .max(Comparator.<Constructor<?>>comparingInt(Constructor::getParameterCount)
                                                    .thenComparing(c -> Arrays.asList(c.getParameterTypes()).contains(InitParams.class)))
                                     .orElse(null);
    if (greediest == null || !Arrays.asList(greediest.getParameterTypes()).contains(InitParams.class)) {
      container.addComponent(key, type);
      return;
    }
    Class<?>[] types = greediest.getParameterTypes();
    Parameter[] parameters = new Parameter[types.length];
    for (int i = 0; i < types.length; i++) {
      parameters[i] = types[i] == InitParams.class ? new ConstantParameter(params == null ? new InitParams() : params)
                                                   : ComponentParameter.DEFAULT;
    }
    container.addComponent(key, type, parameters);
  }

  private static void invoke(Object target, String methodName, Object plugin) {
    for (Method method : target.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.getParameterCount() == 1
          && method.getParameterTypes()[0].isInstance(plugin)) {
        try {
          method.invoke(target, plugin);
          return;
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Cannot add plugin " + plugin.getClass().getName() + " to " + target, e);
        }
      }
    }
    throw new IllegalStateException("No method " + methodName + " on " + target.getClass().getName() + " for "
        + plugin.getClass().getName());
  }
}
