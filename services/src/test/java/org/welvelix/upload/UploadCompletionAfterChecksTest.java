package org.welvelix.upload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.stream.Stream;

import org.apache.commons.fileupload2.core.FileUploadException;
import org.welvelix.container.xml.PortalContainerInfo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class UploadCompletionAfterChecksTest {

  private static final String   BOUNDARY = "----uploadCompletionBoundary";

  private UploadService         uploadService;

  private UploadFileValidator   validator;

  /**
   * A random suffix keeps the ids apart from files of other runs, since storedNames matches by id
   * prefix.
   */
  private final String          id1      = "completeId1" + UUID.randomUUID();

  private final String          id2      = "completeId2" + UUID.randomUUID();

  private final String          id3      = "completeId3" + UUID.randomUUID();

  private final String          id4      = "completeId4" + UUID.randomUUID();

  private final String          id5      = "completeId5" + UUID.randomUUID();

  private final String          id6      = "completeId6" + UUID.randomUUID();

  @BeforeEach
  public void setUp() throws Exception { // NOSONAR
    PortalContainerInfo containerInfo = mock(PortalContainerInfo.class);
    when(containerInfo.getContainerName()).thenReturn("uploadCompletionAfterChecksTest");

    validator = mock(UploadFileValidator.class);
    // Accepts every upload, so validate runs for each one.
    when(validator.supports(any(), any())).thenReturn(true);

    // Overrides the validator lookup so that the mock is the only validator applied.
    uploadService = new UploadService(containerInfo, null) {
      List<UploadFileValidator> getUploadFileValidators() {
        return List.of(validator);
      }
    };
  }

  // The uploaded file must be neither readable at its location nor counted as
  // fully received while the checks run on its content
  @Test
  public void resourceIsNotCompleteNorReadableWhileValidatorsRun() throws Exception { // NOSONAR
    AtomicReference<Integer> statusDuringChecks = new AtomicReference<>();
    AtomicReference<Boolean> readableDuringChecks = new AtomicReference<>();
    AtomicReference<Boolean> fullyCountedDuringChecks = new AtomicReference<>();
    doAnswer(invocation -> {
      UploadResource resource = uploadService.getUploadResource(id1);
      statusDuringChecks.set(resource.getStatus());
      // The final file must not exist yet: the content under check is held elsewhere.
      readableDuringChecks.set(new File(resource.getStoreLocation()).exists());
      // The received size stays under the estimate until the checks pass.
      fullyCountedDuringChecks.set(resource.getUploadedSize() >= resource.getEstimatedSize());
      // The checks read the whole content that they are given
      InputStream checked = invocation.getArgument(2);
      assertEquals("hello", new String(checked.readAllBytes(), StandardCharsets.UTF_8));
      return null;
    }).when(validator).validate(any(), any(), any());

    uploadService.createUploadResource(id1, multipartRequest());

    // Status is 0 during the checks, 1 once complete and 2 once refused, as the tests below
    // assert.
    assertEquals(UploadResource.UPLOADING_STATUS, statusDuringChecks.get());
    assertFalse(readableDuringChecks.get());
    assertFalse(fullyCountedDuringChecks.get());

    // Once created, the resource is complete with the whole content in its file
    UploadResource resource = uploadService.getUploadResource(id1);
    assertEquals(UploadResource.UPLOADED_STATUS, resource.getStatus());
    assertEquals(resource.getEstimatedSize(), resource.getUploadedSize());
    assertEquals("hello", Files.readString(Path.of(resource.getStoreLocation())));
    // Only its final file remains in the upload location, no temporary one
    assertEquals(List.of(id1), storedNames(resource));

    uploadService.removeUploadResource(id1);
  }

  // A refused upload must not leave any file readable through its id
  @Test
  public void refusedUploadEndsFailedWithNoReadableFile() throws Exception { // NOSONAR
    final AtomicReference<UploadResource> seen = new AtomicReference<>();
    doAnswer(invocation -> {
      // Captured while uploading, through the same getter the public APIs use
      seen.set(uploadService.getUploadResource(id2));
      // The refusal wraps a FileUploadException, which is what createUploadResource throws.
      throw new UploadRefusedException(new FileUploadException("refused"));
    }).when(validator).validate(any(), any(), any());

    assertThrows(FileUploadException.class,
                 () -> uploadService.createUploadResource(id2, multipartRequest()));

    UploadResource resource = seen.get();
    assertNotNull(resource);
    assertEquals(UploadResource.FAILED_STATUS, resource.getStatus());
    // The refused resource is no longer registered.
    assertNull(uploadService.getUploadResource(id2));
    // No file is left at the upload location, permanent or temporary
    assertFalse(new File(resource.getStoreLocation()).exists());
    assertTrue(storedNames(resource).isEmpty(), "no file is left in the upload location");
  }

  // A request whose length exceeds an int reports -1 as its int content length:
  // the upload must still be complete with its long received length
  @Test
  public void uploadIsCompleteWithItsLongReceivedLengthWhenTheRequestLengthExceedsAnInt() throws Exception { // NOSONAR
    // A request whose body would not fit in the int returned by the legacy API
    HttpServletRequest request = multipartRequest(-1);

    // getContentLength() answers -1 here while getContentLengthLong() gives the real length, so
    // completion must rest on the long one.
    uploadService.createUploadResource(id3, request);

    UploadResource resource = uploadService.getUploadResource(id3);
    assertEquals(UploadResource.UPLOADED_STATUS, resource.getStatus());
    // The uploaded size is the whole multipart body, boundaries and headers included, not the 5
    // bytes of the file.
    assertEquals(multipartBytes().length, resource.getUploadedSize());
    assertEquals("hello", Files.readString(Path.of(resource.getStoreLocation())));

    uploadService.removeUploadResource(id3);
  }

  // If the resource is removed while its content is checked, the upload must
  // leave nothing behind: no file, and no registration
  @Test
  public void uploadRemovedWhileCheckedLeavesNoFile() throws Exception { // NOSONAR
    AtomicReference<UploadResource> seen = new AtomicReference<>();
    doAnswer(invocation -> {
      seen.set(uploadService.getUploadResource(id4));
      uploadService.removeUploadResource(id4);
      return null;
    }).when(validator).validate(any(), any(), any());

    uploadService.createUploadResource(id4, multipartRequest());

    // The upload was removed while it was checked
    UploadResource resource = seen.get();
    assertNotNull(resource);
    assertNull(uploadService.getUploadResource(id4));
    // Neither the permanent nor the temporary file is left at the upload location
    assertFalse(new File(resource.getStoreLocation()).exists());
    assertTrue(storedNames(resource).isEmpty(), "no file is left in the upload location");
  }

  // If the upload id is reused by another upload which replaces the resource
  // while its content is checked, the replaced upload must not move its file
  // onto the replacement's location, and the replacement must stay in place
  @Test
  public void uploadReplacedWhileCheckedLeavesTheReplacementUntouched() throws Exception { // NOSONAR
    AtomicReference<UploadResource> seen = new AtomicReference<>();
    doAnswer(invocation -> {
      UploadResource original = uploadService.getUploadResource(id5);
      seen.set(original);
      // Replace it with another resource reusing its upload id, sharing the
      // location which the invocation is about to move to
      UploadResource replacement = new UploadResource(id5);
      // Sharing the location means that any move of the original's content would overwrite the
      // replacement's file.
      replacement.setStoreLocation(original.getStoreLocation());
      // The file is written before the replacement is registered, so it is already in place when
      // the original resumes.
      Files.writeString(Path.of(replacement.getStoreLocation()), "replacement");
      uploadService.createUploadResource(replacement);
      return null;
    }).when(validator).validate(any(), any(), any());

    uploadService.createUploadResource(id5, multipartRequest());

    UploadResource original = seen.get();
    assertNotNull(original);
    // The replacement's file was neither replaced, nor removed with the original
    assertEquals("replacement", Files.readString(Path.of(original.getStoreLocation())));
    // No temporary file is leaked either
    assertEquals(List.of(id5), storedNames(original), "only the replacement's file is left, no staged file");

    uploadService.removeUploadResource(id5);
  }

  // A removal of the resource between the registry check and the registry
  // update must not land in the middle of the move of its file into place
  @Test
  public void removalWaitsForThePublicationOfACheckedUpload() throws Exception { // NOSONAR
    AtomicBoolean removalWaited = new AtomicBoolean();
    AtomicReference<Thread> removalThread = new AtomicReference<>();
    AtomicReference<UploadResource> registered = new AtomicReference<>();
    // Runs right after the registry lookup of the upload's id, outside of the
    // registry's monitor, so a removal started from within this callback
    // reproduces the race deterministically, without sleeping on any timing
    Runnable endOfChecks = () -> {
      registered.set(uploadService.getUploadResource(id6));
      Thread removal = new Thread(() -> uploadService.removeUploadResource(id6));
      removalThread.set(removal);
      removal.start();
      try {
        // Bounded wait: a removal still running after 500 ms is taken as blocked until the upload
        // is published.
        removal.join(500);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      // A removal which did not wait was already done, and deleted the file
      removalWaited.set(removal.isAlive());
    };
    // Swaps the private registry for the decorator; this depends on the field name and on the
    // field accepting a LinkedHashMap.
    Field field = UploadService.class.getDeclaredField("uploadResources");
    field.setAccessible(true);
    field.set(uploadService, new RegistryRunningAfterTheGetOf(id6, endOfChecks));

    try {
      uploadService.createUploadResource(id6, multipartRequest()); // NOSONAR
    } finally {
      // The removal must be finished before the checks below look at the registry and the file.
      removalThread.get().join(10_000);
    }

    UploadResource resource = registered.get();
    assertTrue(removalWaited.get(), "the removal must not land between the registry check and the move");
    assertNotNull(resource);
    assertEquals(UploadResource.UPLOADED_STATUS, resource.getStatus());
    // The removal ran after the publication, so it took both the registration and the file.
    assertNull(uploadService.getUploadResource(id6));
    assertFalse(new File(resource.getStoreLocation()).exists());
  }

  // A registry decorator which runs an action once, right after looking up a
  // given id which is registered
  private static class RegistryRunningAfterTheGetOf extends LinkedHashMap<String, UploadResource> {
    private static final long serialVersionUID = 1L;

    private final String id;

    /**
     * Transient because a Runnable is not serializable while a LinkedHashMap is.
     */
    private final transient Runnable action;

    private final AtomicBoolean ran = new AtomicBoolean();

    RegistryRunningAfterTheGetOf(String id, Runnable action) {
      this.id = id;
      this.action = action;
    }

    @Override
    public UploadResource get(Object key) {
      UploadResource value;
      // The lookup holds the monitor but the action runs after it is released, so the removal
      // thread it starts can enter the synchronized methods.
      synchronized (this) {
        value = super.get(key);
      }
      // Both the id and a registered value are required, and compareAndSet makes the action run
      // once; the action's own getUploadResource(id6) then passes through without running it
      // again.
      if (id.equals(key) && value != null && ran.compareAndSet(false, true)) {
        action.run();
      }
      return value;
    }

    // Synchronized overrides keep this decorator usable from the concurrent
    // removal while the upload registers itself
    @Override
    public synchronized UploadResource put(String key, UploadResource value) {
      return super.put(key, value);
    }

    @Override
    public synchronized UploadResource putIfAbsent(String key, UploadResource value) {
      return super.putIfAbsent(key, value);
    }

    @Override
    public synchronized boolean containsKey(Object key) {
      return super.containsKey(key);
    }

    @Override
    public synchronized UploadResource remove(Object key) {
      return super.remove(key);
    }

    @Override
    public synchronized boolean remove(Object key, Object value) {
      return super.remove(key, value);
    }

    @Override
    public synchronized UploadResource compute(String key,
                                               BiFunction<? super String, ? super UploadResource, ? extends UploadResource> fn) {
      return super.compute(key, fn);
    }

    @Override
    public synchronized UploadResource computeIfPresent(String key,
                                                        BiFunction<? super String, ? super UploadResource, ? extends UploadResource> fn) {
      return super.computeIfPresent(key, fn);
    }
  }

  // The files referring to an upload resource in its upload location
  private static List<String> storedNames(UploadResource resource) throws IOException {
    try (Stream<Path> files = Files.list(Path.of(resource.getStoreLocation()).getParent())) {
      // A staged file whose name starts with the upload id is counted too, so it shows up as a
      // leftover.
      return files.map(p -> p.getFileName().toString()).filter(n -> n.startsWith(resource.getUploadId())).toList();
    }
  }

  private static HttpServletRequest multipartRequest() throws IOException {
    return multipartRequest(multipartBytes().length);
  }

  private static byte[] multipartBytes() {
    // Multipart lines end with CRLF; the part's content is "hello", which the checks and the final
    // file must hold.
    String body = "--" + BOUNDARY + "\r\n" + "Content-Disposition: form-data; name=\"file\"; filename=\"file.txt\"\r\n"
        + "Content-Type: text/plain\r\n" + "\r\n" + "hello\r\n" + "--" + BOUNDARY + "--\r\n";
    return body.getBytes(StandardCharsets.UTF_8);
  }

  // A minimal multipart request, whose content length can be omitted (-1)
  private static HttpServletRequest multipartRequest(int reportedContentLength) throws IOException {
    byte[] bytes = multipartBytes();
    HttpServletRequest request = mock(HttpServletRequest.class);
    HttpSession session = mock(HttpSession.class);
    when(request.getRemoteUser()).thenReturn("john");
    when(request.getSession(anyBoolean())).thenReturn(session);
    when(request.getMethod()).thenReturn("POST");
    when(request.getContentType()).thenReturn("multipart/form-data; boundary=" + BOUNDARY);
    when(request.getContentLength()).thenReturn(reportedContentLength);
    // The long length and the header always report the true size, whatever the int length says.
    when(request.getContentLengthLong()).thenReturn((long) bytes.length);
    when(request.getHeader("Content-length")).thenReturn(String.valueOf(bytes.length));
    when(request.getInputStream()).thenReturn(new ServletInputStream() {
      private final ByteArrayInputStream delegate = new ByteArrayInputStream(bytes);

      @Override
      public int read() {
        return delegate.read();
      }

      @Override
      public boolean isFinished() {
        // Finished once every byte is read; isReady() is always true, so reads never wait.
        return delegate.available() == 0;
      }

      @Override
      public boolean isReady() {
        return true;
      }

      @Override
      public void setReadListener(ReadListener readListener) {
        // unused
      }
    });
    return request;
  }
}
