/*
 * Keeps per-session activity records in a FIFO cache and writes them to the database through
 * Hibernate, either when the cache expires an entry or when every cached entry is flushed at once.
 * logUserActivities and updateLogUserActivities create or advance the cached record for a session
 * id. saveUserActivitiesLogData is the single write path, inserting a new row or merging into the
 * stored one. getUserLogDatas and getUserLogChartDatas build ObjectQuery filters from a
 * UserLogQuery to page through rows or to fetch chart data.
 */
package org.welvelix.portal.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.welvelix.commons.utils.PageList;
import org.welvelix.container.component.BaseComponentPlugin;
import org.welvelix.faces.core.component.model.SelectItem;
import org.welvelix.services.cache.CacheListener;
import org.welvelix.services.cache.CacheService;
import org.welvelix.services.cache.ExoCache;
import org.welvelix.services.cache.FIFOExoCache;
import org.welvelix.services.database.DBObjectPageList;
import org.welvelix.services.database.HibernateService;
import org.welvelix.services.database.ObjectQuery;
import org.hibernate.Session;

public class UserActivitiesLogPlugin extends BaseComponentPlugin implements CacheListener {

  private FIFOExoCache userActivitiesLogCache_;
  private HibernateService hservice_;
  private CacheService cservice_;

  /**
   * The cache named "UserActivitiesLogCache" must be a FIFOExoCache or the cast throws
   * ClassCastException, and registering as listener is what lets onExpire persist evicted records.
   */
  public UserActivitiesLogPlugin(HibernateService hservice, CacheService cservice)
      throws Exception {
    hservice_ = hservice;
    cservice_ = cservice;
    userActivitiesLogCache_ = (FIFOExoCache) cservice_.getCacheInstance("UserActivitiesLogCache");
    userActivitiesLogCache_.addCacheListener(this);
  }

  //store userLog data in Cache
  public void logUserActivities(String sessionId, String userName, String portalOwner,
                                long startTime, String accessIp) {
    try {
      // A failure here is only printed, so callers never learn that the session was not cached.
      UserActivitiesLogData impl = new UserActivitiesLogData();
      impl.logUserActivities(sessionId, userName, portalOwner, startTime, accessIp);
      userActivitiesLogCache_.put(sessionId, impl);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // update accessCounter and time of each request
  public synchronized void updateLogUserActivities(String sessionId, long currentTime) {
    try {
      UserActivitiesLogData impl = (UserActivitiesLogData) userActivitiesLogCache_.get(sessionId);
      // A record created here has only its session id, counter and start time; user name, owner
      // and address stay unset.
      if (impl == null) { // session not yet in cache: start a new entry
        impl = new UserActivitiesLogData();
        impl.setSessionId(sessionId);
        impl.setAccessCounter(1);
        impl.setStartTime(currentTime);
        impl.update(currentTime);
        userActivitiesLogCache_.put(sessionId, impl);
      } else {
        impl.update(currentTime);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  //save UserActivitiesLogData to DataBase
  public synchronized void saveUserActivitiesLogData(UserActivitiesLogData data) throws Exception {
    Session session = hservice_.openSession();
    // The session id is the lookup key, so a session flushed earlier and cached again is merged
    // into its stored row rather than inserted twice.
    UserActivitiesLogData obj =
        (UserActivitiesLogData) session.get(UserActivitiesLogData.class, data.getSessionId());
    if (obj == null) {
      obj = data;
      session.save(obj);
      session.flush();
    } else {
      obj.merge(data);
      session.update(obj);
      session.flush();
    }
  }

  public void onPut(ExoCache cache, Serializable key, Object value) throws Exception {
  }

  public void onGet(ExoCache cache, Serializable key, Object value) throws Exception {
  }

  public void onRemove(ExoCache cache, Serializable key, Object value) throws Exception {
  }

  /**
   * An exception from the save propagates back to the cache that raised the expiry.
   */
  public void onExpire(ExoCache cache, Serializable key, Object value) throws Exception {
    // save data to database
    UserActivitiesLogData data = (UserActivitiesLogData) value;
    saveUserActivitiesLogData(data);
  }

  public void onClearCache(ExoCache cache) throws Exception {
  }

  public PageList getUserLogDatas(UserLogQuery query) throws Exception {
    ObjectQuery oq = new ObjectQuery(UserActivitiesLogData.class);

    // Any maxmin other than "max", including "", falls to ascending duration.
    if (query.getMaxmin().equals("max")) {
      oq.setDescOrderBy("duration");
    } else {
      oq.setAscOrderBy("duration");

    }
    oq.addGT("startTime", query.getFromDateTime());
    oq.addLT("startTime", query.getToDateTime());
    // accessIp must be non-null because length() is called on it; an empty string means no address
    // filter.
    if (query.getAccessIp().length() > 0) {
      oq.addEQ("accessIp", query.getAccessIp());
    }
    if (!"".equals(query.getUserName())) {
      oq.addLIKE("userName", query.getUserName());

    }
    if (!"".equals(query.getPortalOwner())) {
      oq.addLIKE("portalOwner", query.getPortalOwner());
    }
    // The start-time and duration orderings are applied after the maxmin ordering, in this
    // sequence, and only for the exact values "Desc" or "Asc".
    if (query.getOrder() != "" && query.getOrder().equals("Desc")) {
      oq.setDescOrderBy("startTime");

    } else if (query.getOrder() != "" && query.getOrder().equals("Asc")) {
      oq.setAscOrderBy("startTime");
    }
    if (query.getDurationOrder() != "" && query.getDurationOrder().equals("Desc")) {
      oq.setDescOrderBy("duration");
    } else if (query.getDurationOrder() != "" && query.getDurationOrder().equals("Asc")) {
      oq.setAscOrderBy("duration");
    }

    return new DBObjectPageList(hservice_, oq);
  }

  /**
   * Runs one query per entry in style, each selecting the field named by that SelectItem's value_,
   * and adds each result list to the collection in style's order.
   */
  public Collection getUserLogChartDatas(UserLogQuery q, List style) throws Exception {
    Collection chartCollection = new ArrayList();
    String groupQuery = null;
    for (int i = 0; i < style.size(); i++) {
      SelectItem chartType = (SelectItem) style.get(i);
      ObjectQuery oq = new ObjectQuery(UserActivitiesLogData.class);
      oq.addSelect(chartType.value_);
      // With maxmin set, each row's own counter and duration come back sorted by duration; with
      // maxmin empty, the totals are summed per distinct value of the chart field. For example,
      // style entries for userName and portalOwner with maxmin "" yield two lists of per-user and
      // per-owner sums.
      if (!q.getMaxmin().equals("") && q.getMaxmin().length() != 0) {
        oq.addSelect("accessCounter");
        oq.addSelect("duration");
        if (q.getMaxmin().equals("max")) {

          oq.setDescOrderBy("duration");

        } else {

          oq.setAscOrderBy("duration");

        }

      } else {
        oq.addSUM("accessCounter");
        oq.addSUM("duration");
        // select object by group
        oq.setGroupBy(chartType.value_);

      }
      oq.addGT("startTime", q.getFromDateTime());
      oq.addLT("startTime", q.getToDateTime());
      if (!"".equals(q.getUserName())) {
        oq.addLIKE("userName", q.getUserName());

      }
      if (!"".equals(q.getPortalOwner())) {
        oq.addLIKE("portalOwner", q.getPortalOwner());
      }
      if (q.getAccessIp().length() > 0) {
        oq.addEQ("accessIp", q.getAccessIp());
      }
      groupQuery = oq.getHibernateGroupByQuery();
      Session session = hservice_.openSession();
      chartCollection.add(session.createQuery(groupQuery).list());
    }
    return chartCollection;
  }

  //save cache data to DataBase
  public void saveMonitorData() throws Exception {
    // Every cached entry is taken out of the cache in one step and saved, because removal does not
    // pass through onExpire.
    List cacheObjectList = userActivitiesLogCache_.removeCachedObjects();

    // Each entry goes through the same insert-or-merge path as an expired one, and a failure stops
    // the loop and propagates.
    for (int i = 0; i < cacheObjectList.size(); i++) {
      UserActivitiesLogData data = (UserActivitiesLogData) cacheObjectList.get(i);
      saveUserActivitiesLogData(data);
    }
  }

}
