/*
 * Stand-in for the maker's kernel: the init parameters that a configuration file gives a component.
 */
package org.welvelix.container.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InitParams {

  private final Map<String, Object> parameters = new LinkedHashMap<>();

  public void addParameter(ValueParam param) {
    parameters.put(param.getName(), param);
  }

  public void addParameter(ValuesParam param) {
    parameters.put(param.getName(), param);
  }

  public void addParameter(PropertiesParam param) {
    parameters.put(param.getName(), param);
  }

  public ValueParam getValueParam(String name) {
    return get(name, ValueParam.class);
  }

  public ValuesParam getValuesParam(String name) {
    return get(name, ValuesParam.class);
  }

  public PropertiesParam getPropertiesParam(String name) {
    return get(name, PropertiesParam.class);
  }

  public List<PropertiesParam> getPropertiesParams() {
    List<PropertiesParam> params = new ArrayList<>();
    for (Object param : parameters.values()) {
      if (param instanceof PropertiesParam) {
        params.add((PropertiesParam) param);
      }
    }
    return params;
  }

  private <T> T get(String name, Class<T> type) {
    Object param = parameters.get(name);
    return type.isInstance(param) ? type.cast(param) : null;
  }
}
