/*
 * Sends an upload whose only part is a 5000-byte file under an id limited to 1 KB. It checks that
 * the upload fails, that no resource stays registered, and that no staged or stored file named
 * after the id remains in the upload folder. The request is a Mockito mock whose multipart body is
 * a byte array read through a ServletInputStream.
 */
package org.welvelix.upload;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.http.HttpServletRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.apache.commons.fileupload2.core.FileUploadException;
import org.junit.jupiter.api.Test;
import org.welvelix.container.xml.PortalContainerInfo;

class UploadSizeLimitTest
{
   @Test
   void aFileOverTheLimitIsRefusedWhenItIsTheRequestsFirstPart() throws Exception
   {
      PortalContainerInfo containerInfo = new PortalContainerInfo();
      UploadService uploadService = new UploadService(containerInfo, null);
      // Unique per run, so files from other runs cannot match the final check.
      String uploadId = "limit" + System.nanoTime();
      uploadService.addUploadLimit(uploadId, 1, UploadService.UploadUnit.KB);
      String boundary = "----limit";
      ByteArrayInputStream body = new ByteArrayInputStream(("--" + boundary + "\r\n"
         + "Content-Disposition: form-data; name=\"file\"; filename=\"big.txt\"\r\nContent-Type: text/plain\r\n\r\n" + "x".repeat(5000)
         + "\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
      HttpServletRequest request = mock(HttpServletRequest.class);
      when(request.getMethod()).thenReturn("POST");
      when(request.getContentType()).thenReturn("multipart/form-data; boundary=" + boundary);
      // Read before anything consumes the stream, so it is the whole body length.
      when(request.getContentLengthLong()).thenReturn((long)body.available());
      when(request.getInputStream()).thenReturn(new ServletInputStream()
      {
         @Override
         public int read()
         {
            return body.read();
         }

         @Override
         public boolean isFinished()
         {
            return body.available() == 0;
         }

         @Override
         public boolean isReady()
         {
            return true;
         }

         @Override
         public void setReadListener(ReadListener readListener)
         {
         }
      });

      // 1 KB is 1024 bytes, so copying the 5000-byte part exceeds the limit.
      assertThrows(FileUploadException.class, () -> uploadService.createUploadResource(uploadId, request));

      assertNull(uploadService.getUploadResource(uploadId));
      File folder = Paths.get(System.getProperty("java.io.tmpdir"), containerInfo.getContainerName(), "upload").toFile();
      // Staged files take the id as prefix and the stored file is named by it, so an empty match
      // shows that both were removed.
      assertArrayEquals(new File[0], folder.listFiles((directory, name) -> name.startsWith(uploadId)));
   }
}
