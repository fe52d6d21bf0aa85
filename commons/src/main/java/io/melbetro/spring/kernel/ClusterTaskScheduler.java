/*
 * Implements Spring's TaskScheduler by turning each task into a kernel job instead of running it
 * in this process. schedule with a cron trigger stores a cron job, the fixed-rate and fixed-delay
 * variants store a period job, and a one-time start is refused. register first puts the runnable
 * into TASKS under its name, which is what ClusterTaskJob looks up when the job fires on this
 * node, and removes it again if storing fails. Cron expressions are converted to Quartz syntax and
 * refused when Quartz rejects them or when their zone changes the firing times. The returned
 * Registration undoes both steps.
 */
package io.melbetro.spring.kernel;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.quartz.CronExpression;
import org.quartz.JobDataMap;
import org.quartz.ObjectAlreadyExistsException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.SchedulingAwareRunnable;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.scheduling.support.SimpleTriggerContext;
import org.welvelix.services.scheduler.JobInfo;
import org.welvelix.services.scheduler.JobSchedulerService;
import org.welvelix.services.scheduler.PeriodInfo;

/**
 * The scheduler of the methods annotated {@code @Scheduled(scheduler = "clusterScheduler")}: each
 * becomes a job of the kernel's job scheduler, so that one node of the cluster runs it, through
 * {@link ClusterTaskJob}, which finds the method in {@link #TASKS} by its name.
 */
public class ClusterTaskScheduler implements TaskScheduler {

  /**
   * name accepts only tasks whose qualifier equals this value.
   */
  public static final String QUALIFIER = "clusterScheduler";

  /** The group of the jobs. */
  public static final String GROUP = "runtime";

  /** The key of the method's name in a job's data. */
  public static final String TASK = "task";

  /** The methods registered on this node, by name. */
  public static final Map<String, Runnable> TASKS = new ConcurrentHashMap<>();

  private static final Map<String, String> MACROS = Map.of("@yearly", "0 0 0 1 1 *",
                                                           "@annually", "0 0 0 1 1 *",
                                                           "@monthly", "0 0 0 1 * *",
                                                           "@weekly", "0 0 0 * * 0",
                                                           "@daily", "0 0 0 * * *",
                                                           "@midnight", "0 0 0 * * *",
                                                           "@hourly", "0 0 * * * *");

  /** Quartz's day names, indexed by Spring's day numbers, 0 (or 7) being Sunday. */
  private static final List<String> DAYS = List.of("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT");

  private static final Logger LOG = LoggerFactory.getLogger(ClusterTaskScheduler.class);

  /**
   * Read at each registration, not at construction.
   */
  private final Supplier<JobSchedulerService> jobSchedulerService;

  public ClusterTaskScheduler(Supplier<JobSchedulerService> jobSchedulerService) {
    this.jobSchedulerService = jobSchedulerService;
  }

  @Override
  public ScheduledFuture<?> schedule(Runnable task, Trigger trigger) {
    String name = name(task);
    // Interval-based Spring triggers reach the other methods instead; any other Trigger type is
    // refused here.
    if (!(trigger instanceof CronTrigger cron)) {
      throw new IllegalArgumentException("The scheduled method " + name + " has a trigger that is no cron expression");
    }
    String expression;
    try {
      expression = toQuartzCron(cron.getExpression());
    } catch (IllegalArgumentException e) {
      throw new IllegalArgumentException("The cron expression of the scheduled method " + name + " cannot be run by Quartz: "
          + e.getMessage());
    }
    // An expression that converted without error can still fail Quartz's own validation.
    if (!CronExpression.isValidExpression(expression)) {
      throw new IllegalArgumentException("The cron expression of the scheduled method " + name + " becomes " + expression
          + ", which Quartz refuses");
    }
    if (!inSystemZone(cron)) {
      throw new IllegalArgumentException("The scheduled method " + name + " has a zone of its own; only the system zone is supported");
    }
    // The job is stored with the converted expression and with the data that holds the name.
    return register(name, task, (service, job, data) -> service.addCronJob(job, expression, data));
  }

  @Override
  public ScheduledFuture<?> schedule(Runnable task, Instant startTime) {
    throw new UnsupportedOperationException("A one-time task cannot run on the cluster scheduler");
  }

  @Override
  public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, Instant startTime, Duration period) {
    // Fixed rate and fixed delay both become the same period job; the difference between them is
    // not kept.
    return schedulePeriod(task, Date.from(startTime), period);
  }

  @Override
  public ScheduledFuture<?> scheduleAtFixedRate(Runnable task, Duration period) {
    // A null start is passed on to PeriodInfo.
    return schedulePeriod(task, null, period);
  }

  @Override
  public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, Instant startTime, Duration delay) {
    return schedulePeriod(task, Date.from(startTime), delay);
  }

  @Override
  public ScheduledFuture<?> scheduleWithFixedDelay(Runnable task, Duration delay) {
    return schedulePeriod(task, null, delay);
  }

  private ScheduledFuture<?> schedulePeriod(Runnable task, Date start, Duration period) {
    String name = name(task);
    // The period goes in milliseconds, e.g. Duration.ofMinutes(5) gives 300000.
    return register(name, task, (service, job, data) -> service.addPeriodJob(job, new PeriodInfo(start, null, 0, period.toMillis()), data));
  }

  /**
   * Turns a Spring cron expression into a Quartz one: the macros are expanded, one of the day
   * fields becomes "?", and the days of the week are named, since Spring counts them from Monday
   * (1) and Quartz from Sunday (1).
   */
  public static String toQuartzCron(String expression) {
    // Split on whitespace, "0 0 12 * * MON-FRI" gives six fields: field 3 is the day of the month
    // and field 5 the day of the week.
    String[] fields = MACROS.getOrDefault(expression.trim(), expression.trim()).split("\\s+");
    if (fields.length != 6) {
      throw new IllegalArgumentException("A cron expression has six fields: " + expression);
    }
    boolean anyDayOfMonth = "*".equals(fields[3]) || "?".equals(fields[3]);
    boolean anyDayOfWeek = "*".equals(fields[5]) || "?".equals(fields[5]);
    if (anyDayOfMonth && anyDayOfWeek) {
      // "0 0 * * * *" becomes "0 0 * * * ?"; when one of the two fields is already "?", both are
      // left as they are.
      if ("*".equals(fields[3]) && "*".equals(fields[5])) {
        fields[5] = "?";
      }
    } else if (anyDayOfMonth) {
      // "0 0 12 * * MON-FRI" becomes "0 0 12 ? * MON,TUE,WED,THU,FRI".
      fields[3] = "?";
      fields[5] = daysOfWeek(fields[5]);
    } else if (anyDayOfWeek) {
      // "0 0 0 1 * *" becomes "0 0 0 1 * ?".
      fields[5] = "?";
    } else {
      throw new IllegalArgumentException("Quartz cannot restrict both the day of the month and the day of the week: " + expression);
    }
    return String.join(" ", fields);
  }

  /**
   * Names are first turned into Spring numbers (SUN 7, MON 1 to SAT 6), and the numbers are then
   * turned into Quartz names, so any output other than the L form uses names.
   */
  private static String daysOfWeek(String field) {
    String value = field.toUpperCase();
    for (int day = 0; day < DAYS.size(); day++) {
      value = value.replace(DAYS.get(day), String.valueOf(day == 0 ? 7 : day));
    }
    if (value.contains("#")) {
      String[] parts = value.split("#");
      // "MON#2" becomes "1#2" and then "MON#2"; "7#1" and "0#1" both become "SUN#1".
      return DAYS.get(Integer.parseInt(parts[0]) % 7) + "#" + parts[1];
    }
    if (value.endsWith("L")) {
      // "FRIL" becomes "5L", then 5 % 7 + 1 = 6 gives "6L", Friday in Quartz's numbering; "7L"
      // gives "1L", Sunday.
      return (Integer.parseInt(value.substring(0, value.length() - 1)) % 7 + 1) + "L";
    }
    TreeSet<Integer> days = new TreeSet<>();
    for (String item : value.split(",")) {
      String[] stepped = item.split("/");
      int step = stepped.length > 1 ? Integer.parseInt(stepped[1]) : 1;
      String[] range = stepped[0].split("-");
      int first = "*".equals(range[0]) ? 1 : Integer.parseInt(range[0]);
      int last = "*".equals(range[0]) ? 7 : range.length > 1 ? Integer.parseInt(range[1]) : stepped.length > 1 ? 7 : first;
      // "SUN-TUE" arrives as "7-2"; starting at 0 yields 0, 1, 2, where starting at 7 would yield
      // no day at all.
      if (range.length > 1 && first == 7) {
        first = 0;
      }
      for (int day = first; day <= last; day += step) {
        days.add(day % 7);
      }
    }
    List<String> names = new ArrayList<>();
    for (int day : days) {
      names.add(DAYS.get(day));
    }
    return String.join(",", names);
  }

  /**
   * Compares up to ten successive firing times, from now, against the same expression evaluated in
   * the system zone. A zone is refused only when it shifts one of those times. The loop stops
   * early when the trigger has no next time.
   */
  private static boolean inSystemZone(CronTrigger trigger) {
    CronTrigger local = new CronTrigger(trigger.getExpression(), ZoneId.systemDefault());
    Instant time = Instant.now();
    for (int i = 0; i < 10 && time != null; i++) {
      SimpleTriggerContext context = new SimpleTriggerContext(time, time, time);
      Instant next = trigger.nextExecution(context);
      if (!Objects.equals(next, local.nextExecution(context))) {
        return false;
      }
      time = next;
    }
    return true;
  }

  private static String name(Runnable task) {
    // The job name and the TASKS key are the task's toString, so ClusterTaskJob on a node finds
    // the task only when that node produced the same string.
    if (!(task instanceof SchedulingAwareRunnable aware) || !QUALIFIER.equals(aware.getQualifier())) {
      throw new IllegalArgumentException("The task " + task + " does not name the scheduler " + QUALIFIER);
    }
    return task.toString();
  }

  private ScheduledFuture<?> register(String name, Runnable task, JobStore store) {
    // The service is fetched before TASKS is touched, so a failing supplier leaves no entry
    // behind.
    JobSchedulerService service = jobSchedulerService.get();
    // A second task with the same name on this node fails before the job scheduler is called.
    if (TASKS.putIfAbsent(name, task) != null) {
      throw new IllegalStateException("The scheduled method " + name + " is registered twice");
    }
    JobDataMap data = new JobDataMap();
    data.put(TASK, name);
    JobInfo job = new JobInfo(name, GROUP, ClusterTaskJob.class);
    try {
      store.store(service, job, data);
    } catch (Exception e) {
      // Removing the name lets a later attempt register it again.
      TASKS.remove(name);
      // The whole cause chain is searched, not only the caught exception.
      for (Throwable cause = e; cause != null; cause = cause.getCause()) {
        if (cause instanceof ObjectAlreadyExistsException) {
          throw new IllegalStateException("Cannot register the scheduled method " + name
              + ": another node of the cluster registered it at the same time. Restart this node.", e);
        }
      }
      throw new IllegalStateException("Cannot register the scheduled method " + name, e);
    }
    return new Registration(task, service, job);
  }

  @FunctionalInterface
  private interface JobStore {
    void store(JobSchedulerService service, JobInfo job, JobDataMap data) throws Exception;
  }

  /**
   * The registration of a method; cancelling it removes the method from this node and its job from
   * the job scheduler.
   */
  private static class Registration implements ScheduledFuture<Object> {

    private final Runnable task;

    private final JobSchedulerService service;

    private final JobInfo job;

    private volatile boolean cancelled;

    Registration(Runnable task, JobSchedulerService service, JobInfo job) {
      this.task = task;
      this.service = service;
      this.job = job;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      // remove(key, value) succeeds only while this very runnable is still registered under the
      // name; a repeated cancel changes nothing and still returns true.
      if (TASKS.remove(job.getJobName(), task)) {
        cancelled = true;
        try {
          service.removeJob(job);
        } catch (Exception e) {
          // The removal error is only logged; the task is already gone from this node and the
          // cancel reports true.
          LOG.warn("Cannot remove the job of the scheduled method {}", job.getJobName(), e);
        }
      }
      return cancelled;
    }

    @Override
    public boolean isCancelled() {
      return cancelled;
    }

    @Override
    public boolean isDone() {
      // A registration has no completion of its own, so done and cancelled coincide.
      return cancelled;
    }

    @Override
    public Object get() {
      // Returns at once; a registration carries no result to wait for.
      return null;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
      return null;
    }

    @Override
    public long getDelay(TimeUnit unit) {
      // Always 0, so compareTo puts every registration level with any other zero-delay entry.
      return 0;
    }

    @Override
    public int compareTo(Delayed other) {
      return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
    }
  }
}
