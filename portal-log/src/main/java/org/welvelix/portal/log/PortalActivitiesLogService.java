/*
 * Forwards each log, query and save call for portals, pages and portlets to the plugin that owns
 * that kind of record. The plugins arrive through the three setters and each method dereferences
 * its plugin, so a call before the matching setter throws NullPointerException. The scheduler
 * service passed to the constructor is not stored.
 */
package org.welvelix.portal.log;

import java.util.List;

import org.welvelix.commons.utils.PageList;
import org.welvelix.services.scheduler.JobSchedulerService;

public class PortalActivitiesLogService {
	
	private PortletActivitiesLogPlugin portletPlugin_;	
	private PageActivitiesLogPlugin pagePlugin_;	
	private PortalActivitiesLogPlugin portalPlugin_;
  	
	public PortalActivitiesLogService(JobSchedulerService jsService) throws Exception{		
	}	
	
	/**
	 * Each setter replaces the plugin; the last one set handles all later calls.
	 */
	public void setPortletLogActivitiesPlugin(PortletActivitiesLogPlugin plugin) {
		portletPlugin_ = plugin;
	}
	
	public void setPageLogActivitiesPlugin(PageActivitiesLogPlugin plugin) {
		pagePlugin_ = plugin;
	}
	
	public void setPortalLogActivitiesPlugin(PortalActivitiesLogPlugin plugin) {
		portalPlugin_ = plugin;
	}
	
	public final void logPortletRender(String portletId, String portletAppId, long  exeTime, boolean error, String eventType)  {
		portletPlugin_.logPortletRender(portletId, portletAppId, exeTime, error, eventType);
	}
	
	public void logPortletAction(String portletId, String portletAppId, long  exeTime, boolean error, String eventType)  {
		portletPlugin_.logPortletAction(portletId, portletAppId, exeTime, error, eventType);
  }
	
  public void logPageAccess(String pageId, String pageOwner, long  exeTime, boolean error)  {
  	pagePlugin_.logPageAccess(pageId, pageOwner, exeTime, error);
  }
  
  public void logPortalAccess(String portalId, String portalOwner, long  exeTime, boolean error, boolean illegalAccess)  {
  	portalPlugin_.logPortalAccess(portalId, portalOwner, exeTime, error);
  }
  
	public PageList getPortletLogDatas(Query queryData) throws Exception {
		return portletPlugin_.getPortletLogDatas(queryData);
	}
	
	public final void savePortletLogData(PortletLogData data) throws Exception {
		portletPlugin_.savePortletLogData(data);
	}
	
	public List getPortletLogChartDatas(Query queryData) throws Exception {
		return portletPlugin_.getPortletLogChartDatas(queryData);
	}
	
	public PageList getPageLogDatas(Query queryData) throws Exception {
		return pagePlugin_.getPageLogDatas(queryData);
	}
	
	public List getPageLogChartDatas(Query queryData) throws Exception {
		return pagePlugin_.getPageLogChartDatas(queryData);
	}
	
	public void savePageLogData(PageLogData data) throws Exception {
		pagePlugin_.savePageLogData(data);
	}
	
	public PageList getPortalLogDatas(Query queryData) throws Exception {
		return portalPlugin_.getPortalLogDatas(queryData);
	}
	
	public List getPortalLogChartDatas(Query queryData) throws Exception {
		return portalPlugin_.getPortalLogChartDatas( queryData);
	}
	
	public void savePortalLogData(PortalLogData data) throws Exception {
		portalPlugin_.savePortalLogData(data);
	}
	
	/**
	 * Flushes the cached counters of all three plugins, portal first, then page and portlet.
	 */
	public void saveMonitorData() throws Exception {
	  portalPlugin_.saveMonitorData();
	  pagePlugin_.saveMonitorData();
	  portletPlugin_.saveMonitorData();
	}

	/**
	 * All three plugins switch to the new hour before any saves, so accesses logged while old-hour
	 * records are written already land in new-hour records; the queued records are then saved
	 * plugin by plugin.
	 */
	public void updateTimeSlot() throws Exception {
		portalPlugin_.updateTime();
		pagePlugin_.updateTime();
		portletPlugin_.updateTime();
		portalPlugin_.savePrevTimeSlotMonitorData();
		pagePlugin_.savePrevTimeSlotMonitorData();
		portletPlugin_.savePrevTimeSlotMonitorData();
	}
}
