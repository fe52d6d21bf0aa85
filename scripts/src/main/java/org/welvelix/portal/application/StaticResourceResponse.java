/*
 * Decides whether a served script may be cached publicly and writes it: isPubliclyCacheable gives
 * the flag that write turns into long-lived public cache headers or no-cache, before the body goes
 * out as UTF-8 text of the given type.
 */
package org.welvelix.portal.application;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import org.quarivio.portal.controller.resource.ScriptContent;

/**
 * Writes a served script with its cache headers: public and long-lived only when it was requested
 * under its own hash.
 */
public class StaticResourceResponse {

  private StaticResourceResponse() {
  }

  public static boolean isPubliclyCacheable(ScriptContent content, String requestedHash, boolean noPublicCache) {
    // The hash is compared as decimal text, so content hashed 42 qualifies only for a requested
    // "42"; a null hash or the noPublicCache switch gives false.
    return !noPublicCache && requestedHash != null && requestedHash.equals(Long.toString(content.getHash()));
  }

  public static void write(HttpServletResponse response,
                           byte[] body,
                           String contentType,
                           boolean publiclyCacheable,
                           long maxAgeSeconds) throws IOException {
    if (publiclyCacheable) {
      long now = System.currentTimeMillis();
      response.setHeader("Cache-Control", "public, max-age=" + maxAgeSeconds);
      // Expires and Last-Modified share one clock reading; 3600 seconds puts Expires 3,600,000 ms
      // after it.
      response.setDateHeader("Expires", now + maxAgeSeconds * 1000);
      response.setDateHeader("Last-Modified", now);
    } else {
      response.setHeader("Cache-Control", "no-cache");
    }
    response.setCharacterEncoding("UTF-8");
    response.setContentType(contentType);
    response.setContentLength(body.length);
    PrintWriter writer = response.getWriter();
    writer.write(new String(body, StandardCharsets.UTF_8));
    writer.flush();
  }
}
