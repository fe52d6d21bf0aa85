/*
 * Keeps uploads in a map keyed by upload id, and their files in a per-container folder under the
 * system temporary directory. A multipart request is handled in four steps: its resource is
 * registered under the map's monitor, its first file part is copied to a staged temporary file,
 * the validators run on that file, and the file is moved to the stored path if the resource is
 * still registered. Any failure unregisters the resource and deletes the staged file. Per-id size
 * limits live in a separate concurrent map that is read when a request is parsed.
 */
package org.welvelix.upload;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.fileupload2.core.FileItemInput;
import org.apache.commons.fileupload2.core.FileItemInputIterator;
import org.apache.commons.fileupload2.core.FileUploadException;
import org.apache.commons.fileupload2.jakarta.servlet6.JakartaServletFileUpload;
import org.welvelix.container.xml.InitParams;
import org.welvelix.container.xml.PortalContainerInfo;

/**
 * Receives uploaded files under an upload id. The file is staged until the validators accept it,
 * then moved into place; an id is held by the user who uploads under it.
 */
public class UploadService
{
   public enum UploadUnit
   {
      KB, MB, GB
   }

   /** The largest upload under an id. */
   public record UploadLimit(int limit, UploadUnit unit)
   {
      long bytes()
      {
         // The limit is widened to long and shifted 10 bits per unit step: 1 KB is 1024, 5 MB is 5
         // << 20 = 5242880, and 4 GB is 4294967296, which would overflow an int.
         return (long)limit << (10 * (unit.ordinal() + 1));
      }
   }

   private final Path location;

   /** Guarded by its own monitor, read at each use. */
   private Map<String, UploadResource> uploadResources = new LinkedHashMap<>();

   private final Map<String, UploadLimit> uploadLimits = new ConcurrentHashMap<>();

   /**
    * The uploads are stored under the temporary directory, in the container's folder.
    */
   public UploadService(PortalContainerInfo containerInfo, InitParams params)
   {
      location = Paths.get(System.getProperty("java.io.tmpdir"), containerInfo.getContainerName(), "upload");
      try
      {
         Files.createDirectories(location);
      }
      catch (IOException e)
      {
         throw new UncheckedIOException(e);
      }
   }

   List<UploadFileValidator> getUploadFileValidators()
   {
      // A new list on each call, holding only the SVG validator.
      return List.of(new SvgUploadValidator());
   }

   /**
    * Receives the file of a multipart request under the id, for the request's user.
    *
    * @throws UploadRefusedException when a validator refuses the file
    * @throws FileUploadException when the id is unsafe or held by someone else, or the request
    *            cannot be read
    */
   public void createUploadResource(String uploadId, HttpServletRequest request) throws FileUploadException
   {
      // Rejects ids with a slash, a backslash or a leading dot, such as ../x or .., because the id
      // becomes a file name in the upload folder and the prefix of the staged file.
      if (uploadId == null || uploadId.isBlank() || uploadId.contains("/") || uploadId.contains("\\") || uploadId.startsWith("."))
      {
         throw new FileUploadException("Invalid upload id " + uploadId);
      }
      String user = request.getRemoteUser();
      UploadResource resource = new UploadResource(uploadId);
      resource.setOwner(user);
      resource.setStoreLocation(location.resolve(uploadId).toString());
      resource.setEstimatedSize(request.getContentLengthLong());
      // The map is read once into a local, and that same object is both locked and used.
      Map<String, UploadResource> resources = uploadResources;
      synchronized (resources)
      {
         UploadResource existing = resources.get(uploadId);
         // An existing id is taken over only by its own non-null owner. An id held anonymously or
         // by another user refuses every new upload, while the same user simply replaces the
         // earlier resource.
         if (existing != null && (existing.getOwner() == null || !existing.getOwner().equals(user)))
         {
            throw new FileUploadException("The upload id " + uploadId + " is not available");
         }
         resources.put(uploadId, resource);
      }
      // An array so the listener lambda can write to it; it holds the last byte count, which
      // becomes the final size.
      long[] received = new long[1];
      Path staged = null;
      try
      {
         JakartaServletFileUpload<?, ?> upload = new JakartaServletFileUpload<>();
         upload.setProgressListener((bytesRead, contentLength, items) -> {
            received[0] = bytesRead;
            // Progress stays below the estimate until the file is stored. With an estimate of
            // 1000, reading 1000 bytes reports 999; with an unknown estimate of -1, it reports 0.
            resource.setUploadedSize(Math.min(bytesRead, Math.max(0, resource.getEstimatedSize() - 1)));
         });
         UploadLimit limit = uploadLimits.get(uploadId);
         if (limit != null)
         {
            // A part larger than the limit makes reading it fail with an IOException, which the
            // catch below handles.
            upload.setMaxFileSize(limit.bytes());
         }
         FileItemInputIterator items = upload.getItemIterator(request);
         while (items.hasNext())
         {
            FileItemInput item = items.next();
            // Only the first file part is staged; form fields and later file parts are passed
            // over.
            if (!item.isFormField() && staged == null)
            {
               resource.setFileName(item.getName());
               resource.setMimeType(item.getContentType());
               // Staged in the same folder with the id as prefix, so the move can rename it and
               // any leftovers can be found by id.
               staged = Files.createTempFile(location, uploadId, ".staged");
               try (InputStream content = item.getInputStream())
               {
                  Files.copy(content, staged, StandardCopyOption.REPLACE_EXISTING);
               }
            }
         }
         if (staged == null)
         {
            throw new FileUploadException("The request holds no file for the upload " + uploadId);
         }
         // Runs before the move, so refused content never reaches the stored path.
         validate(resource.getFileName(), resource.getMimeType(), staged.toFile());
         synchronized (resources)
         {
            // Moves the file only if this call's resource is still the registered one. If a
            // removal or a newer upload under the id happened meanwhile, the staged file is
            // deleted below, and the call returns without error with the status still uploading.
            if (resources.get(uploadId) == resource)
            {
               Files.move(staged, Paths.get(resource.getStoreLocation()), StandardCopyOption.REPLACE_EXISTING);
               resource.setUploadedSize(received[0]);
               resource.setStatus(UploadResource.UPLOADED_STATUS);
               return;
            }
         }
         Files.deleteIfExists(staged);
      }
      catch (IOException e)
      {
         resource.setStatus(UploadResource.FAILED_STATUS);
         synchronized (resources)
         {
            // Removes the entry only if it is still this resource, so a newer upload under the id
            // is kept.
            resources.remove(uploadId, resource);
         }
         deleteQuietly(staged);
         // Rethrown unchanged so that an UploadRefusedException keeps its type; plain I/O errors
         // are wrapped.
         if (e instanceof FileUploadException)
         {
            throw (FileUploadException)e;
         }
         throw new FileUploadException("Cannot receive the upload " + uploadId, e);
      }
   }

   /**
    * Registers an upload made on the server side, replacing any other under its id.
    */
   public void createUploadResource(UploadResource resource)
   {
      Map<String, UploadResource> resources = uploadResources;
      synchronized (resources)
      {
         resources.put(resource.getUploadId(), resource);
      }
   }

   public UploadResource getUploadResource(String uploadId)
   {
      if (uploadId == null)
      {
         return null;
      }
      Map<String, UploadResource> resources = uploadResources;
      synchronized (resources)
      {
         return resources.get(uploadId);
      }
   }

   /**
    * Removes an upload and its file.
    */
   public void removeUploadResource(String uploadId)
   {
      if (uploadId == null)
      {
         return;
      }
      Map<String, UploadResource> resources = uploadResources;
      synchronized (resources)
      {
         UploadResource resource = resources.remove(uploadId);
         if (resource != null && resource.getStoreLocation() != null)
         {
            deleteQuietly(Paths.get(resource.getStoreLocation()));
         }
      }
   }

   /**
    * Removes an upload and its file for the request's user: refused when another user holds it.
    */
   public void removeUploadResource(String uploadId, HttpServletRequest request) throws FileUploadException
   {
      if (uploadId == null)
      {
         return;
      }
      Map<String, UploadResource> resources = uploadResources;
      synchronized (resources)
      {
         UploadResource resource = resources.get(uploadId);
         // A resource without an owner may be removed by anyone, whereas creation refuses a new
         // upload under it.
         if (resource != null && resource.getOwner() != null && !resource.getOwner().equals(request.getRemoteUser()))
         {
            throw new FileUploadException("The upload " + uploadId + " belongs to another user");
         }
         // Takes the same monitor again, which Java allows because monitors are reentrant.
         removeUploadResource(uploadId);
      }
   }

   /**
    * Runs the validators that support the file on its content.
    *
    * @throws UploadRefusedException when a validator refuses it
    * @throws FileUploadException when the file cannot be read
    */
   public void validate(String fileName, String mimeType, File file) throws FileUploadException
   {
      for (UploadFileValidator validator : getUploadFileValidators())
      {
         if (validator.supports(fileName, mimeType))
         {
            // Each supporting validator reads its own fresh stream over the staged file.
            try (InputStream content = Files.newInputStream(file.toPath()))
            {
               validator.validate(fileName, mimeType, content);
            }
            catch (UploadRefusedException e)
            {
               throw e;
            }
            catch (FileUploadException e)
            {
               // Any other validator error, such as an SVG that cannot be parsed, counts as a
               // refusal.
               throw new UploadRefusedException(e);
            }
            catch (IOException e)
            {
               // Only failures to open or close the file remain plain upload errors.
               throw new FileUploadException("Cannot read the file " + fileName, e);
            }
         }
      }
   }

   public void addUploadLimit(String uploadId, int limit)
   {
      addUploadLimit(uploadId, limit, UploadUnit.MB);
   }

   public void addUploadLimit(String uploadId, int limit, UploadUnit unit)
   {
      // A null id is ignored; a later call for the same id replaces its limit.
      if (uploadId != null)
      {
         uploadLimits.put(uploadId, new UploadLimit(limit, unit));
      }
   }

   public void removeUploadLimit(String uploadId)
   {
      if (uploadId != null)
      {
         uploadLimits.remove(uploadId);
      }
   }

   public Map<String, UploadLimit> getUploadLimits()
   {
      // Returns the map itself, so callers see and change the live limits.
      return uploadLimits;
   }

   private static void deleteQuietly(Path file)
   {
      if (file != null)
      {
         try
         {
            Files.deleteIfExists(file);
         }
         catch (IOException e)
         {
            // If deletion fails, the file is scheduled for deletion at JVM exit instead.
            file.toFile().deleteOnExit();
         }
      }
   }
}
