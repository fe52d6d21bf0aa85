/*
 * Tests JavascriptConfigParser.isMinify: an explicit "true" or "false" always decides, and
 * otherwise ".bundle.js" and ".min.js" paths are minified only when the last flag is true, while
 * other paths, including null, are minified.
 */
package org.welvelix.web.application.javascript;

import junit.framework.TestCase;

public class TestMinifyDefault extends TestCase {

  public void testExplicitMinifyWins() {
    assertTrue(JavascriptConfigParser.isMinify("true", "/a.bundle.js", false));
    assertFalse(JavascriptConfigParser.isMinify("false", "/a.js", true));
  }

  public void testPrebuiltServedAsBuilt() {
    assertFalse(JavascriptConfigParser.isMinify(null, "/a.bundle.js", false));
    assertFalse(JavascriptConfigParser.isMinify(null, "/lib/b.min.js", false));
  }

  public void testPrebuiltMinifiedWhenAsked() {
    assertTrue(JavascriptConfigParser.isMinify(null, "/a.bundle.js", true));
    assertTrue(JavascriptConfigParser.isMinify(null, "/lib/b.min.js", true));
  }

  public void testOtherScriptsMinified() {
    assertTrue(JavascriptConfigParser.isMinify(null, "/a.js", false));
    // Only a name's ending counts: a name merely containing "bundle.js" is still minified.
    assertTrue(JavascriptConfigParser.isMinify(null, "/bundle.js.map.js", false));
    assertTrue(JavascriptConfigParser.isMinify(null, null, false));
  }
}
