/*
 * Stand-in for the maker's REST engine: the response of a resource, its entity object and its
 * written form.
 */
package org.welvelix.services.rest.impl;

import java.util.List;
import java.util.Map;

public class ContainerResponse {

  private final int status;

  private final Object entity;

  private final Map<String, List<String>> headers;

  private final byte[] body;

  public ContainerResponse(int status, Object entity, Map<String, List<String>> headers, byte[] body) {
    this.status = status;
    this.entity = entity;
    this.headers = headers;
    this.body = body;
  }

  public int getStatus() {
    return status;
  }

  public Object getEntity() {
    return entity;
  }

  public Map<String, List<String>> getHeaders() {
    return headers;
  }

  public byte[] getBody() {
    return body;
  }
}
