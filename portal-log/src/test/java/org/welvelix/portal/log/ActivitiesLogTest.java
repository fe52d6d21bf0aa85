/*
 * Starts a portal container from every conf/configuration.xml on the classpath, then drives the
 * portal, page, portlet and user logs from logging through flushing to querying. Each test
 * instance gets a random id that it puts into every name, so its rows match its own filters and
 * not those of other tests. The query helper builds a time window around the current hour, and
 * assertRow checks that a result has exactly one row with the expected columns.
 */
package org.welvelix.portal.log;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quartz.impl.matchers.GroupMatcher;
import org.welvelix.container.PortalContainer;
import org.welvelix.container.configuration.ConfigurationReader;
import org.welvelix.faces.core.component.model.SelectItem;
import org.welvelix.services.cache.CacheService;
import org.welvelix.services.cache.ExoCacheConfig;
import org.welvelix.services.cache.ExoCacheConfigPlugin;
import org.welvelix.services.database.HibernateService;
import org.welvelix.services.scheduler.JobContext;
import org.welvelix.services.scheduler.JobSchedulerService;

class ActivitiesLogTest {

  private static final long HOUR = 3_600_000L;

  private static PortalContainer container;

  private static PortalActivitiesLogService portalLog;

  private static UserActivitiesLogService userLog;

  /**
   * JUnit creates a new instance for each test method by default, so each test gets its own id.
   */
  private final String id = UUID.randomUUID().toString();

  @BeforeAll
  static void startContainer() throws Exception {
    System.setProperty("gatein.data.dir", Files.createTempDirectory("log-test").toString());
    container = PortalContainer.getInstance();
    // Reads every matching resource, not only the first, so each module on the classpath adds its
    // components.
    for (URL configuration : Collections.list(ActivitiesLogTest.class.getClassLoader().getResources("conf/configuration.xml"))) {
      ConfigurationReader.load(container, configuration);
    }
    container.start();
    portalLog = container.getComponentInstanceOfType(PortalActivitiesLogService.class);
    userLog = container.getComponentInstanceOfType(UserActivitiesLogService.class);
  }

  @AfterAll
  static void stopContainer() {
    container.stop();
  }

  @Test
  void accessesAreReadBackPagedAndAsChartRows() throws Exception {
    // The two portal accesses, 10 without error and 30 with one, total 2 accesses, 1 error and 40.
    portalLog.logPortalAccess("classic", "owner-" + id, 10, false, false);
    portalLog.logPortalAccess("classic", "owner-" + id, 30, true, false);
    portalLog.logPageAccess("page-" + id, "owner-" + id, 5, false);
    // The portlet render of 7 and the failed action of 3 share one entry: 2 accesses, 1 error, 10.
    portalLog.logPortletRender("portlet-" + id, "app-" + id, 7, false, "render");
    portalLog.logPortletAction("portlet-" + id, "app-" + id, 3, true, "action");
    // Queries read only stored rows, so the job has to save the cached entries first.
    new PeriodicSaveLogDataJob().execute((JobContext) null);

    List<?> portals = portalLog.getPortalLogDatas(query("owner-" + id, "")).getPage(1);
    assertEquals(1, portals.size());
    PortalLogData portal = (PortalLogData) portals.get(0);
    assertEquals(2, portal.getAccessCounter());
    assertEquals(1, portal.getErrorCounter());
    assertEquals(40, portal.getSummaryAccessTime());

    // Chart rows are the grouped name followed by the summed accesses, errors and time.
    assertRow(portalLog.getPortalLogChartDatas(query("owner-" + id, "overall")), "owner-" + id, 2L, 1L, 40L);
    // "most24" reaches back one day from now, which takes in the current slot.
    assertRow(portalLog.getPageLogChartDatas(query("owner-" + id, "most24")), "page-" + id, 1L, 0L, 5L);
    assertRow(portalLog.getPortletLogChartDatas(query("app-" + id, "")), "portlet-" + id, 2L, 1L, 10L);
    assertEquals(1, portalLog.getPortletLogDatas(query("app-" + id, "")).getAvailable());
  }

  @Test
  void userSessionsAreLoggedUpdatedAndQueried() throws Exception {
    long start = System.currentTimeMillis() - 60_000;
    userLog.logUserActivites("session-" + id, "user-" + id, "classic", start, "127.0.0.1");
    // Second request, 5 000 after start.
    userLog.updateLogUserActivities("session-" + id, start + 5_000);
    userLog.saveMonitorData();
    // After the flush the session comes back without user, owner or IP; the stored row keeps them.
    userLog.updateLogUserActivities("session-" + id, start + 9_000);
    // Expected totals: 4 requests over the two saved parts, and a duration of 9 000 from start to
    // the last update.
    userLog.saveMonitorData();

    UserLogQuery query = new UserLogQuery();
    query.setUserName("user-" + id);
    query.setPortalOwner("classic");
    query.setAccessIp("127.0.0.1");
    query.setFromDateTime(start - 1);
    query.setToDateTime(start + HOUR);
    List<?> rows = userLog.getUserLogDatas(query).getPage(1);
    assertEquals(1, rows.size());
    UserActivitiesLogData data = (UserActivitiesLogData) rows.get(0);
    assertEquals(4, data.getAccessCounter());
    assertEquals(9_000, data.getDuration());
    assertEquals("user-" + id, data.getUserName());

    // Grouping by the userName column gives one row: the user, 4 requests and 9 000.
    Collection<?> charts = userLog.getUserLogChartDatas(query, List.of(new SelectItem("User", "userName")));
    assertRow((List<?>) charts.iterator().next(), "user-" + id, 4L, 9_000L);
  }

  @Test
  void sessionLoggedWhileTheCacheIsSavedIsKeptForTheNextSave() throws Exception {
    long start = System.currentTimeMillis() - 60_000;
    // Logs a second session from inside the save of the first, while saveMonitorData is draining
    // the cache. The second saveMonitorData must then store it, so two rows are expected.
    UserActivitiesLogPlugin plugin = new UserActivitiesLogPlugin(container.getComponentInstanceOfType(HibernateService.class), new CacheService()) {
      @Override
      public synchronized void saveUserActivitiesLogData(UserActivitiesLogData data) throws Exception {
        super.saveUserActivitiesLogData(data);
        if (data.getSessionId().equals("first-" + id)) {
          logUserActivities("second-" + id, "user-" + id, "classic", start, "127.0.0.1");
        }
      }
    };
    plugin.logUserActivities("first-" + id, "user-" + id, "classic", start, "127.0.0.1");
    plugin.saveMonitorData();
    plugin.saveMonitorData();

    UserLogQuery query = new UserLogQuery();
    query.setUserName("user-" + id);
    // With owner and IP empty, the assertion below expects only the user name and the time window
    // to select rows.
    query.setPortalOwner("");
    query.setAccessIp("");
    query.setFromDateTime(start - 1);
    query.setToDateTime(start + HOUR);
    assertEquals(2, plugin.getUserLogDatas(query).getAvailable());
  }

  @Test
  void expiredAndFlushedEntriesAreStoredOnce() throws Exception {
    ExoCacheConfig size = new ExoCacheConfig();
    size.setName("PageActivitiesLogCache");
    // A one-entry cache, so each new key evicts the entry before it and onExpire stores it.
    size.setMaxSize(1);
    CacheService caches = new CacheService();
    caches.addExoCacheConfig(new ExoCacheConfigPlugin(List.of(size)));
    PageActivitiesLogPlugin plugin = new PageActivitiesLogPlugin(container.getComponentInstanceOfType(HibernateService.class), caches);
    plugin.logPageAccess("a-" + id, "owner-" + id, 1, false);
    // Each new page pushes the one before out of the one-entry cache, which stores it.
    plugin.logPageAccess("b-" + id, "owner-" + id, 1, false);
    // Trace: a is stored with 1 when b arrives, and b is stored with 1 when a returns. The new a
    // entry is flushed by the first save and merged into 2; the second save finds the cache empty.
    plugin.logPageAccess("a-" + id, "owner-" + id, 1, false);
    plugin.saveMonitorData();
    plugin.saveMonitorData();

    List<?> rows = plugin.getPageLogChartDatas(query("owner-" + id, "overall"));
    assertEquals(2, rows.size());
    // "overall" sorts by total accesses, highest first, so page a comes before page b.
    assertArrayEquals(new Object[] { "a-" + id, 2L, 0L, 2L }, (Object[]) rows.get(0));
    assertArrayEquals(new Object[] { "b-" + id, 1L, 0L, 1L }, (Object[]) rows.get(1));
  }

  @Test
  void timeSlotJobMovesCachedEntriesToTheDatabase() throws Exception {
    JobSchedulerService scheduler = container.getComponentInstanceOfType(JobSchedulerService.class);
    // The configuration must register exactly two jobs in the portal-log group.
    assertEquals(2, scheduler.getScheduler().getJobKeys(GroupMatcher.jobGroupEquals("portal-log")).size());

    portalLog.logPageAccess("slot-" + id, "owner-" + id, 4, false);
    // The access is still only in the cache, so no stored row exists yet.
    assertEquals(0, portalLog.getPageLogDatas(query("owner-" + id, "")).getAvailable());
    new PeriodicTimeSlotJob().execute((JobContext) null);
    assertEquals(1, portalLog.getPageLogDatas(query("owner-" + id, "")).getAvailable());
  }

  private static Query query(String componentId, String mostAccess) {
    Query query = new Query();
    // Bounds are strict and slots start on the hour. For example, at 10:20 the slot 10:00 lies
    // inside 08:20 to 11:20.
    query.setFromTimeSlot(new Date(System.currentTimeMillis() - 2 * HOUR));
    query.setToTimeSlot(new Date(System.currentTimeMillis() + HOUR));
    query.setComponentId(componentId);
    query.setMostAccess(mostAccess);
    return query;
  }

  /**
   * Fails unless there is exactly one row and it matches expected column for column.
   */
  private static void assertRow(List<?> rows, Object... expected) {
    List<Object[]> arrays = new ArrayList<>();
    for (Object row : rows) {
      arrays.add((Object[]) row);
    }
    assertEquals(1, arrays.size());
    assertArrayEquals(expected, arrays.get(0));
  }
}
