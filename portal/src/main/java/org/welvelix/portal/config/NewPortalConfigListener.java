/*
 * Keeps the NewPortalConfig plugins in the order they were added and imports sites from the XML
 * files they point to, unmarshalled with JiBX. Each site's configs are found by type and owner
 * name. importSite then writes the site config through LayoutService, the pages through
 * PageStorage and the navigation through NavigationService, in that order. importAtStartup picks a
 * mode for each site and records the sites it creates in createdOwners. restore applies the
 * caller's mode and parts. Pages are merged by name, last config winning. Navigation fragments are
 * first merged into a DefaultNode tree, which sync then applies to the stored node tree.
 */
package org.welvelix.portal.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.JiBXException;
import org.welvelix.portal.config.model.NavigationFragment;
import org.welvelix.portal.config.model.Page;
import org.welvelix.portal.config.model.PageData;
import org.welvelix.portal.config.model.PageNavigation;
import org.welvelix.portal.config.model.PageNode;
import org.welvelix.portal.config.model.PortalConfig;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.importer.ImportMode;
import org.welvelix.portal.mop.navigation.NavigationContext;
import org.welvelix.portal.mop.navigation.NodeContext;
import org.welvelix.portal.mop.navigation.NodeModel;
import org.welvelix.portal.mop.navigation.NodeState;
import org.welvelix.portal.mop.navigation.Scope;
import org.welvelix.portal.mop.page.PageContext;
import org.welvelix.portal.mop.page.PageKey;
import org.welvelix.portal.mop.page.PageState;
import org.welvelix.portal.mop.service.LayoutService;
import org.welvelix.portal.mop.service.NavigationService;
import org.welvelix.portal.mop.storage.PageStorage;
import org.welvelix.services.log.ExoLogger;
import org.welvelix.services.log.Log;

/**
 * Imports the sites of the configurations. A site defined by several configurations is imported
 * from all of them: its pages first, then its navigation, whose fragments are attached under their
 * parent URI. A part whose file can't be read in one configuration is imported from the others, and
 * then nothing of it is removed.
 */
public class NewPortalConfigListener {

  private static final Log LOG = ExoLogger.getLogger(NewPortalConfigListener.class);

  /** The sites that the startup import created. */
  final Set<String> createdOwners = ConcurrentHashMap.newKeySet();

  /**
   * Order matters: a later config's portal.xml, or a later page with the same name, replaces an
   * earlier one. configsOf reads this list on every call, so only configs added before an import
   * take part in it.
   */
  private final List<NewPortalConfig> configs = new ArrayList<>();

  private final LayoutService layoutService;

  private final PageStorage pageStorage;

  private final NavigationService navigationService;

  NewPortalConfigListener(LayoutService layoutService, PageStorage pageStorage, NavigationService navigationService) {
    this.layoutService = layoutService;
    this.pageStorage = pageStorage;
    this.navigationService = navigationService;
  }

  void add(NewPortalConfig config) {
    configs.add(config);
  }

  /**
   * The startup import: a site that is not stored is created; a stored one is overwritten or merged
   * as its configurations say, or kept (conserve) unless this startup created it.
   */
  void importAtStartup() {
    // The LinkedHashSet imports a site named by several configs only once, in first-seen order.
    Set<SiteKey> sites = new LinkedHashSet<>();
    for (NewPortalConfig config : configs) {
      for (String owner : config.getOwners()) {
        sites.add(new SiteKey(config.getOwnerType(), owner));
      }
    }
    for (SiteKey site : sites) {
      List<NewPortalConfig> siteConfigs = configsOf(site);
      // The mode is the greatest of the configs' modes in ImportMode declaration order, starting
      // from CONSERVE. A mode declared before CONSERVE never replaces it.
      ImportMode mode = ImportMode.CONSERVE;
      for (NewPortalConfig config : siteConfigs) {
        if (config.getImportMode().compareTo(mode) > 0) {
          mode = config.getImportMode();
        }
      }
      try {
        if (layoutService.getPortalConfig(site) == null) {
          // A site with no stored config is always imported whole as a merge, whatever its
          // configs' mode.
          importSite(site, siteConfigs, ImportMode.MERGE, true, true, true);
          // Only the name is recorded, not the type, and entries stay for later calls on this
          // listener.
          createdOwners.add(site.getName());
        } else if (mode == ImportMode.OVERWRITE || mode == ImportMode.MERGE) {
          importSite(site, siteConfigs, mode, true, true, true);
        } else if (createdOwners.contains(site.getName())) {
          // Reached for a stored site under conserve. It is merged only when its name is already
          // in createdOwners.
          importSite(site, siteConfigs, ImportMode.MERGE, true, true, true);
        }
      } catch (RuntimeException e) {
        // Only RuntimeExceptions are caught here. A failing site is logged and the loop goes on
        // with the next site.
        LOG.warn("Cannot import the site {}", site, e);
      }
    }
  }

  void restore(SiteKey site, ImportMode mode, boolean restoreSiteConfig, boolean restorePages, boolean restoreNavigation) {
    // Uses every config of the site, with the caller's mode, whether the site is stored or not.
    importSite(site, configsOf(site), mode, restoreSiteConfig, restorePages, restoreNavigation);
  }

  private List<NewPortalConfig> configsOf(SiteKey site) {
    List<NewPortalConfig> siteConfigs = new ArrayList<>();
    for (NewPortalConfig config : configs) {
      // Both type and name must match, and the configs keep their order in configs.
      if (config.getOwnerType().equals(site.getType()) && config.getOwners().contains(site.getName())) {
        siteConfigs.add(config);
      }
    }
    return siteConfigs;
  }

  private void importSite(SiteKey site, List<NewPortalConfig> siteConfigs, ImportMode mode, boolean siteConfig, boolean pages, boolean navigation) {
    // Read once. A site that is missing is handled as if siteConfig were true, so pages and
    // navigation always get a site first.
    PortalConfig stored = layoutService.getPortalConfig(site);
    if (stored == null || siteConfig) {
      PortalConfig config = null;
      for (NewPortalConfig newConfig : siteConfigs) {
        // The unreadable flag here is a throwaway array, so an unreadable portal.xml just counts
        // as absent.
        PortalConfig read = read(newConfig, site, "portal.xml", PortalConfig.class, new boolean[1]);
        // The last readable portal.xml wins. With configs A and B both having one, B's label,
        // locale and skin are used.
        config = read == null ? config : read;
      }
      // By operator precedence this reads stored == null || (config != null && mode is overwrite
      // or restore-defaults). A missing site is created even when no portal.xml was read. A stored
      // one is replaced only when a file was read.
      if (stored == null || config != null && (mode == ImportMode.OVERWRITE || mode == ImportMode.RESTORE_DEFAULTS)) {
        // Built fresh from type and name, with only label, locale and skin copied from the file.
        PortalConfig imported = new PortalConfig(site.getType(), site.getName());
        if (config != null) {
          imported.setLabel(config.getLabel());
          imported.setLocale(config.getLocale());
          imported.setSkin(config.getSkin());
        }
        layoutService.save(imported);
      }
    }
    if (pages) {
      importPages(site, siteConfigs, mode);
    }
    if (navigation) {
      importNavigation(site, siteConfigs, mode);
    }
  }

  private void importPages(SiteKey site, List<NewPortalConfig> siteConfigs, ImportMode mode) {
    // One flag is shared by all configs, so a single unreadable pages.xml blocks the deletions
    // below.
    boolean[] unreadable = new boolean[1];
    Map<String, Page> defaults = new LinkedHashMap<>();
    for (NewPortalConfig config : siteConfigs) {
      Page.PageSet pageSet = read(config, site, "pages.xml", Page.PageSet.class, unreadable);
      if (pageSet != null && pageSet.JiBX_access_load_pages_1_0() != null) {
        for (Object page : pageSet.JiBX_access_load_pages_1_0()) {
          // A later page with the same name replaces the earlier one but keeps that name's first
          // position in the LinkedHashMap.
          defaults.put(((Page) page).getName(), (Page) page);
        }
      }
    }
    Set<String> storedPages = new LinkedHashSet<>();
    for (PageContext page : pageStorage.loadPages(site)) {
      storedPages.add(page.getKey().getName());
    }
    for (Page page : defaults.values()) {
      PageKey key = new PageKey(site, page.getName());
      // Merge writes only new pages, while overwrite and restore-defaults rewrite every default.
      // For example, with stored {home, about} and defaults {home, news}, merge saves only news.
      if (!storedPages.contains(page.getName()) || mode == ImportMode.OVERWRITE || mode == ImportMode.RESTORE_DEFAULTS) {
        pageStorage.savePage(new PageContext(key, new PageState(page.getTitle())));
        // The page state is saved first and its layout data after it. Null children are saved as
        // an empty list.
        pageStorage.save(new PageData(key, page.getChildren() == null ? List.of() : page.getChildren()));
      }
    }
    // Only overwrite deletes, and only when every pages.xml was read. In the example above,
    // overwrite saves home and news and destroys about.
    if (mode == ImportMode.OVERWRITE && !unreadable[0]) {
      for (String name : storedPages) {
        if (!defaults.containsKey(name)) {
          pageStorage.destroyPage(new PageKey(site, name));
        }
      }
    }
  }

  private void importNavigation(SiteKey site, List<NewPortalConfig> siteConfigs, ImportMode mode) {
    boolean[] unreadable = new boolean[1];
    // The root has depth 0 and becomes an attachment point only when a fragment has an empty or
    // null parent URI.
    DefaultNode defaults = new DefaultNode();
    for (NewPortalConfig config : siteConfigs) {
      PageNavigation navigation = read(config, site, "navigation.xml", PageNavigation.class, unreadable);
      if (navigation != null && navigation.JiBX_access_load_fragments_1_0() != null) {
        for (Object fragment : navigation.JiBX_access_load_fragments_1_0()) {
          defaults.attach((NavigationFragment) fragment);
        }
      }
    }
    // sync edits the whole tree, loaded with Scope.ALL, in memory. saveNode then stores it in one
    // call.
    NavigationContext navigation = navigationService.saveNavigation(site);
    NodeContext<NodeContext<?>> root = navigationService.loadNode(NodeModel.SELF_MODEL, navigation, Scope.ALL, null);
    // complete is false if any navigation.xml could not be read, which turns off every removal in
    // sync.
    sync(root, defaults, mode, !unreadable[0]);
    navigationService.saveNode(root, null);
  }

  /**
   * Makes the node hold the default nodes. The other children of an attachment point or of a node
   * of a fragment are removed by an overwrite; a restore of the defaults removes those below the
   * top-level nodes of a fragment only.
   */
  private void sync(NodeContext<?> node, DefaultNode defaults, ImportMode mode, boolean complete) {
    for (DefaultNode child : defaults.children.values()) {
      NodeContext<?> childNode = node.get(child.name);
      boolean created = childNode == null;
      if (created) {
        // Default nodes missing from storage are added by name, in the DefaultNode insertion
        // order.
        childNode = node.add(null, child.name);
      }
      // Depth-0 nodes, the path segments of a parent URI, never get a state set here. A fragment
      // node gets its page reference when it is new, or under overwrite or restore-defaults, so
      // merge leaves the state of existing nodes as it is.
      if (child.depth > 0 && (created || mode == ImportMode.OVERWRITE || mode == ImportMode.RESTORE_DEFAULTS)) {
        childNode.setState(new NodeState(PageKey.parse(child.pageReference)));
      }
      // Recursion runs before the removal below, so only nodes named by the defaults are descended
      // into.
      sync(childNode, child, mode, complete);
    }
    // A node that is only a segment of some parent URI is unmanaged. With parent URI "a/b", node a
    // keeps its other children, while b, the attachment point, does not.
    boolean managed = defaults.attachmentPoint || defaults.depth > 0;
    // Under restore-defaults, extra children go only under default nodes of depth 2 or more. In
    // the fragment home > docs > api, extra children of docs are removed, but those of home are
    // kept.
    boolean removeOthers = mode == ImportMode.OVERWRITE
        || mode == ImportMode.RESTORE_DEFAULTS && !defaults.attachmentPoint && defaults.depth >= 2;
    if (complete && managed && removeOthers) {
      // The copy lets removeNode change the children while the loop runs. Children are matched by
      // name only.
      for (NodeContext<?> child : new ArrayList<>(node.getChildren())) {
        if (!defaults.children.containsKey(child.getName())) {
          child.removeNode();
        }
      }
    }
  }

  /**
   * The file of the site in the configuration, null when it has none; when it can't be read, null,
   * and unreadable[0] is set.
   */
  private <T> T read(NewPortalConfig config, SiteKey site, String file, Class<T> type, boolean[] unreadable) {
    // For type "portal" and name "classic" this gives "portal/classic/pages.xml".
    String path = site.getType() + "/" + site.getName() + "/" + file;
    try (InputStream in = open(config.getLocation(), path)) {
      // A missing file returns null without setting the flag, so absence is not treated as a read
      // failure.
      if (in == null) {
        return null;
      }
      // The binding factory always comes from PortalConfig.class. If the root element is of
      // another type, type.cast throws, and the catch below handles it.
      return type.cast(BindingDirectory.getFactory(PortalConfig.class).createUnmarshallingContext().unmarshalDocument(in, null));
    } catch (IOException | JiBXException | RuntimeException e) {
      // Any failure, including one thrown while opening the stream, sets the flag and returns
      // null, so the caller goes on with the other configs.
      unreadable[0] = true;
      LOG.warn("Cannot read {} of {}", path, config.getLocation(), e);
      return null;
    }
  }

  private static InputStream open(String location, String path) throws IOException {
    // A null location throws here, and read then counts the file as unreadable.
    if (location.startsWith("classpath:")) {
      // ClassLoader.getResource takes names with no leading slash. For example, "classpath:/conf"
      // with "portal/x/pages.xml" gives "conf/portal/x/pages.xml".
      String resource = location.substring("classpath:".length()).replaceFirst("^/+", "") + "/" + path;
      URL url = NewPortalConfigListener.class.getClassLoader().getResource(resource);
      return url == null ? null : url.openStream();
    }
    File file = new File(location, path);
    // A directory or a missing path gives null, which read treats as absent.
    return file.isFile() ? new FileInputStream(file) : null;
  }

  /**
   * A node of the union of the navigation fragments. Depth 0 is a node outside every fragment, such
   * as an attachment point; the top-level nodes of a fragment have depth 1.
   */
  private static final class DefaultNode {

    /**
     * Insertion order is kept because sync adds missing nodes in this order.
     */
    private final Map<String, DefaultNode> children = new LinkedHashMap<>();

    private String name;

    /**
     * Set from the last fragment that gives a non-null reference.
     */
    private String pageReference;

    /**
     * 0 until the node appears inside some fragment. After that it holds the smallest depth it was
     * found at.
     */
    private int depth;

    /**
     * Set when some fragment attaches here. sync then lets overwrite remove this node's extra
     * children.
     */
    private boolean attachmentPoint;

    void attach(NavigationFragment fragment) {
      DefaultNode point = this;
      String parentURI = fragment.JiBX_access_load_parentURI_2_0();
      // Empty segments are skipped, so "/a//b/" walks to a and then b, while "" or null attaches
      // at this node itself.
      for (String segment : (parentURI == null ? "" : parentURI).split("/")) {
        if (!segment.isEmpty()) {
          point = point.child(segment);
        }
      }
      point.attachmentPoint = true;
      if (fragment.getNodes() != null) {
        for (Object node : fragment.getNodes()) {
          // The top-level nodes of a fragment start at depth 1.
          point.merge((PageNode) node, 1);
        }
      }
    }

    private DefaultNode child(String name) {
      // A name already present is reused, so fragments naming the same node merge into it.
      return children.computeIfAbsent(name, n -> {
        DefaultNode child = new DefaultNode();
        child.name = n;
        return child;
      });
    }

    private void merge(PageNode node, int depth) {
      DefaultNode child = child(node.JiBX_access_load_name_2_0());
      // For a node found at depth 2 in one fragment and depth 1 in another, the depth is 1. A path
      // node of depth 0 takes the fragment's depth.
      child.depth = child.depth == 0 ? depth : Math.min(child.depth, depth);
      if (node.JiBX_access_load_pageReference_2_0() != null) {
        // A null reference keeps the one from an earlier fragment.
        child.pageReference = node.JiBX_access_load_pageReference_2_0();
      }
      if (node.getNodes() != null) {
        for (Object grandChild : node.getNodes()) {
          // Each grandchild is merged one level deeper, so the whole subtree is copied
          // recursively.
          child.merge((PageNode) grandChild, depth + 1);
        }
      }
    }
  }
}
