package io.melbetro.spring.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.welvelix.services.scheduler.JobInfo;
import org.welvelix.services.scheduler.JobSchedulerService;
import org.welvelix.services.scheduler.PeriodInfo;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.quartz.CronExpression;
import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.task.TaskExecutionAutoConfiguration;
import org.springframework.boot.autoconfigure.task.TaskSchedulingAutoConfiguration;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.MapPropertySource;
import org.springframework.scheduling.SchedulingAwareRunnable;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

class ClusterTaskSchedulerTest {

  // The job names the cluster methods of Jobs register under.
  private static final String DAILY   = Jobs.class.getName() + ".daily";

  private static final String HOURLY  = Jobs.class.getName() + ".hourly";

  private static final String TWO_HOURLY  = Jobs.class.getName() + ".twoHourly";

  // The scheduling pool size the fixture sets.
  private static final int POOL_SIZE = 5;

  /**
   * Stays null in tests that never build a context, so tearDown must check before closing.
   */
  private AnnotationConfigApplicationContext context;

  // Closes the context a test started, if any, and forgets the tasks it registered.
  @AfterEach
  void tearDown() {
    if (context != null) {
      context.close();
    }
    // TASKS is static and outlives each context, so leftovers would leak into the next test's
    // emptiness checks.
    ClusterTaskScheduler.TASKS.clear();
  }

  @Test
  void aMethodNamingTheClusterSchedulerBecomesAJobAndAnyOtherRunsOnItsNode() throws Exception {
    JobSchedulerService jobSchedulerService = mock(JobSchedulerService.class);

    Jobs jobs = start(jobSchedulerService);

    // Addressed with the qualifier -> stored as a JOB, so only one node fires it.
    ArgumentCaptor<JobInfo> daily = ArgumentCaptor.forClass(JobInfo.class);
    // Spring's "0 15 5 * * *" reaches the store in Quartz form, with '?' for day-of-week.
    verify(jobSchedulerService).addCronJob(daily.capture(), eq("0 15 5 * * ?"), any());
    assertEquals(DAILY, daily.getValue().getJobName());
    assertEquals("runtime", daily.getValue().getGroupName());
    // The stored job class is ClusterTaskJob, which finds the method by job name in TASKS when
    // fired.
    assertEquals(ClusterTaskJob.class, daily.getValue().getJob());

    // Fixed-rate and fixed-delay cluster methods become period jobs.
    ArgumentCaptor<JobInfo> periodJobs = ArgumentCaptor.forClass(JobInfo.class);
    ArgumentCaptor<PeriodInfo> periods = ArgumentCaptor.forClass(PeriodInfo.class);
    // Both hourly and twoHourly are registered, in no set order.
    verify(jobSchedulerService, times(2)).addPeriodJob(periodJobs.capture(), periods.capture(), any());
    List<String> periodJobNames = periodJobs.getAllValues().stream().map(JobInfo::getJobName).toList();
    // The captured periods pair with job names by index, so each interval is looked up through its
    // job's position. One hour is 3,600,000 ms and two hours are 7,200,000 ms. A fixed delay also
    // becomes a plain repeat interval.
    assertEquals(TimeUnit.HOURS.toMillis(1), periods.getAllValues().get(periodJobNames.indexOf(HOURLY)).getRepeatInterval());
    assertEquals(TimeUnit.HOURS.toMillis(2), periods.getAllValues().get(periodJobNames.indexOf(TWO_HOURLY)).getRepeatInterval());

    // A method without the qualifier runs on this node.
    assertTrue(jobs.local.await(10, TimeUnit.SECONDS));
    // It runs on a thread of Spring Boot's task scheduler.
    assertTrue(jobs.localThread.get().startsWith("scheduling-"), jobs.localThread.get());
    // The cluster method has not run locally, even though the local one already has.
    assertEquals(0, jobs.dailyRuns.get());

    // Firing the job runs the method.
    new ClusterTaskJob().execute(jobContext(DAILY, new JobDataMap(), mock(Scheduler.class)));
    // Executing the job directly stands in for Quartz firing it on this node.
    assertEquals(1, jobs.dailyRuns.get());
  }

  @Test
  void aClosedContextNoLongerRunsItsMethods() throws Exception {
    start(mock(JobSchedulerService.class));
    // The registration is visible before the close, so the later assertions show the close removed
    // it.
    assertTrue(ClusterTaskScheduler.TASKS.containsKey(DAILY));

    context.close();

    assertFalse(ClusterTaskScheduler.TASKS.containsKey(DAILY));
    assertFalse(ClusterTaskScheduler.TASKS.containsKey(HOURLY));
  }

  @Test
  void aRunThisNodeCannotDoIsFiredAgainOnce() throws Exception {
    // This node does not have the task: it parks a one-time retry trigger, so a node that
    // does can take the run over.
    Scheduler scheduler = mock(Scheduler.class);
    new ClusterTaskJob().execute(jobContext(DAILY, new JobDataMap(), scheduler));

    ArgumentCaptor<Trigger> retry = ArgumentCaptor.forClass(Trigger.class);
    verify(scheduler).scheduleJob(retry.capture());

    // The retry targets the key of the job detail in the context, which the mock gives as group
    // "portal:runtime".
    assertEquals(new JobKey(DAILY, "portal:runtime"), retry.getValue().getJobKey());
    assertTrue(retry.getValue().getJobDataMap().get("retry") instanceof String);
    // The retry starts more than 50 seconds ahead, so it is not an immediate refire.
    assertTrue(retry.getValue().getStartTime().getTime() > System.currentTimeMillis() + 50_000);

    // A retry that still finds no task does not park another one.
    Scheduler again = mock(Scheduler.class);
    // The retry trigger's own data map carries the "retry" marker, so this run is treated as the
    // retry.
    new ClusterTaskJob().execute(jobContext(DAILY, retry.getValue().getJobDataMap(), again));
    verify(again, never()).scheduleJob(any(Trigger.class));
  }

  @Test
  void aSpringCronBecomesAQuartzCron() {
    // Spring's day-of-week 1 is Monday and Quartz's is Sunday, so days are written out by
    // name, and a day-of-month next to a weekday becomes '?'.
    assertEquals("0 15 5 * * ?", ClusterTaskScheduler.toQuartzCron("0 15 5 * * *"));
    assertEquals("0 0 9 ? * MON,TUE,WED,THU,FRI", ClusterTaskScheduler.toQuartzCron("0 0 9 * * MON-FRI"));
    // Spring's 7 is Sunday, so 7-3 covers Sunday through Wednesday.
    assertEquals("0 0 9 ? * SUN,MON,TUE,WED", ClusterTaskScheduler.toQuartzCron("0 0 9 * * 7-3"));
    // SUN-SUN comes out as the whole week, all seven days.
    assertEquals("0 0 9 ? * SUN,MON,TUE,WED,THU,FRI,SAT", ClusterTaskScheduler.toQuartzCron("0 0 9 * * SUN-SUN"));

    // An expression that is already Quartz's passes through untouched.
    assertEquals("0 0 1 1 * ?", ClusterTaskScheduler.toQuartzCron("0 0 1 1 * ?"));
    assertEquals("0 15 5 ? * *", ClusterTaskScheduler.toQuartzCron("0 15 5 ? * *"));

    // Digits are Spring's numbering, so 1-5 is Monday to Friday, written by name so Quartz cannot
    // read 1 as Sunday.
    assertEquals("0 0 9 ? * MON,TUE,WED,THU,FRI", ClusterTaskScheduler.toQuartzCron("0 0 9 * * 1-5"));
    // The second Friday of the month keeps its '#' form with the day named.
    assertEquals("0 0 9 ? * FRI#2", ClusterTaskScheduler.toQuartzCron("0 0 9 * * 5#2"));
    // Macros are expanded; @weekly fires at midnight on Sunday.
    assertEquals("0 0 0 ? * SUN", ClusterTaskScheduler.toQuartzCron("@weekly"));

    // A day of the month together with a weekday has no Quartz form.
    assertThrows(IllegalArgumentException.class, () -> ClusterTaskScheduler.toQuartzCron("0 0 9 1 * MON"));
  }

  @Test
  void aTaskThatDoesNotNameTheClusterSchedulerIsRefused() {
    ClusterTaskScheduler scheduler = new ClusterTaskScheduler(() -> mock(JobSchedulerService.class));

    // Nothing declared: running this on every node would run it once per node.
    assertThrows(IllegalArgumentException.class,
                 () -> scheduler.scheduleAtFixedRate(() -> { }, Duration.ofMinutes(1)));

    // Naming another scheduler is refused too.
    SchedulingAwareRunnable otherScheduler = new SchedulingAwareRunnable() {
      @Override
      public void run() {
      }
      @Override
      public String getQualifier() {
        return "otherScheduler";
      }
    };
    assertThrows(IllegalArgumentException.class,
                 () -> scheduler.scheduleAtFixedRate(otherScheduler, Duration.ofMinutes(1)));

    // And it registered nothing on the way out.
    assertTrue(ClusterTaskScheduler.TASKS.isEmpty());
  }

  @Test
  void aContextWithoutTheJobSchedulerStartsUnlessAMethodNamesTheClusterScheduler() {
    // No JobSchedulerService in the context.
    context = new AnnotationConfigApplicationContext();
    // LocalJobs has no cluster method, so nothing needs the job scheduler service.
    context.register(KernelSchedulingConfiguration.class, SchedulingConfiguration.class, LocalJobs.class);

    // ...so a host that schedules plain Spring tasks must start.
    context.refresh();
    context.close();

    // A @Scheduled method naming the cluster scheduler fails the start without it.
    context = new AnnotationConfigApplicationContext();
    context.register(KernelSchedulingConfiguration.class, SchedulingConfiguration.class, Jobs.class);

    // The failure surfaces wrapped in Spring's own exceptions, so only the root cause is checked.
    Exception refresh = assertThrows(Exception.class, context::refresh);
    assertTrue(rootCause(refresh) instanceof IllegalStateException, String.valueOf(rootCause(refresh)));
    assertTrue(ClusterTaskScheduler.TASKS.isEmpty());
  }

  private static Throwable rootCause(Throwable e) {
    // Follows getCause down to the innermost throwable.
    for (Throwable cause = e; ; cause = cause.getCause()) {
      if (cause.getCause() == null) {
        return cause;
      }
    }
  }

  @Test
  void aFailedRunIsReportedAndNotFiredAgainAtOnce() {
    // A failing run is logged and rethrown without an immediate refire.
    Logger jobLogger = (Logger) LoggerFactory.getLogger(ClusterTaskJob.class);
    ListAppender<ILoggingEvent> failures = new ListAppender<>();
    failures.start();
    jobLogger.addAppender(failures);
    try {
      // Quartz must never run two instances of the job at once.
      assertTrue(ClusterTaskJob.class.isAnnotationPresent(DisallowConcurrentExecution.class));

      // Put straight into TASKS, as if a context had registered a method that throws.
      ClusterTaskScheduler.TASKS.put(DAILY, () -> {
        throw new IllegalStateException("failed");
      });

      JobExecutionException e = assertThrows(JobExecutionException.class,
                                             () -> new ClusterTaskJob().execute(jobContext(DAILY, new JobDataMap(), mock(Scheduler.class))));
      // False keeps Quartz from running the failed job again at once.
      assertFalse(e.refireImmediately());
      assertTrue(e.getCause() instanceof IllegalStateException);
      // The failure is logged with the task's name and the exception.
      assertTrue(failures.list.stream().anyMatch(event -> event.getLevel() == Level.ERROR
        && event.getFormattedMessage().contains(DAILY)
        && event.getThrowableProxy() != null), String.valueOf(failures.list));
    } finally {
      // Detached so the shared logger keeps no test appender after this test.
      jobLogger.detachAppender(failures);
    }
  }

  @Test
  void aCronWithItsOwnZoneAndAOneTimeTaskAreRefused() {
    // A @Scheduled(zone = ...) overrides the node's zone; Quartz would silently use the node's.
    context = new AnnotationConfigApplicationContext();
    context.registerBean(JobSchedulerService.class, () -> mock(JobSchedulerService.class));
    context.register(KernelSchedulingConfiguration.class, SchedulingConfiguration.class, ZonedJobs.class);

    Exception refresh = assertThrows(Exception.class, context::refresh);
    assertTrue(rootCause(refresh) instanceof IllegalArgumentException, String.valueOf(rootCause(refresh)));

    // Nothing was registered on the way to the error.
    assertTrue(ClusterTaskScheduler.TASKS.isEmpty());

    // A one-time task is not supported either.
    ClusterTaskScheduler scheduler = new ClusterTaskScheduler(() -> mock(JobSchedulerService.class));
    // A task given a single Instant has no cluster form and is refused.
    assertThrows(UnsupportedOperationException.class, () -> scheduler.schedule(() -> { }, Instant.now()));
  }

  @Test
  void aMethodRegisteredTwiceUnderOneNameIsRefused() {
    // The first registration under a name is kept.
    ClusterTaskScheduler scheduler = new ClusterTaskScheduler(() -> mock(JobSchedulerService.class));
    NamedTask first = new NamedTask();

    scheduler.scheduleAtFixedRate(first, Duration.ofMinutes(1));
    assertThrows(IllegalStateException.class, () -> scheduler.scheduleAtFixedRate(new NamedTask(), Duration.ofMinutes(1)));

    // Identity check: the first instance must still be the one stored, not replaced by the second.
    assertTrue(ClusterTaskScheduler.TASKS.get(NamedTask.NAME) == first);
  }

  @Test
  void aJobAnotherNodeStoredAtTheSameTimeFailsTheStartSayingSo() throws Exception {
    // The store refuses the job because another node stored it at the same time.
    JobSchedulerService jobSchedulerService = mock(JobSchedulerService.class);
    // The already-exists error is only the cause of the SchedulerException, so the message depends
    // on looking through the cause.
    doThrow(new SchedulerException("store", new ObjectAlreadyExistsException("job " + DAILY)))
        .when(jobSchedulerService)
        .addCronJob(any(), any(), any());

    // The start fails, telling the operator to restart this node.
    Exception start = assertThrows(Exception.class, () -> start(jobSchedulerService));
    IllegalStateException registration = registrationFailure(start);
    assertTrue(registration.getMessage().contains(DAILY), registration.getMessage());
    assertTrue(registration.getMessage().contains("another node of the cluster registered it at the same time"),
               registration.getMessage());
    assertTrue(registration.getMessage().contains("Restart this node"), registration.getMessage());

    // The method that failed to register is not left behind.
    assertFalse(ClusterTaskScheduler.TASKS.containsKey(DAILY));
  }

  @Test
  void anyOtherFailureToStoreAJobFailsTheStartWithoutNamingAnotherNode() throws Exception {
    JobSchedulerService jobSchedulerService = mock(JobSchedulerService.class);
    // A SchedulerException with no already-exists cause gets the generic message only.
    doThrow(new SchedulerException("store unavailable"))
        .when(jobSchedulerService)
        .addCronJob(any(), any(), any());

    IllegalStateException registration = registrationFailure(assertThrows(Exception.class, () -> start(jobSchedulerService)));

    // Exact equality proves nothing about another node or a restart is added.
    assertEquals("Cannot register the scheduled method " + DAILY, registration.getMessage());
    assertFalse(ClusterTaskScheduler.TASKS.containsKey(DAILY));
  }

  private static IllegalStateException registrationFailure(Throwable e) {
    // Spring wraps the failure, so the whole chain is searched for the registration message by its
    // prefix.
    for (Throwable cause = e; cause != null; cause = cause.getCause()) {
      if (cause instanceof IllegalStateException registration
          && registration.getMessage() != null
          && registration.getMessage().startsWith("Cannot register the scheduled method")) {
        return registration;
      }
    }
    // Carries the original exception as cause so the test report shows the real chain.
    throw new AssertionError("No registration failure in " + e, e);
  }

  @Test
  void aConvertedCronIsValidForQuartzAndFiresWhenSpringWould() throws Exception {
    // The conversion must not merely be syntactically Quartz's: the same digits must keep
    // firing at the same times.
    ZoneId zone = ZoneId.systemDefault();
    // Covers the weekday cases where Spring and Quartz numbering differ, including 0 and 7 as
    // Sunday, ranges that wrap or run from Sunday to Sunday, steps, lists, '#' and 'L', and
    // macros.
    List<String> expressions = List.of(
        "0 15 5 * * 1",           // Spring's 1 is Monday, Quartz's is Sunday
        "0 0 9 * * 1-5",
        "0 0 9 * * 0",            // Spring also takes 0 as Sunday
        "0 0 9 * * 7",
        "0 0 9 * * 5-7",
        "0 0 9 * * 7-3",
        "0 0 9 * * 7-7",
        "0 0 9 * * 0-3",
        "0 0 9 * * SUN-WED",
        "0 0 9 * * SUN-SAT/2",
        "0 0 9 * * SUN-SUN",
        "0 0 9 * * 7/2",
        "0 0 9 * * SUN/2",
        "0 0 9 * * */2",
        "0 0 9 * * 1/3",
        "0 0 9 * * MON/2",
        "0 0 9 * * 1,3,SAT",
        "0 0 9 ? * 5#2",
        "0 0 9 ? * FRI#2",
        "0 0 9 * * 5L",
        "@yearly", "@annually", "@monthly", "@weekly", "@daily", "@midnight", "@hourly",
        "0 15 5 * * *", "0 15 5 ? * *", "0 15 23 ? * *", "0 0 9 * * MON-FRI",
        "0 0 1 1 * ?", "15 */2 * * * ?", "0 */5 * * * *", "0 * * * * ?");

    for (String expression : expressions) {
      String quartzExpression = ClusterTaskScheduler.toQuartzCron(expression);

      // Quartz's own parser accepts it
      assertTrue(CronExpression.isValidExpression(quartzExpression), quartzExpression);

      CronExpression quartz = new CronExpression(quartzExpression);
      // Quartz is given the same zone as the Spring times, so both agree across daylight-saving
      // changes.
      quartz.setTimeZone(TimeZone.getTimeZone(zone));
      org.springframework.scheduling.support.CronExpression spring =
          org.springframework.scheduling.support.CronExpression.parse(expression);

      // Walk both forward and compare the next ten firing times.
      ZonedDateTime springTime = ZonedDateTime.of(2026, 1, 1, 0, 0, 0, 0, zone);
      // Both walks start from the same instant.
      Date quartzTime = Date.from(springTime.toInstant());
      // Ten firings catch a mapping that lands on the right day once but drifts later, such as a
      // weekday off by one.
      for (int i = 0; i < 10; i++) {
        springTime = spring.next(springTime);
        // Each step asks for the next time strictly after the previous one, like spring.next.
        quartzTime = quartz.getNextValidTimeAfter(quartzTime);
        // compared as instants
        assertEquals(springTime.toInstant(), quartzTime.toInstant(), expression);
      }
    }
  }

  @Test
  void aCronQuartzRejectsIsRefusedNamingItsMethod() {
    // A step Spring accepts but Quartz rejects.
    context = new AnnotationConfigApplicationContext();
    context.registerBean(JobSchedulerService.class, () -> mock(JobSchedulerService.class));
    context.register(KernelSchedulingConfiguration.class, SchedulingConfiguration.class, InvalidJobs.class);

    Exception refresh = assertThrows(Exception.class, context::refresh);
    Throwable cause = rootCause(refresh);
    assertTrue(cause instanceof IllegalArgumentException, String.valueOf(cause));
    // ...and naming WHICH method
    assertTrue(cause.getMessage().contains(InvalidJobs.class.getName() + ".everyNinetySeconds"), cause.getMessage());
    assertTrue(ClusterTaskScheduler.TASKS.isEmpty());
  }

  @Test
  void aCronQuartzCannotWriteIsRefusedNamingItsMethod() {
    // A day of the month together with a weekday cannot be written for Quartz.
    context = new AnnotationConfigApplicationContext();
    context.registerBean(JobSchedulerService.class, () -> mock(JobSchedulerService.class));
    context.register(KernelSchedulingConfiguration.class, SchedulingConfiguration.class, BothDaysJobs.class);

    Exception refresh = assertThrows(Exception.class, context::refresh);
    Throwable cause = rootCause(refresh);
    assertTrue(cause instanceof IllegalArgumentException, String.valueOf(cause));
    assertTrue(cause.getMessage().contains(BothDaysJobs.class.getName() + ".firstMondays"), cause.getMessage());
    assertTrue(ClusterTaskScheduler.TASKS.isEmpty());
  }

  @Test
  void springBootKeepsItsSchedulerAndItsTaskExecutor() {
    start(mock(JobSchedulerService.class));

    // The application task executor is still defined alongside the cluster scheduler.
    assertTrue(this.context.getBean(TaskExecutionAutoConfiguration.APPLICATION_TASK_EXECUTOR_BEAN_NAME) instanceof Executor);
    // The cluster scheduler is not a bean of the context.
    assertEquals(0, this.context.getBeansOfType(ClusterTaskScheduler.class).size());

    // Spring Boot's scheduler keeps the pool size set by the property.
    ThreadPoolTaskScheduler taskScheduler = this.context.getBean("taskScheduler", ThreadPoolTaskScheduler.class);
    // The core pool size matches the spring.task.scheduling.pool.size property, which is 5 here.
    assertEquals(POOL_SIZE, taskScheduler.getScheduledThreadPoolExecutor().getCorePoolSize());
  }

  private Jobs start(JobSchedulerService jobSchedulerService) {
    this.context = new AnnotationConfigApplicationContext();
    // This context has no properties file, so the pool size is given here.
    this.context.getEnvironment().getPropertySources()
                .addFirst(new MapPropertySource("test", Map.of("spring.task.scheduling.pool.size", POOL_SIZE)));
    // The given mock is the JobSchedulerService the context uses, so tests can verify calls on it
    // or make it throw.
    this.context.registerBean(JobSchedulerService.class, () -> jobSchedulerService);
    this.context.register(KernelSchedulingConfiguration.class, SchedulingConfiguration.class, Jobs.class);
    // Refresh registers the cluster jobs through the service and starts the local method.
    this.context.refresh();
    return this.context.getBean(Jobs.class);
  }

  /** The context Quartz would have handed the job. */
  private static JobExecutionContext jobContext(String task, JobDataMap triggerData, Scheduler scheduler) {
    JobExecutionContext jobContext = mock(JobExecutionContext.class);
    JobDetail jobDetail = mock(JobDetail.class);
    Trigger trigger = mock(Trigger.class);
    // The task name is only in the merged map, not in the trigger's.
    JobDataMap merged = new JobDataMap(triggerData);
    merged.put("task", task);
    when(jobContext.getMergedJobDataMap()).thenReturn(merged);
    when(jobContext.getJobDetail()).thenReturn(jobDetail);
    // The job key's group is what a retry trigger is expected to target.
    when(jobDetail.getKey()).thenReturn(new JobKey(task, "portal:runtime"));
    when(jobContext.getTrigger()).thenReturn(trigger);
    when(trigger.getJobDataMap()).thenReturn(triggerData);
    when(jobContext.getScheduler()).thenReturn(scheduler);
    return jobContext;
  }

  @Configuration
  @EnableScheduling
  @ImportAutoConfiguration({ TaskExecutionAutoConfiguration.class, TaskSchedulingAutoConfiguration.class })
  static class SchedulingConfiguration {
  }

  static class Jobs {

    final AtomicInteger           dailyRuns = new AtomicInteger();

    final CountDownLatch          local     = new CountDownLatch(1);

    final AtomicReference<String> localThread = new AtomicReference<>();

    /**
     * A '*' day-of-month next to a '*' weekday converts to '?' for Quartz.
     */
    @Scheduled(cron = "0 15 5 * * *", scheduler = "clusterScheduler")
    public void daily() {
      dailyRuns.incrementAndGet();
    }

    /**
     * With a one-hour repeat, this method never fires during the test.
     */
    @Scheduled(fixedRate = 1, timeUnit = TimeUnit.HOURS, scheduler = "clusterScheduler")
    public void hourly() {
    }

    @Scheduled(fixedDelay = 2, timeUnit = TimeUnit.HOURS, scheduler = "clusterScheduler")
    public void twoHourly() {
    }

    /**
     * A 50 ms delay trips the latch well within the 10 second wait.
     */
    @Scheduled(fixedDelay = 50)
    public void local() {
      // Keeps the thread of the first run only.
      localThread.compareAndSet(null, Thread.currentThread().getName());
      local.countDown();
    }
  }

  static class LocalJobs {
    /**
     * The only kind of method in this class; it names no scheduler.
     */
    @Scheduled(fixedDelay = 60000)
    public void local() {
    }
  }

  // A cron with its own zone.
  static class ZonedJobs {
    /**
     * The zone would make this cron fire at a time the node's zone does not give, so registration
     * refuses it.
     */
    @Scheduled(cron = "0 15 5 * * *", zone = "Pacific/Auckland", scheduler = "clusterScheduler")
    public void zoned() {
    }
  }

  /** A cron Quartz rejects: a step of 90 seconds. */
  static class InvalidJobs {
    /**
     * A 90 second step exceeds the 0 to 59 seconds range that Quartz allows.
     */
    @Scheduled(cron = "*/90 * * * * *", scheduler = "clusterScheduler")
    public void everyNinetySeconds() {
    }
  }

  /** A cron with both a day of the month and a weekday. */
  static class BothDaysJobs {
    /**
     * Day-of-month 1 together with MON has no Quartz form, since Quartz needs '?' in one of the
     * two.
     */
    @Scheduled(cron = "0 0 9 1 * MON", scheduler = "clusterScheduler")
    public void firstMondays() {
    }
  }

  /** A task addressed to the cluster scheduler and named by its toString. */
  static class NamedTask implements SchedulingAwareRunnable {

    /**
     * The key the task is stored under in TASKS, taken from toString.
     */
    static final String NAME = "io.melbetro.Example.run";

    @Override
    public void run() {
    }

    @Override
    public String getQualifier() {
      // Matches the qualifier the cluster scheduler accepts.
      return "clusterScheduler";
    }

    @Override
    public String toString() {
      return NAME;
    }
  }
}
