/*
 * Looks up the runnable by the name stored under ClusterTaskScheduler.TASK in the merged job data
 * and runs it. A failure is rethrown as a JobExecutionException that does not ask Quartz to refire
 * at once. When the name is unknown, the first miss adds a one-shot trigger carrying the retry
 * flag. A second miss on that trigger is only logged.
 */
package io.melbetro.spring.kernel;

import java.util.Date;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs, on the node that the job scheduler chose, the method of {@link ClusterTaskScheduler#TASKS}
 * named in the job's data. A node that has not registered the method yet fires the job again once,
 * a minute later.
 */
@DisallowConcurrentExecution
public class ClusterTaskJob implements Job {

  static final String RETRY = "retry";

  /**
   * In milliseconds: one minute.
   */
  private static final long RETRY_DELAY = 60_000;

  private static final Logger LOG = LoggerFactory.getLogger(ClusterTaskJob.class);

  @Override
  public void execute(JobExecutionContext context) throws JobExecutionException {
    String name = context.getMergedJobDataMap().getString(ClusterTaskScheduler.TASK);
    Runnable task = ClusterTaskScheduler.TASKS.get(name);
    if (task != null) {
      try {
        task.run();
      } catch (RuntimeException e) {
        LOG.error("The scheduled method {} failed", name, e);
        // false means no immediate refire; the job's regular trigger still fires at its next time.
        throw new JobExecutionException(e, false);
      }
    } else if (context.getTrigger().getJobDataMap().containsKey(RETRY)) {
      LOG.warn("The scheduled method {} is still not registered on this node, its run is skipped", name);
    } else {
      LOG.info("The scheduled method {} is not registered on this node yet, it runs again in a minute", name);
      try {
        // The new trigger points at the same job key, so the job data holding the task name still
        // applies; it fires once, 60000 ms from now.
        context.getScheduler()
               .scheduleJob(TriggerBuilder.newTrigger()
                                          .forJob(context.getJobDetail().getKey())
                                          .usingJobData(RETRY, "true")
                                          .startAt(new Date(System.currentTimeMillis() + RETRY_DELAY))
                                          .build());
      } catch (SchedulerException e) {
        throw new JobExecutionException(e, false);
      }
    }
  }
}
