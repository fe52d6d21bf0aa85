package org.welvelix.portal.mop.navigation;

/**
 * What a loaded node tree hands out for each node.
 */
@FunctionalInterface
public interface NodeModel<N> {

  /** Hands out the node contexts themselves. */
  NodeModel<NodeContext<?>> SELF_MODEL = context -> context;

  N create(NodeContext<N> context);
}
