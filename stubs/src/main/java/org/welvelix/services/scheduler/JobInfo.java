/*
 * Stand-in for the maker's scheduler: the name, group and class of a job.
 */
package org.welvelix.services.scheduler;

public class JobInfo {

  private final String jobName;

  private final String groupName;

  private final Class<?> job;

  public JobInfo(String jobName, String groupName, Class<?> job) {
    this.jobName = jobName;
    this.groupName = groupName;
    this.job = job;
  }

  public String getJobName() {
    return jobName;
  }

  public String getGroupName() {
    return groupName;
  }

  public Class<?> getJob() {
    return job;
  }
}
