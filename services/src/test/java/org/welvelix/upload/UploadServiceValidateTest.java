package org.welvelix.upload;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.fileupload2.core.FileUploadException;
import org.welvelix.container.xml.PortalContainerInfo;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Unit tests for the validators an {@link UploadService} runs on the content of uploaded files.
 */
public class UploadServiceValidateTest
{

   private static final String SAFE_SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\"><rect width=\"1\" height=\"1\"/></svg>";

   private static final String SCRIPT_SVG =
      "<svg xmlns=\"http://www.w3.org/2000/svg\"><script>alert(1)</script></svg>";

   /**
    * JUnit creates a fresh directory for each test and deletes it afterwards.
    */
   @TempDir
   Path directory;

   /** The names of the files handed to the test's validator. */
   private final List<String> validated = new ArrayList<>();

   private UploadService uploadService;

   @BeforeEach
   public void setUp() throws Exception
   {
      PortalContainerInfo containerInfo = mock(PortalContainerInfo.class);
      when(containerInfo.getContainerName()).thenReturn("uploadServiceValidateTest");

      UploadFileValidator recorder = new UploadFileValidator()
      {
         @Override
         public boolean supports(String fileName, String mimeType)
         {
            // Chosen by declared mime type only, whatever the file name.
            return "text/plain".equals(mimeType);
         }

         @Override
         public void validate(String fileName, String mimeType, InputStream content)
         {
            // Records the names it is handed, so tests can tell whether it was consulted.
            validated.add(fileName);
         }
      };

      uploadService = new UploadService(containerInfo, null)
      {
         @Override
         List<UploadFileValidator> getUploadFileValidators()
         {
            // The SVG validator comes first, then the recorder.
            return List.of(new SvgUploadValidator(), recorder);
         }
      };
   }

   /**
    * An SVG with a script is refused, and validate() leaves its file on disk.
    */
   @Test
   public void anSvgWithAScriptIsRefusedAndTheFileIsLeftInPlace() throws Exception
   {
      File file = write("image", "<svg xmlns=\"http://www.w3.org/2000/svg\"><script>alert(1)</script></svg>");

      FileUploadException exception =
         assertThrows(UploadRefusedException.class,
            () -> uploadService.validate("image", "image/svg+xml", file));
      // The refusal carries this fixed message.
      assertEquals("Infected file detected. Uploading is forbidden", exception.getMessage());
      // validate() only checks the file; removing it is left to the caller.
      assertTrue(file.exists());
   }

   /** A file named as an SVG is checked the same way whatever the type declared with it. */
   @Test
   public void anSvgNamedAsOneIsCheckedWhateverItsDeclaredType() throws Exception
   {
      File file = write("image.svg", "<svg xmlns=\"http://www.w3.org/2000/svg\"><script>alert(1)</script></svg>");

      // The .svg name is enough to have the content checked, even under a declared PNG type.
      assertThrows(UploadRefusedException.class,
         () -> uploadService.validate("image.svg", "image/png", file));
   }

   /** A safe SVG goes through, and a validator whose mime type doesn't match is not consulted. */
   @Test
   public void aSafeSvgIsAccepted() throws Exception
   {
      File file = write("image.svg", SAFE_SVG);

      assertDoesNotThrow(() -> uploadService.validate("image.svg", "image/svg+xml", file));
      // The declared type is not text/plain, so the recorder is never consulted.
      assertTrue(validated.isEmpty());
   }

   /** Only the validators supporting the file's name and type read it. */
   @Test
   public void onlyTheValidatorsThatSupportTheFileReadIt() throws Exception
   {
      //Despite its SVG content, a .txt file declared as plain text is only read by the test's
      //validator.
      File file = write("notes.txt", SCRIPT_SVG);

      assertDoesNotThrow(() -> uploadService.validate("notes.txt", "text/plain", file));
      assertEquals(List.of("notes.txt"), validated);
   }

   /** An unreadable file isn't reported as an infected one. */
   @Test
   public void aFileThatCannotBeReadIsNotReportedAsRefused()
   {
      // Never written, so reading it fails.
      File missing = directory.resolve("missing.svg").toFile();

      FileUploadException exception =
         assertThrows(FileUploadException.class,
            () -> uploadService.validate("missing.svg", "image/svg+xml", missing));
      // The exact class is checked because assertThrows would also accept the
      // UploadRefusedException subclass.
      assertEquals(FileUploadException.class, exception.getClass());
   }

   private File write(String name, String content) throws Exception
   {
      return Files.write(directory.resolve(name), content.getBytes(StandardCharsets.UTF_8)).toFile();
   }
}
