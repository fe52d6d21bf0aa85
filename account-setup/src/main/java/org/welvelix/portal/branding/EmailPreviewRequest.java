package org.welvelix.portal.branding;

/**
 * A request for the preview of a mail: its template. The brand is always the saved one.
 */
public class EmailPreviewRequest {

  private String template;

  public String getTemplate() {
    return template;
  }

  public void setTemplate(String template) {
    this.template = template;
  }
}
