/*
 * Keeps each site's navigation as node rows tied to the site by type and name, each pointing to
 * its parent and holding a position and an optional page reference. loadNavigation finds the
 * site's root row, and saveNavigation creates one named "default" when there is none; the
 * NavigationContext they return carries the root id that loadNode needs. loadNode reads every row
 * of the site at once and builds the NodeContext tree; saveNode writes an edited tree back.
 */
package org.welvelix.portal.mop.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.dao.NodeDAO;
import org.welvelix.portal.mop.entity.NodeEntity;
import org.welvelix.portal.mop.navigation.NavigationContext;
import org.welvelix.portal.mop.navigation.NodeChangeListener;
import org.welvelix.portal.mop.navigation.NodeContext;
import org.welvelix.portal.mop.navigation.NodeModel;
import org.welvelix.portal.mop.navigation.NodeState;
import org.welvelix.portal.mop.navigation.Scope;
import org.welvelix.portal.mop.page.PageKey;

/**
 * The navigations of the sites: trees of nodes under a root node, loaded and saved as node contexts.
 */
public class NavigationService {

  private static final String ROOT = "default";

  private final NodeDAO nodeDAO;

  public NavigationService(NodeDAO nodeDAO) {
    this.nodeDAO = nodeDAO;
  }

  /** The navigation of the site, null if it has none. */
  public NavigationContext loadNavigation(SiteKey key) {
    NodeEntity root = nodeDAO.findRoot(key);
    return root == null ? null : new NavigationContext(key, root.getId());
  }

  /** The navigation of the site, created empty if it has none. */
  public NavigationContext saveNavigation(SiteKey key) {
    NavigationContext navigation = loadNavigation(key);
    if (navigation != null) {
      return navigation;
    }
    NodeEntity root = new NodeEntity();
    root.setSiteType(key.getType());
    root.setSiteName(key.getName());
    root.setName(ROOT);
    return new NavigationContext(key, nodeDAO.create(root).getId());
  }

  /** The root node of the navigation with the whole tree under it. */
  public <N> NodeContext<N> loadNode(NodeModel<N> model, NavigationContext navigation, Scope scope, NodeChangeListener<NodeContext<N>> listener) {
    // Rows are grouped by parent id; parentless rows other than the root stay out of the tree.
    // Siblings keep the order findBySite returns them in, since the stored position is not read
    // here.
    Map<Long, List<NodeEntity>> children = new HashMap<>();
    NodeEntity root = null;
    for (NodeEntity node : nodeDAO.findBySite(navigation.getKey())) {
      if (node.getId().equals(navigation.getRootId())) {
        root = node;
      } else if (node.getParentId() != null) {
        children.computeIfAbsent(node.getParentId(), id -> new ArrayList<>()).add(node);
      }
    }
    return root == null ? null : load(model, root, children);
  }

  private <N> NodeContext<N> load(NodeModel<N> model, NodeEntity node, Map<Long, List<NodeEntity>> children) {
    NodeContext<N> context = new NodeContext<>(model, node.getId(), node.getName(), new NodeState(PageKey.parse(node.getPageRef())));
    for (NodeEntity child : children.getOrDefault(node.getId(), List.of())) {
      context.addLoaded(load(model, child, children));
    }
    return context;
  }

  /**
   * Stores the node and the tree under it as they are now: added, removed and changed nodes.
   */
  public void saveNode(NodeContext<?> context, NodeChangeListener<?> listener) {
    NodeEntity node = nodeDAO.find(context.getId());
    // The context must already be stored, because its own row supplies the site type and name
    // given to every new descendant.
    save(context, node.getSiteType(), node.getSiteName());
  }

  private <N> void save(NodeContext<N> context, String siteType, String siteName) {
    for (NodeContext<N> removed : context.getRemovedNodes()) {
      delete(removed);
    }
    // Cleared so that a later save of the same tree does not delete these nodes again.
    context.getRemovedNodes().clear();
    int position = 0;
    for (NodeContext<N> child : context.getChildren()) {
      NodeEntity node = child.getId() == null ? new NodeEntity() : nodeDAO.find(child.getId());
      node.setSiteType(siteType);
      node.setSiteName(siteName);
      node.setParentId(context.getId());
      node.setName(child.getName());
      // Positions are rewritten from the in-memory order: a node moved to the front gets 0, and
      // the nodes before it shift up by one.
      node.setPosition(position++);
      PageKey pageRef = child.getState() == null ? null : child.getState().getPageRef();
      node.setPageRef(pageRef == null ? null : pageRef.format());
      if (child.getId() == null) {
        // The new id is kept on the context, so the next save updates this row instead of
        // inserting a copy.
        child.setId(nodeDAO.create(node).getId());
      } else {
        nodeDAO.update(node);
      }
      // Runs after the id is set, because the child's own children take that id as their parent
      // id.
      save(child, siteType, siteName);
    }
  }

  /**
   * Deletes the whole stored subtree: descendants and their removed nodes first, then the node
   * itself.
   */
  private void delete(NodeContext<?> node) {
    for (NodeContext<?> child : node.getChildren()) {
      delete(child);
    }
    for (NodeContext<?> removed : node.getRemovedNodes()) {
      delete(removed);
    }
    nodeDAO.deleteById(node.getId());
  }
}
