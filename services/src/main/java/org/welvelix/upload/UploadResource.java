/*
 * Holds the state of one upload: the fixed id plus owner, names, stored path, byte counts and
 * status. The uploading code sets these while other code reads them as the upload runs. Every
 * mutable field is volatile, so each write is seen by other threads, but no lock ties the fields
 * together, so a reader may see one updated before another.
 */
package org.welvelix.upload;

/**
 * An upload and its progress. Status: 0 uploading, 1 done, 2 failed.
 */
public class UploadResource
{
   public static final int UPLOADING_STATUS = 0;

   public static final int UPLOADED_STATUS = 1;

   public static final int FAILED_STATUS = 2;

   private final String uploadId;

   private volatile String owner;

   private volatile String fileName;

   private volatile String mimeType;

   /**
    * The path of the final file, which removal deletes.
    */
   private volatile String storeLocation;

   /**
    * Bytes received so far. The estimated size below is the request's content length, or -1 when
    * that is unknown.
    */
   private volatile long uploadedSize;

   private volatile long estimatedSize;

   private volatile int status = UPLOADING_STATUS;

   public UploadResource(String uploadId)
   {
      this.uploadId = uploadId;
   }

   public String getUploadId()
   {
      return uploadId;
   }

   /** The user who uploads, null for an anonymous or server-side upload. */
   public String getOwner()
   {
      return owner;
   }

   public void setOwner(String owner)
   {
      this.owner = owner;
   }

   public String getFileName()
   {
      return fileName;
   }

   public void setFileName(String fileName)
   {
      this.fileName = fileName;
   }

   public String getMimeType()
   {
      return mimeType;
   }

   public void setMimeType(String mimeType)
   {
      this.mimeType = mimeType;
   }

   public String getStoreLocation()
   {
      return storeLocation;
   }

   public void setStoreLocation(String storeLocation)
   {
      this.storeLocation = storeLocation;
   }

   public long getUploadedSize()
   {
      return uploadedSize;
   }

   public void setUploadedSize(long uploadedSize)
   {
      this.uploadedSize = uploadedSize;
   }

   public long getEstimatedSize()
   {
      return estimatedSize;
   }

   public void setEstimatedSize(long estimatedSize)
   {
      this.estimatedSize = estimatedSize;
   }

   public int getStatus()
   {
      return status;
   }

   public void setStatus(int status)
   {
      this.status = status;
   }
}
