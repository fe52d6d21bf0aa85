/*
 * Stand-in for the maker's scheduler: a job that Quartz runs.
 */
package org.welvelix.services.scheduler;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class BaseJob implements Job {

  public abstract void execute(JobContext context) throws Exception;

  @Override
  public void execute(JobExecutionContext context) throws JobExecutionException {
    try {
      execute(new JobContext(context));
    } catch (Exception e) {
      throw new JobExecutionException(e);
    }
  }
}
