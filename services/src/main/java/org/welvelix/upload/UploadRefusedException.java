/*
 * Marks a validator's refusal, so callers can tell refused content apart from a request that
 * cannot be read.
 */
package org.welvelix.upload;

import org.apache.commons.fileupload2.core.FileUploadException;

/**
 * An uploaded file that a validator refused.
 */
public class UploadRefusedException extends FileUploadException
{
   private static final long serialVersionUID = 1L;

   public UploadRefusedException(String message)
   {
      super(message);
   }

   /**
    * Keeps the wrapped message and cause.
    */
   public UploadRefusedException(FileUploadException cause)
   {
      super(cause.getMessage(), cause);
   }
}
