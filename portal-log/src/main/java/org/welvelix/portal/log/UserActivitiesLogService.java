/*
 * Forwards every logging, query and flush call to a UserActivitiesLogPlugin, which must be set
 * through setUserLogActivitiesPlugin before any other method runs, or the call throws
 * NullPointerException.
 */
package org.welvelix.portal.log;

import java.util.Collection;
import java.util.List;

import org.welvelix.commons.utils.PageList;

public class UserActivitiesLogService {

    private UserActivitiesLogPlugin userPlugin_;

    public UserActivitiesLogService() throws Exception {
    }

    public void setUserLogActivitiesPlugin(UserActivitiesLogPlugin plugin) {

        userPlugin_ = plugin;
    }

    public void logUserActivites(String sessionId, String userName, String portalOwner, long startTime, String accessIp) {
        userPlugin_.logUserActivities (sessionId, userName, portalOwner, startTime, accessIp);
    
    }

    public void updateLogUserActivities(String sessionId, long currentTime){
        userPlugin_.updateLogUserActivities(sessionId,currentTime);

    }

    // userlog monitor data chart Chart
    public Collection getUserLogChartDatas(UserLogQuery queryData, List style) throws Exception {
        return userPlugin_.getUserLogChartDatas(queryData, style);
    }

    public PageList getUserLogDatas(UserLogQuery queryData) throws Exception {
        return userPlugin_.getUserLogDatas(queryData);
    }

    public void saveMonitorData()throws Exception {
        userPlugin_.saveMonitorData();

    }

    /**
     * Ends a time slot by moving all cached session records into the database.
     */
    public void updateTimeSlot() throws Exception {
       saveMonitorData();
    }

}
