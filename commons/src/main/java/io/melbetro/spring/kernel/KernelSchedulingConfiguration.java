package io.melbetro.spring.kernel;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.annotation.SchedulingConfigurer;
import org.springframework.scheduling.config.ScheduledTaskRegistrar;
import org.springframework.scheduling.config.TaskSchedulerRouter;
import org.welvelix.services.scheduler.JobSchedulerService;

/**
 * Sends the methods annotated {@code @Scheduled(scheduler = "clusterScheduler")} to the
 * {@link ClusterTaskScheduler}; every other scheduled method keeps its own scheduler, by default
 * Spring Boot's. The kernel's JobSchedulerService is needed only once a method names the cluster
 * scheduler. The router of the schedulers is destroyed with the context.
 */
@Configuration
public class KernelSchedulingConfiguration implements SchedulingConfigurer, DisposableBean {

  private final ObjectProvider<JobSchedulerService> jobSchedulerService;

  private final BeanFactory beanFactory;

  private TaskSchedulerRouter router;

  public KernelSchedulingConfiguration(ObjectProvider<JobSchedulerService> jobSchedulerService, BeanFactory beanFactory) {
    this.jobSchedulerService = jobSchedulerService;
    this.beanFactory = beanFactory;
  }

  @Override
  public void configureTasks(ScheduledTaskRegistrar registrar) {
    ClusterTaskScheduler clusterScheduler = new ClusterTaskScheduler(() -> {
      JobSchedulerService service = jobSchedulerService.getIfAvailable();
      if (service == null) {
        throw new IllegalStateException("A method names the scheduler " + ClusterTaskScheduler.QUALIFIER
            + " but no JobSchedulerService is available");
      }
      return service;
    });
    router = new TaskSchedulerRouter() {
      @Override
      protected TaskScheduler determineQualifiedScheduler(String qualifier) {
        return ClusterTaskScheduler.QUALIFIER.equals(qualifier) ? clusterScheduler : super.determineQualifiedScheduler(qualifier);
      }
    };
    router.setBeanFactory(beanFactory);
    registrar.setTaskScheduler(router);
  }

  @Override
  public void destroy() {
    if (router != null) {
      router.destroy();
    }
  }
}
