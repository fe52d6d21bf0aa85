/*
 * Carries the filter and ordering choices that the log plugin reads when it builds its row and
 * chart queries.
 */
package org.welvelix.portal.log;

public class UserLogQuery {


  /**
   * userName, portalOwner and accessIp start as null; the plugin calls length() on accessIp, so it
   * must be set, while "" disables any of the three filters.
   */
  private String userName;
  private String portalOwner;
  private String accessIp;

  /**
   * Bounds applied to each record's startTime, in the same units as that value.
   */
  private long fromDateTime;
  private long toDateTime;
  private String limit;
  /**
   * "" makes chart queries sum per group; "max" orders by duration descending and any other
   * non-empty value ascending.
   */
  private String maxmin = "";
  private long duration = 0;
  /**
   * order sorts by start time and durationOrder by duration; only "Asc" or "Desc" take effect, and
   * the default "" leaves that ordering unset.
   */
  private String order = "";
  private String durationOrder = "";

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPortalOwner() {
    return portalOwner;
  }

  public void setPortalOwner(String portalOwner) {
    this.portalOwner = portalOwner;
  }

  public String getAccessIp() {
    return accessIp;
  }

  public void setAccessIp(String accessIp) {
    this.accessIp = accessIp;
  }

  public long getFromDateTime() {
    return fromDateTime;
  }

  public void setFromDateTime(long fromDateTime) {
    this.fromDateTime = fromDateTime;
  }

  public long getToDateTime() {
    return toDateTime;
  }

  public void setToDateTime(long toDateTime) {
    this.toDateTime = toDateTime;
  }

  public String getLimit() {
    return limit;

  }

  public void setLimit(String limit) {
    this.limit = limit;
  }

  public String getMaxmin() {
    return maxmin;
  }

  public void setMaxmin(String maxmin) {
    this.maxmin = maxmin;

  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public String getOrder() {
    return order;
  }

  public void setOrder(String order) {
    this.order = order;
  }

  public String getDurationOrder() {
    return durationOrder;
  }

  public void setDurationOrder(String durationOrder) {
    this.durationOrder = durationOrder;
  }

}
