/*
 * Scheduler job that moves both log services to the current hour slot by calling updateTimeSlot on
 * the portal activity service, then on the user activity service.
 */
package org.welvelix.portal.log;

import org.welvelix.container.PortalContainer;
import org.welvelix.services.scheduler.BaseJob;
import org.welvelix.services.scheduler.JobContext;

public class PeriodicTimeSlotJob extends BaseJob {

	public void execute(JobContext context) throws Exception {
		PortalContainer container = PortalContainer.getInstance();		
		PortalActivitiesLogService portalLogService = container.getComponentInstanceOfType(PortalActivitiesLogService.class);
		portalLogService.updateTimeSlot();		
		UserActivitiesLogService userLogService = container.getComponentInstanceOfType(UserActivitiesLogService.class);
		userLogService.updateTimeSlot();
	}
}
