/*
 * Caches minified scripts as files named by a SHA-256 of the compiler options and the source, so a
 * change to either yields a new file. The constructor settles the directory once, falling back to
 * a fresh owner-only temporary directory when the given one is blank or cannot be created. get
 * either reads a hit and touches its modification time, or runs the minifier and publishes its
 * result by an atomic rename. deleteUnused later removes files whose time has fallen behind the
 * retention.
 */
package org.quarivio.portal.controller.resource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.util.HexFormat;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

import org.welvelix.commons.utils.PropertyManager;

/**
 * A disk cache of minified scripts, keyed by the source and the compiler options, which survives
 * restarts. Files that no read refreshed for {@link #RETENTION} are removed by {@link #deleteUnused()}.
 */
public class MinifiedScriptCache {

  public static final Duration RETENTION = Duration.ofDays(30);

  /**
   * Owner-only permissions where the file system supports POSIX attributes; elsewhere no attribute
   * is passed and the platform default applies.
   */
  public static final FileAttribute<?>[] OWNER_ONLY =
      FileSystems.getDefault().supportedFileAttributeViews().contains("posix")
          ? new FileAttribute<?>[] { PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------")) }
          : new FileAttribute<?>[0];

  private static final String DIRECTORY_PROPERTY = "exo.portal.js.cache.dir";

  private static final String DATA_DIRECTORY_PROPERTY = "gatein.data.dir";

  /**
   * The 64 hex digits of a key plus ".js", optionally followed by digits and ".tmp" for leftovers
   * of get's temporary files, so deleteUnused leaves other files alone.
   */
  private static final Pattern OWN_FILE = Pattern.compile("[0-9a-f]{64}\\.js(\\d+\\.tmp)?");

  private final Path directory;

  private final boolean temporary;

  private final String options;

  public MinifiedScriptCache(String directory, String options) {
    this.options = options;
    Path created = null;
    if (directory != null && !directory.isBlank()) {
      try {
        created = Files.createDirectories(Paths.get(directory));
      } catch (IOException | RuntimeException e) {
        // A path that is invalid or cannot be created sends the cache to a temporary directory
        // instead of failing.
        created = null;
      }
    }
    this.temporary = created == null;
    if (temporary) {
      try {
        created = ownerOnlyTemporaryDirectory("javascript_cache_");
        created.toFile().deleteOnExit();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    this.directory = created;
  }

  public static Path ownerOnlyTemporaryDirectory(String prefix) throws IOException {
    return Files.createTempDirectory(prefix, OWNER_ONLY);
  }

  /**
   * The configured directory as is, else "js-cache" under the data directory, else null.
   */
  public static String configuredDirectory() {
    String directory = PropertyManager.getProperty(DIRECTORY_PROPERTY);
    // A value that is set but blank is returned as is; the constructor then treats it as absent.
    if (directory != null) {
      return directory;
    }
    String dataDirectory = PropertyManager.getProperty(DATA_DIRECTORY_PROPERTY);
    return dataDirectory == null ? null : Paths.get(dataDirectory).resolve("js-cache").toString();
  }

  public boolean isTemporary() {
    return temporary;
  }

  public Path getDirectory() {
    return directory;
  }

  public String key(String source) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      digest.update(options.getBytes(StandardCharsets.UTF_8));
      // The zero byte marks where the options end: without it, options "a" with source "bc" and
      // options "ab" with source "c" would hash the same bytes.
      digest.update((byte) 0);
      return HexFormat.of().formatHex(digest.digest(source.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The cached minification of the source, else the minifier's result, which is kept unless null.
   */
  public String get(String source, UnaryOperator<String> minifier) {
    String key = key(source);
    Path file = directory.resolve(key + ".js");
    try {
      if (Files.isRegularFile(file)) {
        String content = Files.readString(file);
        // An empty file counts as a miss unless the source is blank, since a blank source may well
        // minify to nothing.
        if (!content.isEmpty() || source.isBlank()) {
          // Refreshing the time on each hit is what keeps a file in use out of deleteUnused's
          // reach.
          Files.setLastModifiedTime(file, FileTime.from(Instant.now()));
          return content;
        }
      }
    } catch (IOException e) {
      // An unreadable file is a miss
    }
    String minified = minifier.apply(source);
    if (minified != null) {
      try {
        Path written = Files.writeString(Files.createTempFile(directory, key + ".js", ".tmp"), minified);
        // Writing to a temporary file and renaming it means a reader sees either no file or a
        // complete one; if the rename fails, the temporary file stays until deleteUnused removes
        // it.
        Files.move(written, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
      } catch (IOException e) {
        // The result is still served, only not kept
      }
    }
    return minified;
  }

  /**
   * Deletes the cache's own files, and leftovers of interrupted writes, that were not used for {@link #RETENTION}.
   */
  public void deleteUnused() throws IOException {
    FileTime limit = FileTime.from(Instant.now().minus(RETENTION));
    try (DirectoryStream<Path> files = Files.newDirectoryStream(directory)) {
      for (Path file : files) {
        if (Files.isRegularFile(file) && OWN_FILE.matcher(file.getFileName().toString()).matches()
            && Files.getLastModifiedTime(file).compareTo(limit) < 0) {
          Files.deleteIfExists(file);
        }
      }
    }
  }
}
