/*
 * Counts portal accesses per owner and per clock hour in a FIFO cache and persists the totals
 * through Hibernate. logPortalAccess finds or creates the cached record keyed by owner plus an
 * hour suffix and bumps its counters. updateTime recomputes the hour and queues leftover records
 * in logsToSave_, which savePrevTimeSlotMonitorData writes; saveMonitorData and cache expiry write
 * directly. Each save merges into a stored row with the same id, so flushes within one hour
 * accumulate rather than overwrite.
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

public class PortalActivitiesLogPlugin extends BaseComponentPlugin implements CacheListener{	
	
	private FIFOExoCache portalActivitiesLogCache_ ; // in memory monitor data
	/**
	 * Previous-hour records awaiting a save; every access to it synchronizes on the list.
	 */
	private List<Object> logsToSave_ = new LinkedList<Object>();	
	private int currentTimeIndex_;
	private Date currentTimeSlot_;
	private HibernateService hservice_;
	private CacheService cservice_;
	private String uniqueId_;
	
	public PortalActivitiesLogPlugin(HibernateService hservice, CacheService cservice) throws Exception {
		this.hservice_ = hservice;
		this.cservice_ = cservice;
		portalActivitiesLogCache_ = (FIFOExoCache)cservice_.getCacheInstance("PortalActivitiesLogCache");
		// Registered before updateTime so onExpire can persist any record the cache expires.
		portalActivitiesLogCache_.addCacheListener(this);
		updateTime();
  }
	
	public void updateTime() throws Exception {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.MINUTE,0);				
		calendar.set(Calendar.MILLISECOND,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		currentTimeSlot_ = calendar.getTime();
		currentTimeIndex_ = calendar.get(Calendar.HOUR_OF_DAY);
		// Rounded down to the hour, 09:20:45 on the 12th of June gives slot 09:00:00, index 9 and
		// suffix "/<year>-6-12/9"; MONTH counts from 0, hence the +1.
		uniqueId_  = "/" + String.valueOf(calendar.get(Calendar.YEAR)) + "-" + String.valueOf((calendar.get(Calendar.MONTH)+1)) + "-" + String.valueOf(calendar.get(Calendar.DATE))+"/"+String.valueOf(currentTimeIndex_) ;
		// Cached records belong to the closing hour; moving them out lets new accesses build
		// records under the new suffix.
		if(!portalActivitiesLogCache_.isEmpty()) {
			synchronized (logsToSave_) {
				logsToSave_.addAll(portalActivitiesLogCache_.removeCachedObjects());
			}
		}
	} 	
	
	public int getCurrentTimeIndex() {
		return currentTimeIndex_;
	}
	
  public void logPortalAccess(String portalId, String portalOwner, long  exeTime, boolean error)  {		  
		getOrCreatePortalLogData(portalId, portalOwner, exeTime, error);
  }

	/**
	 * Keyed by portalOwner, not portalId: all portals of one owner in one hour share a record,
	 * whose portalId is the one logged first. Synchronized so concurrent first accesses cannot
	 * create two records; exceptions are printed and swallowed.
	 */
	private synchronized void getOrCreatePortalLogData(String portalId, String portalOwner, long  exeTime, boolean error) {
		try {
			PortalLogData impl = (PortalLogData)portalActivitiesLogCache_.get(portalOwner + uniqueId_);			
			if(impl == null) {
				impl = new PortalLogData();
			  impl.logPortalAccess(portalOwner + uniqueId_, portalId , portalOwner, currentTimeSlot_, currentTimeIndex_ , exeTime, error );
			  portalActivitiesLogCache_.put(portalOwner + uniqueId_, impl);			  
			} else {				
				impl.updatePortalAccess(exeTime,error);				
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}	

	/**
	 * Loads the stored row by the owner-and-hour id; when none exists the in-memory object is
	 * saved, otherwise its counters are added in, e.g. 10 stored plus 4 new makes 14.
	 */
	public synchronized void savePortalLogData(PortalLogData data) throws Exception {
	  Session session = hservice_.openSession();	  
	  PortalLogData impl = (PortalLogData)session.get(PortalLogData.class, data.getId());	 
	  if(impl == null) {
	  	impl = data;
	  	session.save(impl);
	  } else {
	  	impl.merge(data);
	  	session.update(impl);
	  }
	  session.flush();
	}
	
	public PageList getPortalLogDatas(Query q) throws Exception {
	  ObjectQuery oq = new ObjectQuery( PortalLogData.class ) ;
	  oq.addGT("timeSlot", q.getFromTimeSlot());
	  oq.addLT("timeSlot", q.getToTimeSlot());
	  oq.addGT("accessCounter", q.getCounter());
	  String componentId = q.getComponentId();
	  // The owner filter is added only for a non-empty componentId.
	  if(!componentId.equals("") || componentId.length() > 0) {
	  	oq.addLIKE("portalOwner", componentId);
	  }		
	  if(q.getOrder() != "" && q.getOrder().equals("Desc")) {
	  	oq.setDescOrderBy("timeSlot");
	  } else if(q.getOrder() != "" && q.getOrder().equals("Asc")) {
	  	oq.setAscOrderBy("timeSlot");
	  }		    
	  return new DBObjectPageList(hservice_, oq) ;
	}
	
	/**
	 * Sums the counters per portalOwner, one row per owner, matching the owner-based cache key.
	 */
	public List getPortalLogChartDatas(Query q) throws Exception {
	  ObjectQuery oq = new ObjectQuery( PortalLogData.class ) ;
	  oq.addSelect("portalOwner");
	  oq.addSUM("accessCounter");
	  oq.addSUM("errorCounter");
	  oq.addSUM("summaryAccessTime");
	  // most24 spans the past day up to now; setting DATE one lower relies on the lenient
	  // calendar, so on the 1st it rolls back into the previous month. overall takes every slot
	  // before now; other modes use the query's range.
	  if(q.getMostAccess() != "" && q.getMostAccess().equals("most24")){
			GregorianCalendar calendar = new GregorianCalendar();   
			oq.addLT("timeSlot", calendar.getTime());
			int dateBefore = calendar.get(Calendar.DATE) - 1;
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
	  	oq.addLIKE("portalOwner", componentId);
	  }		
	  oq.setGroupBy("portalOwner");
	  String groupQuery = oq.getHibernateGroupByQuery();
    Session session = hservice_.openSession();       
		// The appended clause uses the alias o from the generated query and lists owners with the
		// most accesses first.
		if(q.getMostAccess() != "") {
			groupQuery += " order by sum(o.accessCounter) desc ";
		}
		return session.createQuery(groupQuery).list();
	}
	
	
	public void saveMonitorData() throws Exception {
  	// Empties the cache before saving, so accesses logged meanwhile start new records that a later
  	// save merges into the same rows.
  	List cacheObjectList = portalActivitiesLogCache_.removeCachedObjects();
  	for(int i=0; i < cacheObjectList.size(); i++) {
  		PortalLogData data = (PortalLogData)cacheObjectList.get(i);
  		savePortalLogData(data);
  	}
	}

  public void savePrevTimeSlotMonitorData() throws Exception {
  	// Unsynchronized quick exit; a record queued right after this check waits for the next call.
  	if(logsToSave_.size() == 0) //Nothing to do
  		return;
  	List<Object> list = null;
  	// Snapshot and clear under the lock, then write outside it, so updateTime is not held up by
  	// database work.
  	synchronized(logsToSave_) {
  		list = new ArrayList<Object>(logsToSave_);
  		logsToSave_.clear();
  	}
  	for(int i=0; i < list.size(); i++) {
  		PortalLogData data = (PortalLogData)list.get(i);
  		savePortalLogData(data);
  	}
  }
	
	/**
	 * Writes out a record the cache expires so its counts survive eviction.
	 */
	public void onExpire(ExoCache cache, Serializable key, Object value) throws Exception {
		PortalLogData data = (PortalLogData)value;
    savePortalLogData(data);
	}	
	
	public void onRemove(ExoCache cache, Serializable key, Object value) throws Exception {
	}
	
	public void onPut(ExoCache cache, Serializable key, Object value) throws Exception {        
	}
	
	public void onGet(ExoCache cache, Serializable key, Object value) throws Exception { 
	}
	
	public void onClearCache(ExoCache cache) throws Exception {
	}
}
