/*
 * Checks that a method on the cluster scheduler runs again when a second application context
 * starts on the same, still running JobSchedulerService, and that once both contexts are closed no
 * job of the cluster group is left in its scheduler.
 */
package io.melbetro.spring.kernel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.quartz.impl.matchers.GroupMatcher;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.welvelix.services.scheduler.JobSchedulerService;

import io.melbetro.spring.kernel.test.KernelTestSchedulingConfiguration;

class ClusterJobsRedeployTest {

  /**
   * Each start installs a fresh latch, so a count from the first context cannot satisfy the second
   * one's wait.
   */
  static final AtomicReference<CountDownLatch> RUN = new AtomicReference<>();

  @Test
  void aContextStartedAgainOnTheSameSchedulerRunsItsMethodAgainAndLeavesNoJob() throws Exception {
    JobSchedulerService jobSchedulerService = new JobSchedulerService();
    jobSchedulerService.start();
    try {
      for (int start = 0; start < 2; start++) {
        RUN.set(new CountDownLatch(1));
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
          // Both contexts share this one service instance, so jobs left behind by the first would
          // still sit in its scheduler.
          context.registerBean(JobSchedulerService.class, () -> jobSchedulerService);
          context.register(KernelTestSchedulingConfiguration.class, Jobs.class);
          context.refresh();
          // The method fires every 50 ms, so 10 seconds leaves ample room for one run; the try
          // block then closes the context before the next start.
          assertTrue(RUN.get().await(10, TimeUnit.SECONDS));
        }
      }
      // Checked only after both contexts are closed, when the group must be empty.
      assertTrue(jobSchedulerService.getScheduler().getJobKeys(GroupMatcher.jobGroupEquals(ClusterTaskScheduler.GROUP)).isEmpty());
    } finally {
      jobSchedulerService.stop();
    }
  }

  @Configuration
  @EnableScheduling
  static class Jobs {

    @Scheduled(fixedRate = 50, scheduler = ClusterTaskScheduler.QUALIFIER)
    public void tick() {
      RUN.get().countDown();
    }
  }
}
