package org.welvelix.portal.log;

/**
 * The log of one HTTP session: who, from where, since when, for how long and how many requests.
 */
public class UserActivitiesLogData {

  private String sessionId;
  private String userName;
  private String portalOwner;
  private String accessIp;
  private long startTime;
  private long duration;
  private long accessCounter;

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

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

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public long getAccessCounter() {
    return accessCounter;
  }

  public void setAccessCounter(long accessCounter) {
    this.accessCounter = accessCounter;
  }

  public synchronized void logUserActivities(String sessionId, String userName, String portalOwner, long startTime, String accessIp) {
    this.sessionId = sessionId;
    this.userName = userName;
    this.portalOwner = portalOwner;
    this.startTime = startTime;
    this.accessIp = accessIp;
    this.accessCounter = 1;
    this.duration = 0;
  }

  /**
   * Counts one more request, and stretches the duration to it.
   */
  public synchronized void update(long currentTime) {
    accessCounter++;
    duration = currentTime - startTime;
  }

  /**
   * Takes in a later part of the same session: its requests, its end, and the user, owner and IP
   * that an entry re-created after a flush lacks.
   */
  public synchronized void merge(UserActivitiesLogData other) {
    accessCounter += other.getAccessCounter();
    duration = Math.max(duration, other.getStartTime() + other.getDuration() - startTime);
    if (userName == null) {
      userName = other.getUserName();
    }
    if (portalOwner == null) {
      portalOwner = other.getPortalOwner();
    }
    if (accessIp == null) {
      accessIp = other.getAccessIp();
    }
  }
}
