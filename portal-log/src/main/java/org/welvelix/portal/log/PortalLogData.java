/*
 * Accumulates the accesses of one portal in one hourly time slot: how many there were, how many
 * failed and their total execution time. logPortalAccess fills in the identity and counts the
 * first access, and updatePortalAccess counts each later one. merge adds another record's counters
 * into this one. These three methods share the object's lock, so concurrent calls don't lose
 * increments between them.
 */
package org.welvelix.portal.log;

import java.util.Date;

public class PortalLogData   {
	
	private String id ;	
	private java.util.Date timeSlot;
	private int timeIndex;
	/**
	 * Text forms of timeSlot and timeIndex, set together with them in logPortalAccess.
	 */
	private String strTimeSlot;
	private String strTimeIndex;
	private String portalId;
	private String portalOwner;
	private long accessCounter = 0;
	private long errorCounter = 0;
	/**
	 * Sum of exeTime over all counted accesses, in whatever unit callers pass.
	 */
	private long summaryAccessTime = 0;
	
  public PortalLogData() {
        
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
		
	public String getPortalId() {
		return portalId;
	}
		
	public void setPortalId(String portalId) {
		this.portalId = portalId;
	}
	
	public String getPortalOwner() {
		return portalOwner;
	}
		
	public void setPortalOwner(String portalOwner) {
		this.portalOwner = portalOwner;
	}
		
	public long getAccessCounter() {
		return accessCounter;
	}
		
	public void setAccessCounter(long accessCounter) {
		this.accessCounter = accessCounter;
	}
		
	public long getErrorCounter() {
		return errorCounter;
	}
		
	public void setErrorCounter(long errorCounter) {
		this.errorCounter =  errorCounter;
	}
		
	public long getSummaryAccessTime() {
		return summaryAccessTime;
	}
		
	public void setSummaryAccessTime(long summaryAccessTime) {
		this.summaryAccessTime = summaryAccessTime;
	}
  
  /**
   * Overwrites every identity field, then counts the access the same way updatePortalAccess does.
   * slot must not be null, because its toString is taken. Example: logging 10 without error and
   * then updating with 30 and error gives 2 accesses, 1 error and 40 in total.
   */
  public synchronized void logPortalAccess(String uniqueId, String portalIdentifier, String owner, Date slot, int index, long exeTime, boolean error) {                         	
  	this.id = uniqueId;
  	this.portalId = portalIdentifier;
    this.portalOwner = owner;  
    this.timeSlot = slot;		
    this.timeIndex = index;
    this.strTimeSlot = slot.toString();
    this.strTimeIndex = String.valueOf(this.timeIndex);
  	accessCounter = accessCounter + 1;
  	if(error) {
  		errorCounter = errorCounter + 1;
  	}
    summaryAccessTime = summaryAccessTime + exeTime;	
  }

	public synchronized void updatePortalAccess(long exeTime, boolean error) {
  	accessCounter = accessCounter + 1;
  	if(error) {
  		errorCounter = errorCounter + 1;
  	}
    summaryAccessTime = summaryAccessTime + exeTime;
	}
	
	/**
	 * Adds only the three counters; the id, portal and slot stay this record's own, so other must
	 * describe the same portal and slot.
	 */
	public synchronized void merge(PortalLogData other) {
		accessCounter += other.getAccessCounter();
		errorCounter += other.getErrorCounter();
		summaryAccessTime += other.getSummaryAccessTime();
	}
}
