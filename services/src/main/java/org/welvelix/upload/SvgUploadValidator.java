/*
 * Rejects SVG uploads that contain a script element. supports picks files by SVG MIME type or by
 * .svg name, and validate streams the XML with StAX, stopping at the first script start tag. Parse
 * errors are reported as upload failures.
 */
package org.welvelix.upload;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.fileupload2.core.FileUploadException;

/**
 * Refuses the SVG images that hold a script.
 */
public class SvgUploadValidator implements UploadFileValidator
{
   static final String INFECTED = "Infected file detected. Uploading is forbidden";

   @Override
   public boolean supports(String fileName, String mimeType)
   {
      // Either test is enough, in any case: logo.SVG with a null MIME type is supported.
      return "image/svg+xml".equals(mimeType) || fileName != null && fileName.toLowerCase().endsWith(".svg");
   }

   @Override
   public void validate(String fileName, String mimeType, InputStream content) throws FileUploadException
   {
      XMLInputFactory factory = XMLInputFactory.newInstance();
      factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
      factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
      try
      {
         XMLStreamReader reader = factory.createXMLStreamReader(content);
         try
         {
            while (reader.hasNext())
            {
               // Only element names are checked, case-insensitively and by local name, so
               // svg:SCRIPT is refused too.
               if (reader.next() == XMLStreamConstants.START_ELEMENT && "script".equalsIgnoreCase(reader.getLocalName()))
               {
                  throw new FileUploadException(INFECTED);
               }
            }
         }
         finally
         {
            reader.close();
         }
      }
      catch (XMLStreamException e)
      {
         // Malformed XML also fails validation rather than passing.
         throw new FileUploadException("The SVG file " + fileName + " cannot be read", e);
      }
   }
}
