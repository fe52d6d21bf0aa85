/*
 * Stand-in for the maker's kernel configuration manager: reads a kernel configuration file
 * (component, key, type, init-params, component-plugins, external-component-plugins, and import of
 * another file of the class path) into a container, in document order.
 */
package org.welvelix.container.configuration;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.welvelix.container.ExoContainer;
import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PropertiesParam;
import org.welvelix.container.xml.ValueParam;
import org.welvelix.container.xml.ValuesParam;

public final class ConfigurationReader {

  private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}:]+)(?::([^}]*))?\\}");

  private ConfigurationReader() {
  }

  public static void load(ExoContainer container, URL url) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setExpandEntityReferences(false);
    Element root;
    try (InputStream in = url.openStream()) {
      root = factory.newDocumentBuilder().parse(in, url.toExternalForm()).getDocumentElement();
    }
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element)) {
        continue;
      }
      Element element = (Element) node;
      if ("component".equals(element.getLocalName())) {
        Class<?> type = loader.loadClass(text(element, "type"));
        String keyName = text(element, "key");
        Object key = keyName == null ? type : key(loader, keyName);
        container.registerComponentImplementation(key, type, initParams(element));
        addPlugins(container, loader, key, component(element, "component-plugins"));
      } else if ("import".equals(element.getLocalName())) {
        // Only class-path resources are resolved here, whereas the kernel also reads imports given
        // with its war: and jar: prefixes.
        URL imported = loader.getResource(element.getTextContent().trim());
        if (imported == null) {
          throw new IllegalArgumentException("No configuration " + element.getTextContent().trim() + " imported by " + url);
        }
        load(container, imported);
      } else if ("external-component-plugins".equals(element.getLocalName())) {
        addPlugins(container, loader, key(loader, text(element, "target-component")), element);
      }
    }
  }

  private static void addPlugins(ExoContainer container, ClassLoader loader, Object target, Element holder) throws Exception {
    if (holder == null) {
      return;
    }
    for (Element plugin : children(holder, "component-plugin")) {
      container.addComponentPlugin(target,
                                   text(plugin, "set-method"),
                                   loader.loadClass(text(plugin, "type")),
                                   initParams(plugin));
    }
  }

  private static Object key(ClassLoader loader, String name) {
    try {
      return loader.loadClass(name);
    } catch (ClassNotFoundException e) {
      return name;
    }
  }

  /**
   * The kernel's init-params may also hold object-param entries, which this reader skips.
   */
  private static InitParams initParams(Element owner) {
    Element element = component(owner, "init-params");
    if (element == null) {
      return null;
    }
    InitParams params = new InitParams();
    for (Element value : children(element, "value-param")) {
      ValueParam param = new ValueParam();
      param.setName(text(value, "name"));
      param.setValue(text(value, "value"));
      params.addParameter(param);
    }
    for (Element values : children(element, "values-param")) {
      ValuesParam param = new ValuesParam();
      param.setName(text(values, "name"));
      for (Element value : children(values, "value")) {
        param.getValues().add(expand(value.getTextContent().trim()));
      }
      params.addParameter(param);
    }
    for (Element properties : children(element, "properties-param")) {
      PropertiesParam param = new PropertiesParam();
      param.setName(text(properties, "name"));
      for (Element property : children(properties, "property")) {
        param.getProperties().setProperty(property.getAttribute("name"), expand(property.getAttribute("value")));
      }
      params.addParameter(param);
    }
    return params;
  }

  private static Element component(Element parent, String name) {
    List<Element> found = children(parent, name);
    return found.isEmpty() ? null : found.get(0);
  }

  private static String text(Element parent, String name) {
    Element child = component(parent, name);
    return child == null ? null : expand(child.getTextContent().trim());
  }

  /** Replaces each ${name} or ${name:default} by the system property of that name, else the default. */
  private static String expand(String value) {
    Matcher matcher = VARIABLE.matcher(value);
    StringBuilder result = new StringBuilder();
    while (matcher.find()) {
      String replacement = System.getProperty(matcher.group(1), matcher.group(2));
      matcher.appendReplacement(result, Matcher.quoteReplacement(replacement == null ? matcher.group() : replacement));
    }
    return matcher.appendTail(result).toString();
  }

  private static List<Element> children(Element parent, String name) {
    List<Element> result = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element && name.equals(node.getLocalName())) {
        result.add((Element) node);
      }
    }
    return result;
  }
}
