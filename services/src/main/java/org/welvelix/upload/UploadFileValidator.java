package org.welvelix.upload;

import java.io.InputStream;

import org.apache.commons.fileupload2.core.FileUploadException;

/**
 * Checks the content of the uploaded files it supports before they are published.
 */
public interface UploadFileValidator
{
   boolean supports(String fileName, String mimeType);

   /**
    * @throws FileUploadException when the content is refused
    */
   void validate(String fileName, String mimeType, InputStream content) throws FileUploadException;
}
