package org.welvelix.portal.log;

import org.welvelix.container.PortalContainer;
import org.welvelix.services.scheduler.BaseJob;
import org.welvelix.services.scheduler.JobContext;

public class PeriodicSaveLogDataJob extends BaseJob {

	public void execute(JobContext context) throws Exception {

		PortalContainer pcontainer = PortalContainer.getInstance();		
		PortalActivitiesLogService paservice = (PortalActivitiesLogService)pcontainer.getComponentInstanceOfType(PortalActivitiesLogService.class);
		paservice.saveMonitorData();		
				
		UserActivitiesLogService puaservice = (UserActivitiesLogService)pcontainer.getComponentInstanceOfType(UserActivitiesLogService.class);
		puaservice.saveMonitorData();
	}
}
