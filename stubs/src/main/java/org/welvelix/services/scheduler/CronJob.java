/*
 * Stand-in for the maker's scheduler: a component plugin that declares a job and its cron
 * expression, read from the properties-param "cronjob.info" (jobName, groupName, job, expression).
 */
package org.welvelix.services.scheduler;

import java.util.Properties;

import org.welvelix.container.component.BaseComponentPlugin;
import org.welvelix.container.xml.InitParams;

public class CronJob extends BaseComponentPlugin {

  private final JobInfo jobInfo;

  private final String expression;

  public CronJob(InitParams params) throws ClassNotFoundException {
    Properties info = params.getPropertiesParam("cronjob.info").getProperties();
    jobInfo = new JobInfo(info.getProperty("jobName"),
                          info.getProperty("groupName"),
                          Thread.currentThread().getContextClassLoader().loadClass(info.getProperty("job")));
    expression = info.getProperty("expression");
  }

  public JobInfo getJobInfo() {
    return jobInfo;
  }

  public String getExpression() {
    return expression;
  }
}
