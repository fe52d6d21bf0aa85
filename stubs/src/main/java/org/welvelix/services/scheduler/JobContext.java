/*
 * Stand-in for the maker's scheduler: the context a job runs in.
 */
package org.welvelix.services.scheduler;

import org.quartz.JobExecutionContext;

public class JobContext {

  private final JobExecutionContext context;

  public JobContext(JobExecutionContext context) {
    this.context = context;
  }
}
