/*
 * Tests for restoring portal sites whose pages and navigation come from several configuration
 * units, through UserPortalConfigService.restoreSite in OVERWRITE or RESTORE_DEFAULTS mode, and
 * through a restart of the service. Each test changes a site through PageStorage or
 * NavigationService, calls the restore, then calls restartTransaction so the assertions read the
 * stored result in a new transaction. Assertions compare sets of page and node names, so the order
 * of children doesn't matter. The sites are shared by all test methods, so each test that adds
 * content removes it in a finally block. The helpers always load the whole navigation tree of a
 * site before walking it.
 */
package org.welvelix.portal.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.welvelix.component.test.ConfigurationUnit;
import org.welvelix.component.test.ConfiguredBy;
import org.welvelix.component.test.ContainerScope;
import org.welvelix.container.ExoContainerContext;
import org.welvelix.container.PortalContainer;
import org.welvelix.container.component.RequestLifeCycle;
import org.welvelix.portal.config.model.Container;
import org.welvelix.portal.config.model.Page;
import org.welvelix.portal.config.model.PortalConfig;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.dao.ContainerDAO;
import org.welvelix.portal.mop.dao.PageDAO;
import org.welvelix.portal.mop.importer.ImportMode;
import org.welvelix.portal.mop.navigation.NavigationContext;
import org.welvelix.portal.mop.navigation.NodeContext;
import org.welvelix.portal.mop.navigation.NodeModel;
import org.welvelix.portal.mop.navigation.Scope;
import org.welvelix.portal.mop.page.PageContext;
import org.welvelix.portal.mop.page.PageKey;
import org.welvelix.portal.mop.service.LayoutService;
import org.welvelix.portal.mop.service.NavigationService;
import org.welvelix.portal.mop.storage.PageStorage;
import org.welvelix.services.listener.Event;
import org.welvelix.services.listener.Listener;
import org.welvelix.services.listener.ListenerService;

/** Unit tests of the restore of sites whose pages and navigation are contributed by several configurations. */
@ConfiguredBy(
  {
      // All four units are loaded in the portal container scope. No test creates the sites it uses
      // (contributed, partial, attached, startup), so they must come from these files.
      @ConfigurationUnit(
        scope = ContainerScope.PORTAL,
        path = "conf/portal/configuration.xml"
      ),
      @ConfigurationUnit(
        scope = ContainerScope.PORTAL,
        path = "conf/exo.portal.component.portal-configuration-local.xml"
      ),
      @ConfigurationUnit(
        scope = ContainerScope.PORTAL,
        path = "org/welvelix/portal/config/conf/configuration.xml"
      ),
      @ConfigurationUnit(
        scope = ContainerScope.PORTAL,
        path = "org/welvelix/portal/config/restore/configuration.xml"
      )
  }
)
public class TestRestoreSiteConfigurations extends AbstractConfigTest {

  // The site whose pages page1, page2 and page3 and whose home, section and attached3 nodes come
  // from more than one configuration, as the assertions below show.
  private static final String   SITE_NAME               = "contributed";

  // Key shared by the page keys and navigation lookups of the main site.
  private static final SiteKey  SITE_KEY                = SiteKey.portal(SITE_NAME);

  // The site holding page4 and node4, one of whose configurations the tests describe as
  // unreadable.
  private static final String   PARTIAL_SITE_NAME       = "partial";

  // The site that has the section6 node and that also holds nodes referencing pages of other
  // sites. Each test using it removes its custom node in a finally block.
  private static final String   ATTACHED_SITE_NAME      = "attached";

  /** The site that an overwrite import at startup imports. */
  private static final String   STARTUP_SITE_NAME       = "startup";

  // Used as the name of every custom page and custom node, so removeCustomNode can find the node
  // by this name.
  private static final String   CUSTOM_NAME             = "custom";

  private static final String   HOME                    = "home";

  private static final String   SECTION                 = "section";

  // A node under home whose child leaf3 references page3.
  private static final String   ATTACHED                = "attached3";

  // The services are looked up again for each test in setUp.
  private UserPortalConfigService userPortalConfigService;

  private NavigationService       navigationService;

  private PageStorage             pageStorage;

  private ContainerDAO            containerDAO;

  private PageDAO                 pageDAO;

  private ListenerService         listenerService;

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // Each component is fetched by type from the portal container after the parent setup has run.
    PortalContainer container = getContainer();
    userPortalConfigService = container.getComponentInstanceOfType(UserPortalConfigService.class);
    navigationService = container.getComponentInstanceOfType(NavigationService.class);
    pageStorage = container.getComponentInstanceOfType(PageStorage.class);
    containerDAO = container.getComponentInstanceOfType(ContainerDAO.class);
    pageDAO = container.getComponentInstanceOfType(PageDAO.class);
    listenerService = container.getComponentInstanceOfType(ListenerService.class);
  }

  public void testOverwriteRestoresThePagesAndNavigationOfEveryConfiguration() {
    // Adds the custom page and a custom node that references it at four levels of the site.
    addCustomPageAndNodes();

    //Remove the default page that the node node3 references
    pageStorage.destroyPage(new PageKey(SITE_KEY, "page3"));

    // A node of another site points at page1 of the main site. This checks that an overwrite
    // doesn't break cross-site references to pages it restores.
    SiteKey attachedSiteKey = SiteKey.portal(ATTACHED_SITE_NAME);
    addCustomNode(getRootNode(attachedSiteKey), new PageKey(SITE_KEY, "page1"));
    try {
      assertTrue(userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                                     SITE_NAME,
                                                     ImportMode.OVERWRITE,
                                                     true,
                                                     true,
                                                     true));
      // Starts a new transaction so the reads below see what the restore stored.
      restartTransaction();

      //The removed page3 is created again and the custom page is removed
      assertEquals(Set.of("page1", "page2", "page3"), getPageNames(SITE_KEY));

      //The custom nodes are removed
      NodeContext<?> rootNode = getRootNode(SITE_KEY);
      // Only home is left at the root, so the custom root node was removed.
      assertEquals(Set.of(HOME), getNodeNames(rootNode));
      assertEquals(Set.of(SECTION, ATTACHED), getNodeNames(rootNode.get(HOME)));
      NodeContext<?> sectionNode = rootNode.get(HOME).get(SECTION);
      // node23 and node3 both point at page3, which was destroyed above and must exist again after
      // the restore.
      assertEquals(Set.of("node2", "node23", "node3"), getNodeNames(sectionNode));
      assertEquals(new PageKey(SITE_KEY, "page2"), sectionNode.get("node2").getState().getPageRef());
      assertEquals("A node references the page of a later configuration, imported before any navigation",
                   new PageKey(SITE_KEY, "page3"),
                   sectionNode.get("node23").getState().getPageRef());
      assertEquals("A node references the removed default page that the restore creates again",
                   new PageKey(SITE_KEY, "page3"),
                   sectionNode.get("node3").getState().getPageRef());
      // attached3 keeps its configured child leaf3 and loses the custom node.
      NodeContext<?> attachedNode = rootNode.get(HOME).get(ATTACHED);
      assertEquals(Set.of("leaf3"), getNodeNames(attachedNode));
      assertEquals(new PageKey(SITE_KEY, "page3"), attachedNode.get("leaf3").getState().getPageRef());

      // The cross-site node survives because page1 is imported again by the overwrite.
      assertEquals("A node of another site keeps the restored page it references",
                   new PageKey(SITE_KEY, "page1"),
                   getRootNode(attachedSiteKey).get("custom").getState().getPageRef());
    } finally {
      //Clean up the site shared by all the test methods
      removeCustomNode(attachedSiteKey);
    }
  }

  /**
   * Without the owners created at startup, a restore of the default pages imports the pages of the site
   * again.
   */
  public void testRestorePagesImportsThePagesOfASiteThatTheStartupDidntImport() {
    PageKey pageKey = new PageKey(SITE_KEY, "page3");
    pageStorage.destroyPage(pageKey);
    restartTransaction();

    // The listener records the owners it created at startup. Clearing that set makes the restore
    // act as if this site had never been imported. A copy is kept first because clear empties the
    // same set the listener holds.
    Set<String> createdOwners = userPortalConfigService.getNewPortalConfigListener().createdOwners;
    Set<String> startupOwners = new HashSet<>(createdOwners);
    createdOwners.clear();
    try {
      // RESTORE_DEFAULTS brings page3 back only because the owner set was cleared.
      assertTrue(userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                                     SITE_NAME,
                                                     ImportMode.RESTORE_DEFAULTS,
                                                     false,
                                                     true,
                                                     true));
      restartTransaction();

      //The removed page is imported again
      assertNotNull(pageStorage.getPage(pageKey));
    } finally {
      //Restore the owners created at startup to not affect the other tests
      createdOwners.addAll(startupOwners);
    }
  }

  public void testRestoreDefaultsKeepsTheDefaultNodesOfEveryConfiguration() {
    // Adds the same custom page and nodes as the overwrite test. This time the restore should keep
    // most of them.
    addCustomPageAndNodes();

    try {
      // Same flags as the overwrite test, but RESTORE_DEFAULTS keeps custom content except the
      // node nested under section.
      assertTrue(userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                                     SITE_NAME,
                                                     ImportMode.RESTORE_DEFAULTS,
                                                     true,
                                                     true,
                                                     true));
      restartTransaction();

      //The custom page is kept
      assertEquals("A restore of the default pages keeps the custom pages",
                   Set.of("page1", "page2", "page3", CUSTOM_NAME),
                   getPageNames(SITE_KEY));

      NodeContext<?> rootNode = getRootNode(SITE_KEY);
      assertEquals("A custom node of a fragment attachment point is kept", Set.of(HOME, CUSTOM_NAME), getNodeNames(rootNode));
      assertEquals("A custom node of a top-level node of a fragment is kept",
                   Set.of(SECTION, ATTACHED, CUSTOM_NAME),
                   getNodeNames(rootNode.get(HOME)));
      // Custom nodes at the root, under home and under attached3 are kept, but the one under
      // section is removed.
      assertEquals("The nodes of each configuration are kept and the custom nested node is removed",
                   Set.of("node2", "node23", "node3"),
                   getNodeNames(rootNode.get(HOME).get(SECTION)));
      assertEquals("A custom node of a top-level node of a fragment attached to another node is kept",
                   Set.of("leaf3", CUSTOM_NAME),
                   getNodeNames(rootNode.get(HOME).get(ATTACHED)));
    } finally {
      // Cleanup: an overwrite removes the custom page and nodes so later tests start from the
      // configured content. Its result isn't asserted.
      userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                          SITE_NAME,
                                          ImportMode.OVERWRITE,
                                          false,
                                          true,
                                          true);
      restartTransaction();
    }
  }

  /**
   * A navigation configuration of the site {@code partial} can't be read, so an overwrite of its navigation
   * keeps the nodes of the site.
   */
  public void testOverwriteKeepsTheNodesWhenANavigationConfigurationCantBeRead() {
    SiteKey partialSiteKey = SiteKey.portal(PARTIAL_SITE_NAME);
    // The custom node has no page reference, so only the navigation side of the restore is
    // involved.
    addCustomNode(getRootNode(partialSiteKey), null);
    try {
      assertTrue(userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                                     PARTIAL_SITE_NAME,
                                                     ImportMode.OVERWRITE,
                                                     false,
                                                     false,
                                                     true));
      restartTransaction();

      // node4 comes from the readable configuration, and the custom node is kept because the
      // overwrite keeps the existing nodes.
      assertEquals(Set.of("node4", CUSTOM_NAME), getNodeNames(getRootNode(partialSiteKey)));
    } finally {
      removeCustomNode(partialSiteKey);
    }
  }

  /**
   * A pages configuration of the site {@code partial} can't be read, so an overwrite of its pages keeps the
   * pages of the site.
   */
  public void testOverwriteKeepsThePagesWhenAPagesConfigurationCantBeRead() {
    // The custom page is stored with a null state, and only its name is checked later.
    PageKey customPageKey = new PageKey(SiteKey.portal(PARTIAL_SITE_NAME), CUSTOM_NAME);
    pageStorage.savePage(new PageContext(customPageKey, null));
    restartTransaction();
    try {
      assertTrue(userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                                     PARTIAL_SITE_NAME,
                                                     ImportMode.OVERWRITE,
                                                     false,
                                                     true,
                                                     false));
      restartTransaction();

      //The custom page isn't removed
      assertEquals(Set.of("page4", CUSTOM_NAME), getPageNames(customPageKey.getSite()));
    } finally {
      // Removes the custom page in all cases, since the restore is expected to keep it.
      pageStorage.destroyPage(customPageKey);
      restartTransaction();
    }
  }

  /**
   * Having multiple orphan pages in the request of a restore ensures the layout saved in each of them is found
   * and removed when the restore removes the pages, no matter the order the pages are removed.
   */
  public void testOverwriteRemovesTheLayoutSavedOnAnOrphanPageSinceTheRequestReadIt() throws Exception {
    // No configuration defines orphan1 or orphan2, so an overwrite of the main site removes both.
    PageKey firstOrphanKey = new PageKey(SITE_KEY, "orphan1");
    PageKey secondOrphanKey = new PageKey(SITE_KEY, "orphan2");
    pageStorage.savePage(new PageContext(firstOrphanKey, null));
    pageStorage.savePage(new PageContext(secondOrphanKey, null));
    restartTransaction();

    //Read both pages in the request of the restore
    pageDAO.findByKey(firstOrphanKey);
    // Both pages are read in the test's current request before the restore, which then runs in
    // that same request.
    pageDAO.findByKey(secondOrphanKey);

    //When the restore removes the first of the orphan pages, save a container on the other one in another request
    AtomicBoolean saveOnRemoval = new AtomicBoolean(true);
    // Lets the anonymous listener hand the container id back to the test method.
    AtomicReference<String> savedContainerId = new AtomicReference<>();
    // The listener stays registered after the test and receives every page removal, so it filters
    // on the two orphan keys and on the flag.
    listenerService.addListener(LayoutService.PAGE_REMOVED, new Listener<Object, Page>() {
      @Override
      public void onEvent(Event<Object, Page> event) throws Exception {
        PageKey removedKey = event.getData().getPageKey();
        // compareAndSet makes only the first orphan removal trigger the save. The container goes
        // on the other orphan, which still exists. For example, if orphan2 is removed first, the
        // container is saved on orphan1.
        if ((removedKey.equals(firstOrphanKey) || removedKey.equals(secondOrphanKey))
            && saveOnRemoval.compareAndSet(true, false)) {
          // The save runs in a separate request on another thread. It is committed apart from the
          // restore's request, which had read that page before the change.
          savedContainerId.set(saveContainerInAnotherRequest(removedKey.equals(firstOrphanKey) ? secondOrphanKey
                                                                                               : firstOrphanKey));
        }
      }
    });
    try {
      //The overwrite removes the orphan pages
      assertTrue(userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                                     SITE_NAME,
                                                     ImportMode.OVERWRITE,
                                                     false,
                                                     true,
                                                     false));
      restartTransaction();

      //The orphan pages disappeared
      assertNotNull(savedContainerId.get());
      // The restore must have removed both orphan pages.
      assertNull(pageStorage.loadPage(firstOrphanKey));
      assertNull(pageStorage.loadPage(secondOrphanKey));
      // The storage id is a numeric string, parsed to look the container up directly. The
      // container must be gone with its page.
      assertNull("The container saved on an orphan page since the request read it is removed with the page",
                 containerDAO.find(Long.valueOf(savedContainerId.get())));
    } finally {
      //Clean up the site shared by all the test methods
      saveOnRemoval.set(false);
      // Destroys the pages in case a failure happened before the restore removed them. The flag
      // set just before keeps these removals from triggering another save.
      pageStorage.destroyPage(firstOrphanKey);
      pageStorage.destroyPage(secondOrphanKey);
      restartTransaction();
    }
  }

  /**
   * An overwrite import at startup imports the site from every configuration and removes the content that no
   * configuration defines.
   */
  public void testStartupOverwriteImportsTheSiteFromEveryConfiguration() {
    // The startup site is imported by an overwrite when the service starts, from two
    // configurations that define pageA/nodeA and pageB/nodeB.
    SiteKey startupSiteKey = SiteKey.portal(STARTUP_SITE_NAME);
    assertEquals("An overwrite at startup keeps the pages of the other configurations", Set.of("pageA", "pageB"), getPageNames(startupSiteKey));
    NodeContext<?> startupRootNode = getRootNode(startupSiteKey);
    assertEquals("An overwrite at startup keeps the nodes of the other configurations", Set.of("nodeA", "nodeB"), getNodeNames(startupRootNode));
    assertEquals(new PageKey(startupSiteKey, "pageA"), startupRootNode.get("nodeA").getState().getPageRef());
    assertEquals(new PageKey(startupSiteKey, "pageB"), startupRootNode.get("nodeB").getState().getPageRef());

    //Add custom content to the site, and a node of another site that references a page of the site
    PageKey customPageKey = new PageKey(startupSiteKey, CUSTOM_NAME);
    pageStorage.savePage(new PageContext(customPageKey, null));
    // A custom page and a root node referencing it are added to the startup site.
    addCustomNode(getRootNode(startupSiteKey), customPageKey);
    SiteKey attachedSiteKey = SiteKey.portal(ATTACHED_SITE_NAME);
    // A node of the attached site points at pageB of the startup site.
    addCustomNode(getRootNode(attachedSiteKey), new PageKey(startupSiteKey, "pageB"));
    try {
      //Start the service again so that it overwrites the site at startup
      userPortalConfigService.start();
      restartTransaction();

      // The custom page is gone and both configured pages remain.
      assertEquals("An overwrite at startup removes the pages that no configuration defines only",
                   Set.of("pageA", "pageB"),
                   getPageNames(startupSiteKey));

      assertEquals("An overwrite at startup removes the nodes that no configuration defines only",
                   Set.of("nodeA", "nodeB"),
                   getNodeNames(getRootNode(startupSiteKey)));

      // pageB is imported again by the startup overwrite, so the cross-site reference still
      // resolves.
      assertEquals("A node of another site keeps the page that an overwrite at startup imports",
                   new PageKey(startupSiteKey, "pageB"),
                   getRootNode(attachedSiteKey).get(CUSTOM_NAME).getState().getPageRef());
    } finally {
      //Clean up the site shared by all the test methods
      removeCustomNode(attachedSiteKey);
    }
  }

  /**
   * An overwrite of the navigation of the site {@code attached} keeps the nodes outside the fragment attachment
   * points.
   */
  public void testOverwriteKeepsTheNodesOutsideTheFragmentAttachmentPoints() {
    SiteKey attachedSiteKey = SiteKey.portal(ATTACHED_SITE_NAME);
    // One custom node at the root and one under section6, both without a page reference.
    addCustomNode(getRootNode(attachedSiteKey), null);
    addCustomNode(getRootNode(attachedSiteKey).get("section6"), null);
    try {
      assertTrue(userPortalConfigService.restoreSite(PortalConfig.PORTAL_TYPE,
                                                     ATTACHED_SITE_NAME,
                                                     ImportMode.OVERWRITE,
                                                     false,
                                                     false,
                                                     true));
      restartTransaction();

      NodeContext<?> rootNode = getRootNode(attachedSiteKey);
      // The root custom node is kept, so the root of this site lies outside the attachment point.
      assertEquals("A node outside the fragment attachment point is kept", Set.of("section6", CUSTOM_NAME), getNodeNames(rootNode));
      // The custom node under section6 is removed and only node6 is left.
      assertEquals(Set.of("node6"), getNodeNames(rootNode.get("section6")));
    } finally {
      //Clean up the site shared by all the test methods
      removeCustomNode(attachedSiteKey);
    }
  }

  private void addCustomPageAndNodes() {
    //Add a custom page and custom nodes referencing it at several levels of the site
    PageKey customPageKey = new PageKey(SITE_KEY, CUSTOM_NAME);
    // The page is saved before any node refers to it. The tree is loaded again from the root for
    // each node, because addCustomNode saves and restarts the transaction every time.
    pageStorage.savePage(new PageContext(customPageKey, null));
    addCustomNode(getRootNode(SITE_KEY), customPageKey);
    addCustomNode(getRootNode(SITE_KEY).get(HOME), customPageKey);
    addCustomNode(getRootNode(SITE_KEY).get(HOME).get(SECTION), customPageKey);
    addCustomNode(getRootNode(SITE_KEY).get(HOME).get(ATTACHED), customPageKey);
  }

  /**
   * Adds a container to the layout of the page in another request, on another thread, and returns the storage
   * id of the container.
   */
  private String saveContainerInAnotherRequest(PageKey pageKey) throws Exception {
    // The container is captured on the test thread, because the worker thread starts with no
    // current container.
    PortalContainer container = getContainer();
    // A new thread gets its own request, separate from the request the test thread holds open.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    try {
      return executor.submit(() -> {
        // Set the current container and begin a request on the worker. Both are undone in the
        // finally block so the pooled thread keeps neither.
        ExoContainerContext.setCurrentContainer(container);
        RequestLifeCycle.begin(container);
        try {
          Page page = pageStorage.getPage(pageKey);
          // Replaces the page's children with one new Container, which gets a storage id when
          // saved.
          page.setChildren(new ArrayList<>(List.of(new Container())));
          pageStorage.save(page.build());
          // Reads the page again because the storage id is assigned by the save.
          return pageStorage.getPage(pageKey).getChildren().get(0).getStorageId();
        } finally {
          RequestLifeCycle.end();
          ExoContainerContext.setCurrentContainer(null);
        }
      }).get(30, TimeUnit.SECONDS);
    } finally {
      // Stops the worker thread whether or not the task finished.
      executor.shutdownNow();
    }
  }

  private void addCustomNode(NodeContext<?> parentNode, PageKey pageKey) {
    // Adds a child named custom, then sets its page reference. A null reference leaves the node
    // without a page.
    NodeContext<?> customNode = parentNode.add(null, CUSTOM_NAME);
    customNode.setState(customNode.getState().builder().pageRef(pageKey).build());
    // Saving the parent stores the new child, and the transaction restart makes the next reads see
    // it.
    navigationService.saveNode(parentNode, null);
    restartTransaction();
  }

  private void removeCustomNode(SiteKey siteKey) {
    NodeContext<?> rootNode = getRootNode(siteKey);
    // Only a custom node directly under the root is removed. If none exists nothing is saved, but
    // the transaction is still restarted.
    if (rootNode.get(CUSTOM_NAME) != null) {
      rootNode.get(CUSTOM_NAME).removeNode();
      navigationService.saveNode(rootNode, null);
    }
    restartTransaction();
  }

  private NodeContext<?> getRootNode(SiteKey siteKey) {
    NavigationContext navigation = navigationService.loadNavigation(siteKey);
    // Scope.ALL loads the whole tree, so chained get calls reach nested nodes without more loads.
    return navigationService.loadNode(NodeModel.SELF_MODEL, navigation, Scope.ALL, null);
  }

  private Set<String> getNodeNames(NodeContext<?> parentNode) {
    // Each child is cast to NodeContext to read its name. Collecting to a set drops order.
    return parentNode.getNodes().stream().map(node -> ((NodeContext<?>) node).getName()).collect(Collectors.toSet());
  }

  private Set<String> getPageNames(SiteKey siteKey) {
    // Keeps only the page names, since all pages loaded belong to the one site.
    return pageStorage.loadPages(siteKey).stream().map(page -> page.getKey().getName()).collect(Collectors.toSet());
  }
}
