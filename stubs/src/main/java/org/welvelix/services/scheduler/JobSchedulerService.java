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
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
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

  public void addCronJob(JobInfo info, String expression, JobDataMap data) throws Exception {
    scheduler.scheduleJob(job(info, data), trigger(info).withSchedule(cronSchedule(expression)).build());
  }

  public void addPeriodJob(JobInfo info, PeriodInfo period, JobDataMap data) throws Exception {
    SimpleScheduleBuilder schedule = SimpleScheduleBuilder.simpleSchedule().withIntervalInMilliseconds(period.getRepeatInterval());
    TriggerBuilder<SimpleTrigger> trigger = trigger(info).withSchedule(period.getRepeatCount() > 0 ? schedule.withRepeatCount(period.getRepeatCount() - 1)
                                                                                                    : schedule.repeatForever());
    if (period.getStartTime() != null) {
      trigger.startAt(period.getStartTime());
    }
    scheduler.scheduleJob(job(info, data), trigger.endAt(period.getEndTime()).build());
  }

  /** Removes the job and its triggers; false when there is no such job. */
  public boolean removeJob(JobInfo info) throws Exception {
    return scheduler.deleteJob(new JobKey(info.getJobName(), info.getGroupName()));
  }

  @SuppressWarnings("unchecked")
  private static JobDetail job(JobInfo info, JobDataMap data) {
    JobBuilder job = JobBuilder.newJob((Class<? extends Job>) info.getJob()).withIdentity(info.getJobName(), info.getGroupName());
    return (data == null ? job : job.usingJobData(data)).build();
  }

  private static TriggerBuilder<Trigger> trigger(JobInfo info) {
    return TriggerBuilder.newTrigger().withIdentity(info.getJobName(), info.getGroupName());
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
