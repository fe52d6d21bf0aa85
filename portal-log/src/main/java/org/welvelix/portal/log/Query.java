package org.welvelix.portal.log;

import java.util.Date;

/**
 * Search criteria for the portal, page and portlet logs. componentId, order and mostAccess default
 * to "" and are then treated as unset; none of them may be null. Both time bounds are strict, and
 * time slots start on the hour, so a query from 10:00 to 12:00 holds only the 11:00 slot.
 */
public class Query {

  private Date fromTimeSlot;
  private Date toTimeSlot;
  private long counter;
  private String componentId = "";
  private String order = "";
  private String mostAccess = "";

  public Date getFromTimeSlot() {
    return fromTimeSlot;
  }

  public void setFromTimeSlot(Date fromTimeSlot) {
    this.fromTimeSlot = fromTimeSlot;
  }

  public Date getToTimeSlot() {
    return toTimeSlot;
  }

  public void setToTimeSlot(Date toTimeSlot) {
    this.toTimeSlot = toTimeSlot;
  }

  /**
   * Only rows with more accesses than this are returned.
   */
  public long getCounter() {
    return counter;
  }

  public void setCounter(long counter) {
    this.counter = counter;
  }

  /**
   * A LIKE pattern on the owner of the portal or page, or on the application of the portlet.
   */
  public String getComponentId() {
    return componentId;
  }

  public void setComponentId(String componentId) {
    this.componentId = componentId;
  }

  /**
   * "Desc" or "Asc" sorts the rows by time slot.
   */
  public String getOrder() {
    return order;
  }

  public void setOrder(String order) {
    this.order = order;
  }

  /**
   * For charts: "most24" sums the last 24 hours, "overall" everything until now, "" the time bounds.
   */
  public String getMostAccess() {
    return mostAccess;
  }

  public void setMostAccess(String mostAccess) {
    this.mostAccess = mostAccess;
  }
}
