/*
 * Stores each page as a row keyed by site and page name, and its layout as container rows that
 * point to the page and to their parent container (none at top level) and carry a position.
 * savePage writes the page row, and save(PageData) replaces its whole container tree. getPage and
 * destroyPage rebuild that tree into Page and Container models. Removal broadcasts
 * LayoutService.PAGE_REMOVED through the ListenerService, carrying the page as it was just before
 * deletion.
 */
package org.welvelix.portal.mop.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.welvelix.portal.config.model.Container;
import org.welvelix.portal.config.model.ModelObject;
import org.welvelix.portal.config.model.Page;
import org.welvelix.portal.config.model.PageData;
import org.welvelix.portal.mop.SiteKey;
import org.welvelix.portal.mop.dao.ContainerDAO;
import org.welvelix.portal.mop.dao.PageDAO;
import org.welvelix.portal.mop.entity.ContainerEntity;
import org.welvelix.portal.mop.entity.PageEntity;
import org.welvelix.portal.mop.page.PageContext;
import org.welvelix.portal.mop.page.PageKey;
import org.welvelix.portal.mop.page.PageState;
import org.welvelix.portal.mop.service.LayoutService;
import org.welvelix.services.listener.ListenerService;

/**
 * The stored pages and their layouts (their containers).
 */
public class PageStorage {

  private final PageDAO pageDAO;

  private final ContainerDAO containerDAO;

  private final ListenerService listenerService;

  public PageStorage(PageDAO pageDAO, ContainerDAO containerDAO, ListenerService listenerService) {
    this.pageDAO = pageDAO;
    this.containerDAO = containerDAO;
    this.listenerService = listenerService;
  }

  /** Creates the page, or updates it in place. */
  public void savePage(PageContext page) {
    PageEntity entity = pageDAO.findByKey(page.getKey());
    boolean created = entity == null;
    if (created) {
      entity = new PageEntity();
      entity.setSiteType(page.getKey().getSite().getType());
      entity.setSiteName(page.getKey().getSite().getName());
      entity.setName(page.getKey().getName());
    }
    entity.setDisplayName(page.getState() == null ? null : page.getState().getDisplayName());
    if (created) {
      pageDAO.create(entity);
    } else {
      pageDAO.update(entity);
    }
  }

  /**
   * Removes the page with its layout, then broadcasts {@link LayoutService#PAGE_REMOVED} with it; a
   * page that is gone is left alone.
   */
  public void destroyPage(PageKey key) {
    PageEntity entity = pageDAO.findByKey(key);
    if (entity == null) {
      return;
    }
    // Built before the delete, while the containers can still be read, so listeners receive the
    // removed page with its layout.
    Page page = page(key, entity);
    pageDAO.deleteWithLayout(entity);
    try {
      listenerService.broadcast(LayoutService.PAGE_REMOVED, this, page);
    } catch (Exception e) {
      throw new IllegalStateException("A listener of the removal of " + key + " failed", e);
    }
  }

  public List<PageContext> loadPages(SiteKey key) {
    List<PageContext> pages = new ArrayList<>();
    for (PageEntity entity : pageDAO.findBySite(key)) {
      pages.add(new PageContext(new PageKey(key, entity.getName()), new PageState(entity.getDisplayName())));
    }
    return pages;
  }

  /** The page, null if there is none. */
  public PageContext loadPage(PageKey key) {
    PageEntity entity = pageDAO.findByKey(key);
    return entity == null ? null : new PageContext(key, new PageState(entity.getDisplayName()));
  }

  /** The page with its layout, null if there is none. */
  public Page getPage(PageKey key) {
    PageEntity entity = pageDAO.findByKey(key);
    return entity == null ? null : page(key, entity);
  }

  private Page page(PageKey key, PageEntity entity) {
    // Maps a parent id to the list of its children; top-level containers have a null parent and
    // land under the null key, which HashMap permits.
    Map<Long, ArrayList<ModelObject>> children = new HashMap<>();
    for (ContainerEntity container : containerDAO.findByPage(entity.getId())) {
      Container model = new Container();
      model.setStorageId(String.valueOf(container.getId()));
      model.setName(container.getName());
      // The container adopts the list held for its own id, so children found later in the loop
      // still reach it: with A (id 1, no parent) and B (id 2, parent 1), in either order, A ends
      // up holding B.
      model.setChildren(children.computeIfAbsent(container.getId(), id -> new ArrayList<>()));
      children.computeIfAbsent(container.getParentId(), id -> new ArrayList<>()).add(model);
    }
    Page page = new Page(key.getSite().getType(), key.getSite().getName(), key.getName());
    // A page with no containers gets an empty list.
    page.setChildren(children.getOrDefault(null, new ArrayList<>()));
    return page;
  }

  /**
   * Stores the layout of the page (its containers, nested) in place of the stored one; the
   * containers get their storage ids.
   */
  public void save(PageData page) {
    PageEntity entity = pageDAO.findByKey(page.getKey());
    if (entity == null) {
      throw new IllegalArgumentException("No page " + page.getKey());
    }
    // Every stored container is deleted and then recreated, so storage ids change on each save.
    containerDAO.deleteByPage(entity.getId());
    saveContainers(entity, null, page.getChildren());
  }

  private void saveContainers(PageEntity page, Long parentId, List<ModelObject> children) {
    if (children == null) {
      return;
    }
    int position = 0;
    for (Object child : children) {
      // Children that are not containers are skipped and take no position, so containers are
      // numbered 0, 1, 2 among themselves.
      if (child instanceof Container container) {
        ContainerEntity entity = new ContainerEntity();
        entity.setPage(page);
        entity.setParentId(parentId);
        entity.setPosition(position++);
        entity.setName(container.getName());
        containerDAO.create(entity);
        // The id assigned on create is written back to the model and becomes the parent id of the
        // nested containers.
        container.setStorageId(String.valueOf(entity.getId()));
        saveContainers(page, entity.getId(), container.getChildren());
      }
    }
  }
}
