/*
 * Scheduler job whose execute method does nothing when it runs.
 */
package org.welvelix.portal.log;

import org.welvelix.services.scheduler.BaseJob;
import org.welvelix.services.scheduler.JobContext;

public class PeriodicComputeTimeSlotJob extends BaseJob {

	public void execute(JobContext context) throws Exception {
	}
}
