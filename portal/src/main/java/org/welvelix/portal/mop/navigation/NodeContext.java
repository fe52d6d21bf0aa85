package org.welvelix.portal.mop.navigation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A node of a loaded navigation tree. Nodes are added, removed and changed in memory, and stored
 * when the tree, or a part of it, is saved through the NavigationService.
 */
public class NodeContext<N> {

  private final NodeModel<N> model;

  private final String name;

  private final List<NodeContext<N>> children = new ArrayList<>();

  private final List<NodeContext<N>> removedNodes = new ArrayList<>();

  private Long id;

  private NodeState state;

  private NodeContext<N> parent;

  private N node;

  public NodeContext(NodeModel<N> model, Long id, String name, NodeState state) {
    this.model = model;
    this.id = id;
    this.name = name;
    this.state = state;
  }

  public String getName() {
    return name;
  }

  public NodeState getState() {
    return state;
  }

  public void setState(NodeState state) {
    this.state = state;
  }

  /** The child of the name, null if there is none. */
  public NodeContext<N> get(String name) {
    for (NodeContext<N> child : children) {
      if (child.name.equals(name)) {
        return child;
      }
    }
    return null;
  }

  /** Adds a child at the index, or last for a null index. */
  public NodeContext<N> add(Integer index, String name) {
    NodeContext<N> child = new NodeContext<>(model, null, name, new NodeState(null));
    child.parent = this;
    children.add(index == null ? children.size() : index, child);
    return child;
  }

  public Collection<N> getNodes() {
    List<N> nodes = new ArrayList<>();
    for (NodeContext<N> child : children) {
      nodes.add(child.getNode());
    }
    return nodes;
  }

  public N getNode() {
    if (node == null) {
      node = model.create(this);
    }
    return node;
  }

  public void removeNode() {
    parent.children.remove(this);
    if (id != null) {
      parent.removedNodes.add(this);
    }
  }

  /** The storage id of the node, null until it is saved. */
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /** The children, in their order. */
  public List<NodeContext<N>> getChildren() {
    return children;
  }

  /** The stored children removed since the tree was loaded or saved. */
  public List<NodeContext<N>> getRemovedNodes() {
    return removedNodes;
  }

  /** Adds a stored child, as loaded. */
  public void addLoaded(NodeContext<N> child) {
    child.parent = this;
    children.add(child);
  }
}
