/*
 * Counts page accesses per page and per clock hour in a FIFO cache and persists the totals through
 * Hibernate. logPageAccess finds or creates the cached record keyed by page id plus an hour suffix
 * and bumps its counters. updateTime, run at construction and on each slot change, recomputes the
 * hour and queues leftover cached records in logsToSave_ for savePrevTimeSlotMonitorData. Every
 * save merges into any stored row with the same id, so repeated flushes within one hour add up.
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

public class PageActivitiesLogPlugin extends BaseComponentPlugin implements CacheListener{
	
	private FIFOExoCache pageActivitiesLogCache_ ; // in memory monitor data
	/**
	 * Records moved out of the cache when the hour changes, waiting to be written; guarded by
	 * synchronizing on the list itself.
	 */
	private List<Object> logsToSave_ = new LinkedList<Object>();
	private int currentTimeIndex_;
	private Date currentTimeSlot_;
	private String uniqueId_;
	private HibernateService hservice_;
	private CacheService cservice_;
	
	public PageActivitiesLogPlugin(HibernateService hservice, CacheService cservice) throws Exception {
		this.hservice_ = hservice;
		this.cservice_ = cservice;
		pageActivitiesLogCache_ = (FIFOExoCache)cservice_.getCacheInstance("PageActivitiesLogCache");
		pageActivitiesLogCache_.addCacheListener(this);
		updateTime();		
  }

	public void updateTime() throws Exception {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.set(Calendar.MINUTE,0);				
		calendar.set(Calendar.MILLISECOND,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		currentTimeSlot_ = calendar.getTime();
		currentTimeIndex_ = calendar.get(Calendar.HOUR_OF_DAY) ;		
		// Rounded down to the hour, 14:37:12 on the 5th of March gives slot 14:00:00, index 14 and
		// suffix "/<year>-3-5/14"; MONTH is zero-based, hence the +1.
		uniqueId_  = "/" + String.valueOf(calendar.get(Calendar.YEAR)) + "-" + String.valueOf((calendar.get(Calendar.MONTH)+1)) + "-" + String.valueOf(calendar.get(Calendar.DATE))+"/"+String.valueOf(currentTimeIndex_) ;
		// Cached records belong to the hour just closed; moving them out makes later accesses
		// start fresh records under the new suffix.
		if(!pageActivitiesLogCache_.isEmpty()) {
			synchronized (logsToSave_) {
				logsToSave_.addAll(pageActivitiesLogCache_.removeCachedObjects());
			}			
		}
	}
	
	public int getCurrentTimeIndex() {
		return currentTimeIndex_;
	}
	
  public void logPageAccess(String pageId, String pageOwner, long  exeTime, boolean error)  {		
		getOrCreatePageLogData(pageId, pageOwner, exeTime, error);
  }

	/**
	 * Synchronized on the plugin so two threads logging the same page in the same hour cannot both
	 * create a record and lose a count. Exceptions are printed and swallowed, so logging never
	 * fails the caller.
	 */
	private synchronized void getOrCreatePageLogData(String pageId, String pageOwner, long  exeTime, boolean error) {		
		try {
			PageLogData impl = (PageLogData)pageActivitiesLogCache_.get(pageId + uniqueId_);			
			if(impl == null) {
				impl = new PageLogData();
			  impl.logPageAccess(pageId + uniqueId_, pageId , pageOwner, currentTimeSlot_, currentTimeIndex_ , exeTime, error );
			  pageActivitiesLogCache_.put(pageId + uniqueId_, impl);			  
			} else {
				impl.updateLogAccess(exeTime,error);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}	

	/**
	 * Looks up the stored row by the page-and-hour id: absent, the in-memory object is saved;
	 * present, its counters are added in. Example: 5 hits flushed earlier plus 3 cached since
	 * leave accessCounter at 8.
	 */
	public synchronized void savePageLogData(PageLogData data) throws Exception {
	  Session session = hservice_.openSession();
	  PageLogData obj = (PageLogData)session.get(PageLogData.class, data.getId());	 
	  if(obj == null) {
	  	obj = data;
	  	session.save(obj);
	  } else {
	  	obj.merge(data);
	  	session.update(obj);
	  }
	  session.flush();
	}
	
	public PageList getPageLogDatas(Query q) throws Exception {
	  ObjectQuery oq = new ObjectQuery( PageLogData.class ) ;
	  oq.addGT("timeSlot", q.getFromTimeSlot());
	  oq.addLT("timeSlot", q.getToTimeSlot());
	  oq.addGT("accessCounter", q.getCounter());
	  String componentId = q.getComponentId();
	  if(!componentId.equals("") || componentId.length() > 0) {
	  	oq.addLIKE("pageOwner", componentId);
	  }
	  if(q.getOrder() != "" && q.getOrder().equals("Desc")) {
	  	oq.setDescOrderBy("timeSlot");
	  } else if(q.getOrder() != "" && q.getOrder().equals("Asc")) {
	  	oq.setAscOrderBy("timeSlot");
	  }	    
	  return new DBObjectPageList(hservice_, oq) ;
	}
	
	public List getPageLogChartDatas(Query q) throws Exception {
	  ObjectQuery oq = new ObjectQuery( PageLogData.class ) ;
	  oq.addSelect("pageId");
	  oq.addSUM("accessCounter");
	  oq.addSUM("accessErrorCounter");
	  oq.addSUM("summaryAccessTime");		
		
		// most24 spans the last day up to now; decrementing DATE relies on the lenient calendar,
		// so on the 1st it rolls to the previous month's last day. overall takes every slot before
		// now; other modes use the query's range.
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
	  	oq.addLIKE("pageOwner", componentId);
	  }		
	  oq.setGroupBy("pageId");		
	  String groupQuery = oq.getHibernateGroupByQuery();
		// The appended clause names the alias o, so it depends on the alias
		// getHibernateGroupByQuery writes; it puts the most accessed pages first.
		if(q.getMostAccess() != "") {
			groupQuery += " order by sum(o.accessCounter) desc ";
		}
    Session session = hservice_.openSession();       	
		return session.createQuery(groupQuery).list();
	}
	
	
	public void saveMonitorData() throws Exception {
  	List cacheObjectList = pageActivitiesLogCache_.removeCachedObjects();
  	for(int i=0; i < cacheObjectList.size(); i++) {
  		PageLogData data = (PageLogData)cacheObjectList.get(i);
  		savePageLogData(data);
  	}
	}	
  
  public void savePrevTimeSlotMonitorData() throws Exception {
  	if(logsToSave_.size() == 0) //Nothing to do
  		return;
  	List<Object> list = null;
  	// Copies and clears under the lock, then saves outside it, so updateTime can queue more
  	// records while database writes run.
  	synchronized(logsToSave_) {
  		list = new ArrayList<Object>(logsToSave_);
  		logsToSave_.clear();
  	}
  	for(int i=0; i < list.size(); i++) {
  		PageLogData data = (PageLogData)list.get(i);
  		savePageLogData(data);
  	}
  }
	
	/**
	 * Persists a record the cache expires so its counts are not lost.
	 */
	public void onExpire(ExoCache cache, Serializable key, Object value) throws Exception {
		PageLogData data = (PageLogData)value;
    savePageLogData(data);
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
