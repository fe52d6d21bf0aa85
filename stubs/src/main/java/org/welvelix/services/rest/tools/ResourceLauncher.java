/*
 * Stand-in for the maker's REST engine: dispatches requests, in memory, to the JAX-RS resources
 * registered as components of a container. Dispatch is handed on to Jersey; the resources run with
 * that container as the current one, get the environment's servlet request through @Context, and
 * @RolesAllowed checks the roles of its user.
 */
package org.welvelix.services.rest.tools;

import jakarta.servlet.http.HttpServletRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.security.Principal;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.Path;
import javax.ws.rs.core.SecurityContext;

import org.glassfish.jersey.internal.MapPropertiesDelegate;
import org.glassfish.jersey.internal.inject.AbstractBinder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.process.internal.RequestScoped;
import org.glassfish.jersey.server.ApplicationHandler;
import org.glassfish.jersey.server.ContainerRequest;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.filter.RolesAllowedDynamicFeature;
import org.welvelix.container.ExoContainer;
import org.welvelix.container.ExoContainerContext;
import org.welvelix.services.rest.impl.ContainerResponse;
import org.welvelix.services.rest.impl.EnvironmentContext;

public class ResourceLauncher {

  private static final String SERVLET_REQUEST = HttpServletRequest.class.getName();

  private final ExoContainer container;

  private final ApplicationHandler handler;

  public ResourceLauncher(ExoContainer container) {
    this.container = container;
    ResourceConfig config = new ResourceConfig().register(JacksonFeature.class).register(RolesAllowedDynamicFeature.class).register(new AbstractBinder() {
      @Override
      protected void configure() {
        bindFactory(ServletRequestSupplier.class).to(HttpServletRequest.class).in(RequestScoped.class);
      }
    });
    for (Object key : container.getComponentKeys()) {
      Object component = container.getComponentInstance(key);
      if (component != null && component.getClass().isAnnotationPresent(Path.class)) {
        config.registerInstances(component);
      }
    }
    handler = new ApplicationHandler(config);
  }

  /**
   * Serves a request whose URI starts with the base URI, absolute or a path on http://localhost; the
   * headers and data may be null.
   */
  public ContainerResponse service(String method,
                                   String requestUri,
                                   String baseUri,
                                   Map<String, List<String>> headers,
                                   byte[] data,
                                   EnvironmentContext environment) throws Exception {
    String root = baseUri == null ? "" : baseUri;
    URI base = URI.create((root.contains("://") ? "" : "http://localhost") + root + "/");
    HttpServletRequest servletRequest = environment == null ? null : (HttpServletRequest) environment.get(HttpServletRequest.class);
    ContainerRequest request = new ContainerRequest(base,
                                                    base.resolve(requestUri.substring(root.length())
                                                                           .replaceFirst("^/", "")),
                                                    method,
                                                    new ServletSecurityContext(servletRequest),
                                                    new MapPropertiesDelegate(),
                                                    handler.getConfiguration());
    if (headers != null) {
      headers.forEach((name, values) -> request.headers(name, values.toArray()));
    }
    request.setEntityStream(new ByteArrayInputStream(data == null ? new byte[0] : data));
    if (servletRequest != null) {
      request.setProperty(SERVLET_REQUEST, servletRequest);
    }
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    ExoContainerContext.setCurrentContainer(container);
    try {
      org.glassfish.jersey.server.ContainerResponse response = handler.apply(request, body).get();
      return new ContainerResponse(response.getStatus(), response.getEntity(), response.getStringHeaders(), body.toByteArray());
    } finally {
      ExoContainerContext.setCurrentContainer(null);
    }
  }

  /** The user of the servlet request, whose roles @RolesAllowed checks. */
  private static final class ServletSecurityContext implements SecurityContext {

    private final HttpServletRequest request;

    ServletSecurityContext(HttpServletRequest request) {
      this.request = request;
    }

    @Override
    public Principal getUserPrincipal() {
      return request == null ? null : request.getUserPrincipal();
    }

    @Override
    public boolean isUserInRole(String role) {
      return request != null && request.isUserInRole(role);
    }

    @Override
    public boolean isSecure() {
      return request != null && request.isSecure();
    }

    @Override
    public String getAuthenticationScheme() {
      return request == null ? null : request.getAuthType();
    }
  }

  /** Gives @Context the servlet request of the environment. */
  public static class ServletRequestSupplier implements Supplier<HttpServletRequest> {

    private final Provider<ContainerRequest> request;

    @Inject
    public ServletRequestSupplier(Provider<ContainerRequest> request) {
      this.request = request;
    }

    @Override
    public HttpServletRequest get() {
      return (HttpServletRequest) request.get().getProperty(SERVLET_REQUEST);
    }
  }
}
