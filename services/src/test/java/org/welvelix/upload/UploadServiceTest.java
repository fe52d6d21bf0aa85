package org.welvelix.upload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyBoolean;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.fileupload2.core.FileUploadException;
import org.welvelix.container.xml.PortalContainerInfo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Unit tests for {@link UploadService}'s handling of upload identifiers: an identifier is only
 * accepted when it is a safe name, registered by at most one user at a time, and removed from disk
 * and memory when it is removed.
 */
public class UploadServiceTest
{
   /** The boundary of the multipart body sent by {@link #multipartRequest(String)}. */
   private static final String BOUNDARY = "----uploadServiceTestBoundary";

   /**
    * Rebuilt before every test, so no registration carries over from one test to another.
    */
   private UploadService uploadService;

   @BeforeEach
   public void setUp() throws Exception
   {
      PortalContainerInfo containerInfo = mock(PortalContainerInfo.class);
      // Only the container name is stubbed; every other call on this mock returns Mockito's
      // default value.
      when(containerInfo.getContainerName()).thenReturn("uploadServiceTest");
      //No validators: these tests don't check the uploaded content.
      uploadService = new UploadService(containerInfo, null)
      {
         // An empty list means every upload is accepted whatever its content.
         @Override
         List<UploadFileValidator> getUploadFileValidators()
         {
            return Collections.emptyList();
         }
      };
   }

   /**
    * An authenticated request registers the identifier under its user and writes the uploaded file
    * on disk.
    */
   @Test
   public void anAuthenticatedRequestRegistersTheIdUnderItsUser() throws Exception
   {
      uploadService.createUploadResource("id1", multipartRequest("john"));

      UploadResource upload = uploadService.getUploadResource("id1");
      assertNotNull(upload);
      assertEquals("john", upload.getOwner());
      assertEquals(UploadResource.UPLOADED_STATUS, upload.getStatus());
      assertEquals("file.txt", upload.getFileName());
      assertTrue(new File(upload.getStoreLocation()).exists());
   }

   /**
    * An upload whose content is rejected by a validator is refused at its reception and is not
    * registered.
    */
   @Test
   public void anUploadAValidatorRefusesAtItsReceptionIsRemoved() throws Exception
   {
      // The shared service has no validators, so this test builds its own with a refusing one.
      PortalContainerInfo containerInfo = mock(PortalContainerInfo.class);
      when(containerInfo.getContainerName()).thenReturn("uploadServiceTest");
      UploadFileValidator refusing = new UploadFileValidator()
      {
         @Override
         public boolean supports(String fileName, String mimeType)
         {
            // Matches the file name multipartRequest always sends, so every upload built by it
            // reaches validate().
            return "file.txt".equals(fileName);
         }

         @Override
         public void validate(String fileName, String mimeType, InputStream content) throws FileUploadException
         {
            throw new FileUploadException("refused");
         }
      };
      UploadService validatedUploadService = new UploadService(containerInfo, null)
      {
         @Override
         List<UploadFileValidator> getUploadFileValidators()
         {
            return List.of(refusing);
         }
      };

      HttpServletRequest johnsRequest = multipartRequest("john");
      // The validator's message comes back unchanged, inside an UploadRefusedException.
      FileUploadException exception =
         assertThrows(UploadRefusedException.class,
            () -> validatedUploadService.createUploadResource("id1", johnsRequest));
      assertEquals("refused", exception.getMessage());
      // A refused upload leaves nothing registered under its identifier.
      assertNull(validatedUploadService.getUploadResource("id1"));
   }

   /** Another user cannot register an identifier held by one.*/
   @Test
   public void anotherUserIsRefusedAnIdHeldByAUser() throws Exception
   {
      uploadService.createUploadResource("id1", multipartRequest("john"));

      HttpServletRequest marysRequest = multipartRequest("mary");
      // assertThrows also passes for subclasses, so an UploadRefusedException would satisfy this
      // as well.
      assertThrows(FileUploadException.class,
         () -> uploadService.createUploadResource("id1", marysRequest));
      // The refused attempt leaves the first registration and its owner in place.
      assertEquals("john", uploadService.getUploadResource("id1").getOwner());
   }

   /**
    * The same user can register the identifier again, e.g. from another session: the new
    * registration replaces the previous one.
    */
   @Test
   public void theSameUserRegistersTheIdAgainFromAnotherSession() throws Exception
   {
      uploadService.createUploadResource("id1", multipartRequest("john"));
      UploadResource firstUpload = uploadService.getUploadResource("id1");

      uploadService.createUploadResource("id1", multipartRequest("john"));
      UploadResource secondUpload = uploadService.getUploadResource("id1");
      assertNotNull(secondUpload);
      // A new resource replaces the first one rather than the first one being reused.
      assertNotSame(firstUpload, secondUpload);
      assertEquals("john", secondUpload.getOwner());
   }

   /**
    * An anonymous registration has no owner, and its identifier cannot be registered again, neither
    * anonymously nor by a user.
    */
   @Test
   public void anAnonymousRequestRegistersAnOwnerLessIdAndCannotRegisterItAgain() throws Exception
   {
      uploadService.createUploadResource("id1", multipartRequest(null));
      assertNull(uploadService.getUploadResource("id1").getOwner());

      HttpServletRequest again = multipartRequest(null);
      assertThrows(FileUploadException.class,
         () -> uploadService.createUploadResource("id1", again));
      HttpServletRequest johnsRequest = multipartRequest("john");
      assertThrows(FileUploadException.class,
         () -> uploadService.createUploadResource("id1", johnsRequest));
   }

   /**
    * Server-side registrations belong to no one: their identifiers are refused to every request, and
    * the registration is left untouched.
    */
   @Test
   public void aServerSideIdIsRefusedToEveryRequest() throws Exception
   {
      UploadResource preUpload = new UploadResource("staged");
      preUpload.setStatus(UploadResource.UPLOADED_STATUS);
      uploadService.createUploadResource(preUpload);

      HttpServletRequest johnsRequest = multipartRequest("john");
      assertThrows(FileUploadException.class,
         () -> uploadService.createUploadResource("staged", johnsRequest));
      HttpServletRequest anonymousRequest = multipartRequest(null);
      assertThrows(FileUploadException.class,
         () -> uploadService.createUploadResource("staged", anonymousRequest));
      // The very same instance is still registered: refused requests neither replace nor alter it.
      assertSame(preUpload, uploadService.getUploadResource("staged"));
   }

   /** Identifiers that are not safe file names, and null ones, are refused.*/
   @Test
   public void aMalformedIdIsRefusedBeforeAnyRegistration() throws Exception
   {
      HttpServletRequest johnsRequest = multipartRequest("john");
      assertThrows(FileUploadException.class,
         () -> uploadService.createUploadResource("../id", johnsRequest));
      assertThrows(FileUploadException.class,
         () -> uploadService.createUploadResource(null, johnsRequest));
      // Checks that the refusal happened before any registration was made.
      assertNull(uploadService.getUploadResource("../id"));
   }

   /**
    * A user's identifier - as well as its upload file - can only be removed by that user, including
    * against anonymous requests; an owner-less identifier can be removed by anyone.
    */
   @Test
   public void removalAsTheRequestUserRefusesAnotherUsersIdAndRemovesTheOthers() throws Exception
   {
      uploadService.createUploadResource("johns", multipartRequest("john"));
      uploadService.createUploadResource("anonymous", multipartRequest(null));
      // Taken before removal, since getUploadResource returns null once the identifier is gone.
      File johnsFile = new File(uploadService.getUploadResource("johns").getStoreLocation());

      HttpServletRequest marysRequest = multipartRequest("mary");
      assertThrows(FileUploadException.class,
         () -> uploadService.removeUploadResource("johns", marysRequest));
      // An anonymous request is refused too, even though anonymous uploads have no owner.
      assertThrows(FileUploadException.class,
         () -> uploadService.removeUploadResource("johns", multipartRequest(null)));
      assertNotNull(uploadService.getUploadResource("johns"));
      assertTrue(johnsFile.exists());

      // The owner-less upload can be removed by any user.
      uploadService.removeUploadResource("anonymous", marysRequest);
      assertNull(uploadService.getUploadResource("anonymous"));

      uploadService.removeUploadResource("johns", multipartRequest("john"));
      assertNull(uploadService.getUploadResource("johns"));
      // Removal deletes the stored file as well as the registration.
      assertTrue(!johnsFile.exists());

      //An unknown name is a harmless no-op rather than a failure.
      uploadService.removeUploadResource("missing", marysRequest);
      // A null name is accepted and ignored like an unknown one.
      uploadService.removeUploadResource(null, marysRequest);
   }

   /** Application-side removals - no request to authorize with - keep removing any id. */
   @Test
   public void theServerSideRemovalKeepsRemovingAnyId() throws Exception
   {
      uploadService.createUploadResource("johns", multipartRequest("john"));

      uploadService.removeUploadResource("johns");
      assertNull(uploadService.getUploadResource("johns"));
      uploadService.removeUploadResource(null);
   }

   /** A null id is no key: nothing is looked up, stored or removed under it. */
   @Test
   public void aNullIdIsNeverAKey()
   {
      assertNull(uploadService.getUploadResource(null));
      // Limits given under a null id, in either unit form, are dropped, so the limits map stays
      // empty.
      uploadService.addUploadLimit(null, 5);
      uploadService.addUploadLimit(null, 5, UploadService.UploadUnit.KB);
      uploadService.removeUploadLimit(null);
      assertTrue(uploadService.getUploadLimits().isEmpty());
   }

   /** Many uploads registered at once all survive the concurrency. */
   @Test
   public void concurrentRegistrationsOfDistinctIdsAllSurvive() throws Exception
   {
      // 32 threads × 200 ids = 6,400 registrations per round, over 5 rounds.
      int threads = 32;
      int idsPerThread = 200;
      for (int round = 0; round < 5; round++)
      {
         // The service keeps every registration across rounds, so the prefix keeps each round's
         // ids distinct.
         String prefix = "r" + round + "-";
         // Holds all threads until the last one arrives, so the registrations overlap as much as
         // possible.
         CyclicBarrier start = new CyclicBarrier(threads);
         CountDownLatch finished = new CountDownLatch(threads);
         List<Throwable> failures = Collections.synchronizedList(new ArrayList<>());
         for (int i = 0; i < threads; i++)
         {
            int thread = i;
            new Thread(() -> {
               try
               {
                  start.await();
                  for (int j = 0; j < idsPerThread; j++)
                  {
                     UploadResource upload = new UploadResource(prefix + thread + "-" + j);
                     uploadService.createUploadResource(upload);
                  }
               }
               catch (Throwable throwable)
               {
                  // An exception thrown in another thread doesn't fail the test, so it is
                  // collected and asserted below.
                  failures.add(throwable);
               }
               finally
               {
                  // Counted down in finally so the await below returns even when a thread fails.
                  finished.countDown();
               }
            }).start();
         }
         finished.await();

         // The failures are given as the message, so a failing run shows what was thrown.
         assertTrue(failures.isEmpty(), failures.toString());
         for (int i = 0; i < threads; i++)
         {
            for (int j = 0; j < idsPerThread; j++)
            {
               assertNotNull(uploadService.getUploadResource(prefix + i + "-" + j), prefix + i + "-" + j);
            }
         }
      }
   }

   /**
    * Two users racing for one identifier: exactly one wins and the other is refused.
    */
   @Test
   public void concurrentRegistrationsOfOneIdByTwoUsersLeaveExactlyOne() throws Exception
   {
      // Many rounds make the race play out under varied interleavings; each round uses a new id
      // because the winner stays registered.
      for (int round = 0; round < 200; round++)
      {
         String id = "shared" + round;
         CyclicBarrier start = new CyclicBarrier(2);
         CountDownLatch finished = new CountDownLatch(2);
         AtomicInteger accepted = new AtomicInteger();
         AtomicInteger refused = new AtomicInteger();
         for (String user : new String[] {"john", "mary"})
         {
            new Thread(() -> {
               try
               {
                  start.await();
                  uploadService.createUploadResource(id, multipartRequest(user));
                  accepted.incrementAndGet();
               }
               catch (FileUploadException exception)
               {
                  refused.incrementAndGet();
               }
               catch (Exception exception)
               {
                  // The thread ends, but finally still counts down, so the round fails on the
                  // counts below rather than hanging.
                  throw new IllegalStateException(exception);
               }
               finally
               {
                  finished.countDown();
               }
            }).start();
         }
         finished.await();

         // Exactly one winner and one refusal: neither both registering nor both being refused
         // passes.
         assertEquals(1, accepted.get(), id);
         assertEquals(1, refused.get(), id);
         assertNotNull(uploadService.getUploadResource(id));
      }
   }

   /**
    * A servlet request carrying a one-file multipart body, from the named user (a null name meaning
    * anonymous).
    */
   private static HttpServletRequest multipartRequest(String user) throws IOException
   {
      // One part named "file" with the file name file.txt and the content "hello"; lines end in
      // CRLF, and the closing boundary ends in "--".
      String body = "--" + BOUNDARY + "\r\n" + "Content-Disposition: form-data; name=\"file\"; filename=\"file.txt\"\r\n"
         + "Content-Type: text/plain\r\n" + "\r\n" + "hello\r\n" + "--" + BOUNDARY + "--\r\n";
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);

      HttpServletRequest request = mock(HttpServletRequest.class);
      HttpSession session = mock(HttpSession.class);
      // A null user makes getRemoteUser() return null, which is how an anonymous request is
      // represented.
      when(request.getRemoteUser()).thenReturn(user);
      // Both getSession(true) and getSession(false) return the same session mock.
      when(request.getSession(anyBoolean())).thenReturn(session);
      when(request.getMethod()).thenReturn("POST");
      when(request.getContentType()).thenReturn("multipart/form-data; boundary=" + BOUNDARY);
      // Both length getters report the byte length of the UTF-8 body, not its character count.
      when(request.getContentLength()).thenReturn(bytes.length);
      when(request.getContentLengthLong()).thenReturn((long)bytes.length);
      // thenReturn evaluates the stream once: every getInputStream() call on this request gets the
      // same stream, so the body can be read only once.
      when(request.getInputStream()).thenReturn(new ServletInputStream()
      {
         private final ByteArrayInputStream delegate = new ByteArrayInputStream(bytes);

         @Override
         public int read()
         {
            return delegate.read();
         }

         @Override
         public boolean isFinished()
         {
            // Finished once the in-memory body has been read to its end.
            return delegate.available() == 0;
         }

         @Override
         public boolean isReady()
         {
            return true;
         }

         // No listener is ever called back; the body is only read through read().
         @Override
         public void setReadListener(ReadListener readListener)
         {
         }
      });
      return request;
   }
}
