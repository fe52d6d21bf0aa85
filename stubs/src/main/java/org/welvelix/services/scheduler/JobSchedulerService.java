/*
 * Stand-in for the maker's scheduler service: jobs are handed on to a Quartz scheduler, which runs
 * while the container runs.
 */
package org.welvelix.services.scheduler;

import java.util.Properties;

import org.picocontainer.Startable;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

import static org.quartz.CronScheduleBuilder.cronSchedule;

public class JobSchedulerService implements Startable {

  private final Scheduler scheduler;

  public JobSchedulerService() throws SchedulerException {
    Properties properties = new Properties();
    properties.setProperty(StdSchedulerFactory.PROP_SCHED_INSTANCE_NAME, "JobSchedulerService@" + System.identityHashCode(this));
    properties.setProperty(StdSchedulerFactory.PROP_THREAD_POOL_CLASS, "org.quartz.simpl.SimpleThreadPool");
    properties.setProperty("org.quartz.threadPool.threadCount", "3");
    properties.setProperty(StdSchedulerFactory.PROP_JOB_STORE_CLASS, "org.quartz.simpl.RAMJobStore");
    properties.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
    scheduler = new StdSchedulerFactory(properties).getScheduler();
  }

  public void addCronJob(CronJob plugin) throws Exception {
    addCronJob(plugin.getJobInfo(), plugin.getExpression(), null);
  }

  @SuppressWarnings("unchecked")
  public void addCronJob(JobInfo info, String expression, JobDataMap data) throws Exception {
    JobBuilder job = JobBuilder.newJob((Class<? extends Job>) info.getJob()).withIdentity(info.getJobName(), info.getGroupName());
    if (data != null) {
      job.usingJobData(data);
    }
    scheduler.scheduleJob(job.build(),
                          TriggerBuilder.newTrigger()
                                        .withIdentity(info.getJobName(), info.getGroupName())
                                        .withSchedule(cronSchedule(expression))
                                        .build());
  }

  public Scheduler getScheduler() {
    return scheduler;
  }

  @Override
  public void start() {
    try {
      scheduler.start();
    } catch (SchedulerException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void stop() {
    try {
      scheduler.shutdown(true);
    } catch (SchedulerException e) {
      throw new IllegalStateException(e);
    }
  }
}
