package org.welvelix.web.application.javascript;

/**
 * Reads the minify setting of a declared script.
 */
public class JavascriptConfigParser {

  private JavascriptConfigParser() {
  }

  /**
   * An explicit value wins. Without one, scripts that are already built (".bundle.js" or ".min.js")
   * are minified only when asked for, and all others are minified.
   */
  public static boolean isMinify(String minify, String path, boolean minifyPrebuilt) {
    if (minify != null) {
      return Boolean.parseBoolean(minify.trim());
    }
    if (path != null && (path.endsWith(".bundle.js") || path.endsWith(".min.js"))) {
      return minifyPrebuilt;
    }
    return true;
  }
}
