/*
 * Stand-in for the maker's commons: a list read one page at a time.
 */
package org.welvelix.commons.utils;

import java.util.List;

public abstract class PageList {

  private final int pageSize;

  private int available;

  protected PageList(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getAvailable() {
    return available;
  }

  protected void setAvailable(int available) {
    this.available = available;
  }

  /** The page with the given 1-based number. */
  public List<?> getPage(int page) throws Exception {
    return load((page - 1) * pageSize, pageSize);
  }

  public List<?> getAll() throws Exception {
    return load(0, available);
  }

  protected abstract List<?> load(int first, int count) throws Exception;
}
