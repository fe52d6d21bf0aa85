/*
 * Keeps access statistics for one portlet: the number of accesses, the number of failed ones and
 * the summed execution time. logPortletAccess sets the id, portlet, application and time-slot
 * fields and counts one access, updateLogAccess counts a further access without touching those
 * fields, and merge adds another entry's counters. These three methods are synchronized on the
 * entry, so concurrent calls on it do not lose counts; the plain setters are not synchronized.
 */
package org.welvelix.portal.log;

import java.util.Date;

public class PortletLogData   {
	
	private String id ;	
	private java.util.Date timeSlot;
	private int timeIndex;
	private String strTimeSlot;
	private String strTimeIndex;
	private String portletId;
	private String portletAppId;
	/**
	 * The counters start at zero and only grow through the logging and merge methods.
	 */
	private long accessCounter = 0;
	private long accessErrorCounter = 0;
	private long summaryAccessTime = 0;
	
  public PortletLogData() {
        
	}
	
	public String getId() {
		return id;
	}
		
	public void setId(String id) {		
		this.id = id;
	}
		
	public Date getTimeSlot() {
		return timeSlot;
	}
		
	public void setTimeSlot(Date timeSlot) {
		this.timeSlot = timeSlot;
	}
		
	public int getTimeIndex() {
		return timeIndex;
	}
		
	public void setTimeIndex(int timeIndex) {
		this.timeIndex = timeIndex;
	}
	
	public String getStrTimeSlot() {
		return strTimeSlot;
	}
		
	public void setStrTimeSlot(String strTimeSlot) {
		this.strTimeSlot = strTimeSlot;
	}
		
	public String getStrTimeIndex() {
		return strTimeIndex;
	}
		
	public void setStrTimeIndex(String strTimeIndex) {
		this.strTimeIndex = strTimeIndex;
	}
		
	public String getPortletId() {
		return portletId;
	}
		
	public void setPortletId(String portletId) {
		this.portletId = portletId;
	}
	
	public String getPortletAppId() {
		return portletAppId;
	}
		
	public void setPortletAppId(String portletAppId) {
		this.portletAppId = portletAppId;
	}
		
	public long getAccessCounter() {
		return accessCounter;
	}
		
	public void setAccessCounter(long accessCounter) {
		this.accessCounter = accessCounter;
	}
		
	public long getAccessErrorCounter() {
		return accessErrorCounter;
	}
		
	public void setAccessErrorCounter(long accessErrorCounter) {
		this.accessErrorCounter =  accessErrorCounter;
	}
		
	public long getSummaryAccessTime() {
		return summaryAccessTime;
	}
		
	public void setSummaryAccessTime(long summaryAccessTime) {
		this.summaryAccessTime = summaryAccessTime;
	}
  
  public synchronized void logPortletAccess(String uniqueId, String portletIdentifier, String owner, Date slot, int index, long exeTime, boolean error) {                         	
  	this.id = uniqueId;
  	this.portletId = portletIdentifier;
    this.portletAppId = owner;  
    this.timeSlot = slot;		
    this.timeIndex = index;
    // slot must not be null, or toString throws a NullPointerException; strTimeSlot and
    // strTimeIndex keep text copies of slot and index.
    this.strTimeSlot = slot.toString();
    this.strTimeIndex = String.valueOf(this.timeIndex);
  	accessCounter = accessCounter + 1;
  	if(error) {
  		accessErrorCounter = accessErrorCounter + 1;
  	}
    // Example: two calls with exeTime 100 and 350, one with error set, leave accessCounter 2,
    // accessErrorCounter 1 and summaryAccessTime 450.
    summaryAccessTime = summaryAccessTime + exeTime;	
  }

	public synchronized void updateLogAccess(long exeTime, boolean error) {
  	accessCounter = accessCounter + 1;
  	if(error) {
  		accessErrorCounter = accessErrorCounter + 1;
  	}
    summaryAccessTime = summaryAccessTime + exeTime;
	}
	
	/**
	 * Only the three counters are added; this entry keeps its own id, portlet, application and
	 * time slot.
	 */
	public synchronized void merge(PortletLogData other) {
		accessCounter += other.getAccessCounter();
		accessErrorCounter += other.getAccessErrorCounter();
		summaryAccessTime += other.getSummaryAccessTime();
	}
}
