/*
 * Tests StaticResourceResponse: isPubliclyCacheable decides from a script's content, a requested
 * value and a flag, and write sets the caching headers, content type, length and body of a mocked
 * response. The response's writer goes to a StringWriter so the body can be compared.
 */
package org.welvelix.portal.application;

import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import jakarta.servlet.http.HttpServletResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import junit.framework.TestCase;

import org.quarivio.portal.controller.resource.ScriptContent;
import org.mockito.ArgumentCaptor;

public class TestStaticResourceResponse extends TestCase {

  /**
   * The content's long value is what the cacheable check compares with the requested string in
   * decimal form.
   */
  private static final ScriptContent SCRIPT = new ScriptContent("a;".getBytes(StandardCharsets.UTF_8), -55_414_319L);
  private static final long MAX_AGE = 3600L;

  public void testScriptIsPubliclyCacheableOnlyUnderItsHash() {
    assertTrue(StaticResourceResponse.isPubliclyCacheable(SCRIPT, "-55414319", false));
    assertFalse(StaticResourceResponse.isPubliclyCacheable(SCRIPT, "1278397679", false));
    assertFalse(StaticResourceResponse.isPubliclyCacheable(SCRIPT, null, false));
    // With the flag set the script is not cacheable, even under a matching value.
    assertFalse(StaticResourceResponse.isPubliclyCacheable(SCRIPT, "-55414319", true));

    // Empty content with a matching "0" and the flag set is not cacheable either.
    assertFalse(StaticResourceResponse.isPubliclyCacheable(new ScriptContent(new byte[0], 0L), "0", true));
  }

  public void testPubliclyCacheableContentIsCachedForMaxAge() throws Exception {
    HttpServletResponse response = response(new StringWriter());
    // before and after bracket the call: max-age is in seconds and Expires in milliseconds, so
    // Expires must fall between before and after plus 3,600,000.
    long before = System.currentTimeMillis();

    StaticResourceResponse.write(response, "a;".getBytes(StandardCharsets.UTF_8), "text/javascript", true, MAX_AGE);

    long after = System.currentTimeMillis();
    verify(response).setHeader("Cache-Control", "public, max-age=" + MAX_AGE);
    verify(response, never()).setHeader("Cache-Control", "no-cache");

    ArgumentCaptor<Long> expires = ArgumentCaptor.forClass(Long.class);
    verify(response).setDateHeader(eq("Expires"), expires.capture());
    assertTrue(expires.getValue() >= before + MAX_AGE * 1000);
    assertTrue(expires.getValue() <= after + MAX_AGE * 1000);
    verify(response).setDateHeader(eq("Last-Modified"), anyLong());
  }

  public void testOtherContentIsRevalidated() throws Exception {
    StringWriter body = new StringWriter();
    HttpServletResponse response = response(body);

    StaticResourceResponse.write(response, "a;".getBytes(StandardCharsets.UTF_8), "text/javascript", false, MAX_AGE);

    verify(response).setHeader("Cache-Control", "no-cache");
    verify(response, never()).setHeader("Cache-Control", "public, max-age=" + MAX_AGE);
    // The revalidated path sets no date header at all.
    verify(response, never()).setDateHeader(anyString(), anyLong());
    verify(response).setContentType("text/javascript");
    // Two is the UTF-8 byte length of "a;".
    verify(response).setContentLength(2);

    assertEquals("a;", body.toString());
  }

  private HttpServletResponse response(StringWriter body) throws Exception {
    HttpServletResponse response = mock(HttpServletResponse.class);
    // The writer wraps the given StringWriter, so what write prints can be read back.
    when(response.getWriter()).thenReturn(new PrintWriter(body));
    return response;
  }
}
