/*
 * Tests MinifiedScriptCache, a cache of minified scripts stored as files in a directory and keyed
 * by source text and compiler options. Each test gets a fresh temporary directory and a minifier
 * that counts its calls, so the counter shows how many lookups missed and reached the minifier. A
 * second instance over the same directory is used as a portal restart, to check that files written
 * earlier are read back, that cleanup waits for deleteUnused, and what happens to files the cache
 * did not write. Other tests cover empty or deleted files, failed minifications, the fallback to
 * an owner-only temporary directory and how the directory is resolved from properties.
 */
package org.quarivio.portal.controller.resource;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;
import java.time.Instant;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import junit.framework.TestCase;

import org.welvelix.commons.utils.PropertyManager;
import org.junit.Assert;

public class TestMinifiedScriptCache extends TestCase {

  /**
   * Passed as the compiler options, which take part in the cache key.
   */
  private static final String OPTIONS = "options";

  /**
   * System property from which the default directory is derived: "js-cache" under its value.
   */
  private static final String DATA_DIR_PROPERTY = "gatein.data.dir";

  private Path directory;
  /**
   * Shared by every cache instance in one test, so a count spans restarts; each increment is one
   * miss.
   */
  private AtomicInteger minifications;
  private UnaryOperator<String> minifier;

  @Override
  protected void setUp() throws Exception {
    // A new directory per test keeps files written by one test from becoming hits in another.
    directory = Files.createTempDirectory("test-js-cache");
    minifications = new AtomicInteger();
    // The "min:" prefix tells a minified result from the raw source, e.g. "a;" becomes "min:a;".
    minifier = source -> {
      minifications.incrementAndGet();
      return "min:" + source;
    };
  }

  @Override
  protected void tearDown() throws Exception {
    try (Stream<Path> paths = Files.walk(directory)) {
      // Reverse order puts children before their parent directories, so each directory is empty
      // when deleted.
      for (Path path : paths.sorted(Comparator.reverseOrder()).toList()) {
        Files.deleteIfExists(path);
      }
    }
  }

  public void testRestartMinifiesOnlyChangedSources() {
    MinifiedScriptCache cache = new MinifiedScriptCache(directory.toString(), OPTIONS);
    // A usable configured directory is used as is, not replaced by a temporary one.
    assertFalse(cache.isTemporary());
    assertEquals(directory, cache.getDirectory());

    assertEquals("min:a;", cache.get("a;", minifier));
    assertEquals("min:b;", cache.get("b;", minifier));
    // Two distinct sources, two misses.
    assertEquals(2, minifications.get());

    // A restart reloads the identical scripts from the cache and minifies only the changed one
    MinifiedScriptCache restarted = new MinifiedScriptCache(directory.toString(), OPTIONS);
    assertEquals("min:a;", restarted.get("a;", minifier));
    // Only "b2;" misses, moving the count from 2 to 3; "a;" is read from the file the first
    // instance wrote.
    assertEquals("min:b2;", restarted.get("b2;", minifier));
    assertEquals(3, minifications.get());
  }

  public void testKeyDependsOnCompilerOptions() {
    MinifiedScriptCache cache = new MinifiedScriptCache(directory.toString(), OPTIONS);
    MinifiedScriptCache otherOptions = new MinifiedScriptCache(directory.toString(), "other options");

    // The same source under other options gets another key, so both can share one directory
    // without colliding.
    Assert.assertNotEquals(cache.key("a;"), otherOptions.key("a;"));

    cache.get("a;", minifier);
    otherOptions.get("a;", minifier);
    // The second instance misses although the first one's file for "a;" is already in the
    // directory.
    assertEquals(2, minifications.get());
  }

  public void testFailedMinificationIsNotKept() throws IOException {
    MinifiedScriptCache cache = new MinifiedScriptCache(directory.toString(), OPTIONS);

    // A minifier returning null is a failure: get returns null and no file, not even a partial
    // one, is left.
    assertNull(cache.get("broken", source -> null));
    assertEquals(0, listFiles().size());

    // A later successful minification of the same source can be cached
    assertEquals("min:broken", cache.get("broken", minifier));
    // One call, because the failing lambda is not the counting minifier.
    assertEquals(1, minifications.get());
  }

  public void testEmptyFileOfANonBlankSourceIsAMiss() throws IOException {
    MinifiedScriptCache cache = new MinifiedScriptCache(directory.toString(), OPTIONS);

    // A truncated file is not a minification of the source
    Path file = Files.writeString(directory.resolve(cache.key("a;") + ".js"), "");

    // An empty file for a non-blank source counts as a miss, and the file is overwritten with the
    // new result.
    assertEquals("min:a;", cache.get("a;", minifier));
    assertEquals("min:a;", Files.readString(file));
    assertEquals(1, minifications.get());

    // The minification of a blank source is really empty
    Files.writeString(directory.resolve(cache.key(" ") + ".js"), "");

    // For a blank source an empty file is a valid hit, so the count stays at 1.
    assertEquals("", cache.get(" ", minifier));
    assertEquals(1, minifications.get());
  }

  public void testDeletedFileIsAMiss() throws IOException {
    MinifiedScriptCache cache = new MinifiedScriptCache(directory.toString(), OPTIONS);

    cache.get("a;", minifier);
    Path file = directory.resolve(cache.key("a;") + ".js");
    // A miss writes the result to a file named key plus ".js".
    assertTrue(Files.exists(file));

    Files.delete(file);
    assertEquals("min:a;", cache.get("a;", minifier));
    // Deleting the file forces a second minification, after which the file is written again.
    assertEquals(2, minifications.get());

    assertTrue(Files.exists(file));
  }

  public void testCleanupAfterTheStartupBuildDeletesOnlyUnusedFiles() throws IOException {
    MinifiedScriptCache cache = new MinifiedScriptCache(directory.toString(), OPTIONS);
    cache.get("used;", minifier);
    cache.get("unused;", minifier);
    Path used = directory.resolve(cache.key("used;") + ".js");
    Path unused = directory.resolve(cache.key("unused;") + ".js");
    // One day beyond RETENTION, so the files stay past the retention period even if the clock
    // moves during the test.
    FileTime old = FileTime.from(Instant.now().minus(MinifiedScriptCache.RETENTION).minus(Duration.ofDays(1)));
    // Makes these files older than the retention period
    Files.setLastModifiedTime(used, old);
    Files.setLastModifiedTime(unused, old);

    // A leftover temporary file, and files which are not ours
    Path leftover = Files.writeString(directory.resolve(cache.key("leftover;") + ".js8123456789.tmp"), "partial");
    Path foreign = Files.writeString(directory.resolve("foreign.js"), "not a cached script");
    // Looks like our files but is upper case
    Path foreignHexName = Files.writeString(
      directory.resolve(cache.key("x;").toUpperCase() + ".js"),
      "not a cached script");
    // All three are aged too, so only their names decide whether deleteUnused removes them.
    for (Path file : List.of(leftover, foreign, foreignHexName)) {
      Files.setLastModifiedTime(file, old);
    }

    // The cache built at the startup of the portal
    MinifiedScriptCache restarted = new MinifiedScriptCache(directory.toString(), OPTIONS);
    // Building a new instance deletes nothing, even past retention.
    assertTrue(Files.exists(used));
    assertTrue(Files.exists(unused));

    // Only the built scripts are loaded back
    assertEquals("min:used;", restarted.get("used;", minifier));
    // Reading a cached file refreshes its modification time
    assertTrue(Files.getLastModifiedTime(used).compareTo(old) > 0);

    // The file read through get (which refreshed its time) survives, while the unread aged one and
    // the key-prefixed ".tmp" leftover are removed; a plain foreign name and the upper-case form
    // of a key are kept.
    restarted.deleteUnused();

    assertTrue(Files.exists(used));
    assertFalse(Files.exists(unused));
    assertFalse(Files.exists(leftover));
    assertTrue(Files.exists(foreign));
    assertTrue(Files.exists(foreignHexName));

    // Nothing is minified again
    assertEquals(2, minifications.get());
  }

  public void testUnusableDirectoryFallsBackToATemporaryOne() throws IOException {
    // The directory cannot be created underneath a regular file
    Path regularFile = Files.createFile(directory.resolve("file"));

    // The directory cannot be created under a regular file, so the cache falls back to a temporary
    // directory.
    MinifiedScriptCache cache = new MinifiedScriptCache(regularFile.resolve("sub").toString(), OPTIONS);
    assertTrue(cache.isTemporary());

    // The cache still works
    assertEquals("min:a;", cache.get("a;", minifier));
    assertEquals("min:a;", cache.get("a;", minifier));
    // The second get is a hit in the temporary directory.
    assertEquals(1, minifications.get());

    // No configured directory at all
    MinifiedScriptCache blank = new MinifiedScriptCache(" ", OPTIONS);
    // A blank path also selects a temporary directory, distinct from the test's one.
    assertTrue(blank.isTemporary());
    Assert.assertNotEquals(directory, blank.getDirectory());
  }

  public void testATemporaryDirectoryIsTheServerAccountsOnly() throws IOException {
    // An empty path gives a temporary directory, whose permissions are checked below.
    Path temporary = new MinifiedScriptCache("", OPTIONS).getDirectory();

    Path served = MinifiedScriptCache.ownerOnlyTemporaryDirectory("javascript_cache_");
    try {
      // On a POSIX default file system OWNER_ONLY holds a single rwx------ permissions attribute;
      // elsewhere it is empty.
      FileAttribute<?>[] ownerOnly = MinifiedScriptCache.OWNER_ONLY;
      if (FileSystems.getDefault().supportedFileAttributeViews().contains("posix")) {
        assertEquals(1, ownerOnly.length);
        assertEquals("posix:permissions", ownerOnly[0].name());
        assertEquals(PosixFilePermissions.fromString("rwx------"), ownerOnly[0].value());
      } else {
        assertEquals(0, ownerOnly.length);
      }

      // Verify the result on POSIX filesystems only
      if (Files.getFileStore(temporary).supportsFileAttributeView("posix")) {
        assertEquals(PosixFilePermissions.fromString("rwx------"), Files.getPosixFilePermissions(temporary));
        assertEquals(PosixFilePermissions.fromString("rwx------"), Files.getPosixFilePermissions(served));
      }
    } finally {
      Files.deleteIfExists(served);
    }
  }

  public void testTheDirectoryDefaultsToTheDataDirectory() {
    // Both properties are saved here and restored in the finally block so other tests see their
    // original values.
    String previousDirectory = System.getProperty("exo.portal.js.cache.dir");
    String previousDataDirectory = System.getProperty(DATA_DIR_PROPERTY);
    try {
      System.clearProperty("exo.portal.js.cache.dir");
      System.setProperty(DATA_DIR_PROPERTY, directory.toString());
      // Refreshes PropertyManager after the system properties change, before configuredDirectory
      // reads them.
      PropertyManager.refresh();

      // With only the data directory set, the default is its "js-cache" subdirectory.
      assertEquals(directory.resolve("js-cache").toString(), MinifiedScriptCache.configuredDirectory());

      // An explicit directory takes precedence
      PropertyManager.setProperty("exo.portal.js.cache.dir", directory.resolve("other").toString());
      assertEquals(directory.resolve("other").toString(), MinifiedScriptCache.configuredDirectory());

      // An explicitly blank directory falls back to a temporary one
      PropertyManager.setProperty("exo.portal.js.cache.dir", "");
      // An explicitly empty value is returned as is, not replaced by the default, and the
      // constructor then uses a temporary directory.
      assertEquals("", MinifiedScriptCache.configuredDirectory());
      assertTrue(new MinifiedScriptCache(MinifiedScriptCache.configuredDirectory(), OPTIONS).isTemporary());

      // Without any of those, there is no absolute location to build one from
      System.clearProperty("exo.portal.js.cache.dir");
      System.clearProperty(DATA_DIR_PROPERTY);
      PropertyManager.refresh();
      // With neither property set, configuredDirectory returns null.
      assertNull(MinifiedScriptCache.configuredDirectory());
    } finally {
      restore("exo.portal.js.cache.dir", previousDirectory);
      restore(DATA_DIR_PROPERTY, previousDataDirectory);
      PropertyManager.refresh();
    }
  }

  private static void restore(String name, String previousValue) {
    // A null previous value means the property was absent; System.setProperty rejects a null
    // value, so the property is cleared.
    if (previousValue == null) {
      System.clearProperty(name);
    } else {
      System.setProperty(name, previousValue);
    }
  }

  private List<Path> listFiles() throws IOException {
    // Lists only the directory's direct entries, so one file written by get shows as one entry.
    try (Stream<Path> files = Files.list(directory)) {
      return files.toList();
    }
  }
}
