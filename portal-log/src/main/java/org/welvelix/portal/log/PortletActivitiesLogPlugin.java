/*
 * Counts portlet renders and actions in memory per portlet and per hour, and moves those counts
 * into database rows. Counts are written when the hour changes, on an explicit flush, or when the
 * cache evicts an entry. updateTime must run at each hour change: it resets the slot fields and
 * queues the old entries for savePrevTimeSlotMonitorData. Every save merges into an existing row
 * with the same id, so an entry saved in several parts still adds up to one row. Two query methods
 * read the rows back, one as pages and one as per-portlet sums for charts.
 */
package org.welvelix.portal.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.welvelix.commons.utils.PageList;
import org.welvelix.container.component.BaseComponentPlugin;
import org.welvelix.services.cache.CacheListener;
import org.welvelix.services.cache.CacheService;
import org.welvelix.services.cache.ExoCache;
import org.welvelix.services.cache.FIFOExoCache;
import org.welvelix.services.database.DBObjectPageList;
import org.welvelix.services.database.HibernateService;
import org.welvelix.services.database.ObjectQuery;
import org.hibernate.Session;

public class PortletActivitiesLogPlugin extends BaseComponentPlugin implements CacheListener{
	
	/**
	 * Live entries keyed by portletId + uniqueId_; this plugin listens to it so that entries the
	 * cache drops are saved in onExpire.
	 */
	private FIFOExoCache portletActivitiesLogCache_ ; // in memory monitor data
	/**
	 * Old-slot entries waiting for savePrevTimeSlotMonitorData; every access to the contents locks
	 * the list itself.
	 */
	private List<Object> logsToSave_ = new LinkedList<Object>();
	private int currentTimeIndex_;
	private Date currentTimeSlot_;
	private String uniqueId_;
	private HibernateService hservice_;
	private CacheService cservice_;
	
	public PortletActivitiesLogPlugin(HibernateService hservice, CacheService cservice) throws Exception {
		this.hservice_ = hservice;
		this.cservice_ = cservice;
		// The cache service must return a FIFOExoCache for this name, otherwise the cast throws
		// and construction fails.
		portletActivitiesLogCache_ = (FIFOExoCache)cservice_.getCacheInstance("PortletActivitiesLogCache");
		portletActivitiesLogCache_.addCacheListener(this);
		// Runs last, so the slot fields are set before any access can be logged.
		updateTime();		
  }

	/**
	 * Truncates the current time to the start of its hour and derives the slot, the hour index and
	 * the key suffix from it.
	 */
	public void updateTime() throws Exception {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.MINUTE,0);				
		calendar.set(Calendar.MILLISECOND,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		currentTimeSlot_ = calendar.getTime();
		currentTimeIndex_ = calendar.get(Calendar.HOUR_OF_DAY) ;		
		// Calendar months start at 0, hence the +1; no part is zero-padded, so hour 9 gives a
		// suffix ending in /9.
		uniqueId_  = "/" + String.valueOf(calendar.get(Calendar.YEAR)) + "-" + String.valueOf((calendar.get(Calendar.MONTH)+1)) + "-" + String.valueOf(calendar.get(Calendar.DATE))+"/"+String.valueOf(currentTimeIndex_) ;
		// Moves the finished slot's entries out of the cache so that accesses from now on start
		// new keys; the old entries keep their own ids when saved.
		if(!portletActivitiesLogCache_.isEmpty()) {
			synchronized (logsToSave_) {
				logsToSave_.addAll(portletActivitiesLogCache_.removeCachedObjects());
			}			
		}
	}
	
	public int getCurrentTimeIndex() {
		return currentTimeIndex_;
	}
	
  /**
   * Renders and actions feed the same entry, so a portlet's row sums both kinds.
   */
  public void logPortletRender(String portletId, String portletAppId, long  exeTime, boolean error, String eventType)  {
		getOrCreatePortletLogData(portletId, portletAppId, exeTime, error);
  }

  public void logPortletAction(String portletId, String portletAppId, long  exeTime, boolean error, String eventType)  {
		getOrCreatePortletLogData(portletId, portletAppId, exeTime, error);
  }

	/**
	 * Synchronized so that two first accesses to the same key cannot both create an entry.
	 * Exceptions are printed and swallowed, so a logging failure never reaches the caller.
	 */
	private synchronized void getOrCreatePortletLogData(String portletId, String portletAppId, long  exeTime, boolean error) {		
		try {
			PortletLogData impl = (PortletLogData)portletActivitiesLogCache_.get(portletId + uniqueId_);			
			if(impl == null) {
				impl = new PortletLogData();
			  // portletAppId goes in as the owner argument, which the record stores as
			  // portletAppId.
			  impl.logPortletAccess(portletId + uniqueId_, portletId , portletAppId, currentTimeSlot_, currentTimeIndex_ , exeTime, error );
			  portletActivitiesLogCache_.put(portletId + uniqueId_, impl);			  
			} else {
				impl.updateLogAccess(exeTime,error);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}	

	/**
	 * Saves data as a new row if its id is not stored yet; otherwise adds its counters to the
	 * stored row, e.g. a stored 2 plus 1 becomes 3. The flush writes the change before returning.
	 */
	public synchronized void savePortletLogData(PortletLogData data) throws Exception {
	  Session session = hservice_.openSession();
	  PortletLogData obj = (PortletLogData)session.get(PortletLogData.class, data.getId());	 
	  if(obj == null) {
	  	obj = data;
	  	session.save(obj);
	  } else {
	  	obj.merge(data);
	  	session.update(obj);
	  }
	  session.flush();
	}
	
	public PageList getPortletLogDatas(Query q) throws Exception {
	  ObjectQuery oq = new ObjectQuery( PortletLogData.class ) ;
	  // Both bounds are strict, so a slot equal to either one is left out.
	  oq.addGT("timeSlot", q.getFromTimeSlot());
	  oq.addLT("timeSlot", q.getToTimeSlot());
	  oq.addGT("accessCounter", q.getCounter());
	  String componentId = q.getComponentId();
	  // Both tests mean a non-empty componentId; a null one throws here.
	  if(!componentId.equals("") || componentId.length() > 0) {
	  	oq.addLIKE("portletAppId", componentId);
	  }
	  // Any value other than "Desc" or "Asc" leaves the rows unordered.
	  if(q.getOrder() != "" && q.getOrder().equals("Desc")) {
	  	oq.setDescOrderBy("timeSlot");
	  } else if(q.getOrder() != "" && q.getOrder().equals("Asc")) {
	  	oq.setAscOrderBy("timeSlot");
	  }	    
	  return new DBObjectPageList(hservice_, oq) ;
	}
	
	public List getPortletLogChartDatas(Query q) throws Exception {
	  ObjectQuery oq = new ObjectQuery( PortletLogData.class ) ;
	  // Each result row is an Object[] of the portletId followed by the three sums, in the order
	  // added here.
	  oq.addSelect("portletId");
	  oq.addSUM("accessCounter");
	  oq.addSUM("accessErrorCounter");
	  oq.addSUM("summaryAccessTime");		
		
		// "most24" covers the last day up to now, "overall" everything before now, and any other
		// value the query's own bounds.
		if(q.getMostAccess() != "" && q.getMostAccess().equals("most24")){
			GregorianCalendar calendar = new GregorianCalendar();   
			oq.addLT("timeSlot", calendar.getTime());
			int dateBefore = calendar.get(Calendar.DATE) - 1;
			// GregorianCalendar is lenient, so on day 1 the value 0 rolls back to the last day of
			// the previous month.
			calendar.set(Calendar.DATE, dateBefore);		
			oq.addGT("timeSlot", calendar.getTime());
		} else if(q.getMostAccess() != "" && q.getMostAccess().equals("overall")) {
			GregorianCalendar calendar = new GregorianCalendar(); 
			oq.addLT("timeSlot", calendar.getTime());
		} else {
	  	oq.addGT("timeSlot", q.getFromTimeSlot());
	  	oq.addLT("timeSlot", q.getToTimeSlot());
	  }		
	  oq.addGT("accessCounter", q.getCounter());
	  String componentId = q.getComponentId();
	  if(!componentId.equals("") || componentId.length() > 0) {
	  	oq.addLIKE("portletAppId", componentId);
	  }		
	  oq.setGroupBy("portletId");		
	  String groupQuery = oq.getHibernateGroupByQuery();
		// Only when mostAccess isn't the default empty string are the rows sorted by total
		// accesses, highest first.
		if(q.getMostAccess() != "") {
			groupQuery += " order by sum(o.accessCounter) desc ";
		}
    Session session = hservice_.openSession();       	
		return session.createQuery(groupQuery).list();
	}
	
	
	/**
	 * Drains the whole cache and saves each entry. Accesses logged afterwards start a fresh entry,
	 * which is merged into the same row at the next save.
	 */
	public void saveMonitorData() throws Exception {
  	List cacheObjectList = portletActivitiesLogCache_.removeCachedObjects();
  	for(int i=0; i < cacheObjectList.size(); i++) {
  		PortletLogData data = (PortletLogData)cacheObjectList.get(i);
  		savePortletLogData(data);
  	}
	}	
  
  public void savePrevTimeSlotMonitorData() throws Exception {
  	// Quick exit without taking the lock; an entry added right after is picked up by the next
  	// call.
  	if(logsToSave_.size() == 0) //Nothing to do
  		return;
  	List<Object> list = null;
  	// The list is copied and cleared under the lock, and saved outside it, so updateTime can
  	// append while rows are written.
  	synchronized(logsToSave_) {
  		list = new ArrayList<Object>(logsToSave_);
  		logsToSave_.clear();
  	}
  	for(int i=0; i < list.size(); i++) {
  		PortletLogData data = (PortletLogData)list.get(i);
  		savePortletLogData(data);
  	}
  }
	
	/**
	 * Entries pushed out of the FIFO cache are stored at once, so their counts survive eviction.
	 */
	public void onExpire(ExoCache cache, Serializable key, Object value) throws Exception {
		PortletLogData data = (PortletLogData)value;
    savePortletLogData(data);
	}	
	
	/**
	 * Only expiry stores an entry here; the drain methods save what they remove themselves.
	 */
	public void onRemove(ExoCache cache, Serializable key, Object value) throws Exception {
	}
	
	public void onPut(ExoCache cache, Serializable key, Object value) throws Exception {        
	}
	
	public void onGet(ExoCache cache, Serializable key, Object value) throws Exception { 
	}
	
	public void onClearCache(ExoCache cache) throws Exception {
	}
}
